#!/usr/bin/env python3
# Stand-in for the app's backend on localhost:18080: answers ApiService's calls with home.json and the
# asked page of its content, 2 rows a page; a page past the end gets the error envelope.
import json, os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(__file__), 'home.json')))
ROWS = DATA['content_lists']
TOTAL = (len(ROWS) + 1) // 2


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        args = json.loads(parse_qs(urlparse(self.path).query).get('json', ['{}'])[0])
        n = args.get('page', 1)
        body = json.dumps({'code': '200', 'data': dict(DATA, content_lists=ROWS[n * 2 - 2:n * 2], total_page=TOTAL)}
                          if 1 <= n <= TOTAL else {'code': '404', 'msg': 'not found'}).encode()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('localhost', 18080), Handler).serve_forever()

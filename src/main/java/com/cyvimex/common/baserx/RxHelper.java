/*
 * Unwraps server envelopes, running requests on the io scheduler and delivering results on the
 * main thread.
 */
package com.cyvimex.common.baserx;

import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxHelper {
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        // Example: code "200" emits data; code "500" with msg "x" fails with Exception("x").
        return observable -> observable.flatMap(result -> "200".equals(result.code) ? Observable.just(result.data)
                : Observable.<T>error(new Exception(result.msg))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

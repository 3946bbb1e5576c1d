/*
 * Fetches home data from the boot endpoint, unwrapped so it emits the BootBean on the main thread
 * or fails when code is not "200".
 */
package com.cyvimex.youtianjuminwang.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.youtianjuminwang.api.Api;
import com.cyvimex.youtianjuminwang.bean.BootBean;
import com.cyvimex.youtianjuminwang.ui.main.contract.IndexContract;

import rx.Observable;

public class IndexModel implements IndexContract.Model {
    @Override
    public Observable<BootBean> loadMaindata(String json) {
        return Api.getDefault(1).getBootStart(json).compose(RxHelper.handleResult());
    }
}

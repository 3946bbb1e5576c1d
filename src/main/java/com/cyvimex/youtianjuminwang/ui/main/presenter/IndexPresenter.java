/*
 * Index presenter: on start it listens for the scroll-to-top bus tag, and loading passes results
 * or error messages to the view.
 */
package com.cyvimex.youtianjuminwang.ui.main.presenter;

import com.cyvimex.youtianjuminwang.ui.main.contract.IndexContract;

public class IndexPresenter extends IndexContract.Presenter {
    @Override
    public void onStart() {
        mRxManager.on("INDEX_SCROLL_TO_TOP", o -> mView.scrolltoTop());
    }

    @Override
    public void loadMaindataRequest(String json) {
        mModel.loadMaindata(json).subscribe(mView::returnMaindata, e -> mView.showErrorTip(e.getMessage()));
    }
}

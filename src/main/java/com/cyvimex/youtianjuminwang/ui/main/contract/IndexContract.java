/*
 * Ties the index screen together: the model emits home data, the view shows loading, errors and
 * results, and the presenter binds both through BasePresenter.
 */
package com.cyvimex.youtianjuminwang.ui.main.contract;

import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.youtianjuminwang.bean.BootBean;

import rx.Observable;

public interface IndexContract {
    interface Model {
        Observable<BootBean> loadMaindata(String json);
    }

    interface View {
        void showLoading(String title);

        void stopLoading();

        void showErrorTip(String msg);

        void returnMaindata(BootBean bean);

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadMaindataRequest(String json);
    }
}

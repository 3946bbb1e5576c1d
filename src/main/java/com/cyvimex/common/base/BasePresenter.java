/*
 * Holds a presenter's view, model and own event-bus subscriptions; setVM wires view and model,
 * then runs the onStart hook.
 */
package com.cyvimex.common.base;

import com.cyvimex.common.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public E mModel;
    public T mView;
    public RxManager mRxManager = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManager.clear();
    }
}

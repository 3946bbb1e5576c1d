/*
 * Fragment base that inflates its layout, binds views, builds presenter and model by reflection
 * from its generic arguments, then hands off to subclass setup; tearing down the view releases
 * bindings and both sets of bus subscriptions.
 */
package com.cyvimex.youtianjuminwang.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends BasePresenter, E> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager = new RxManager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        // The concrete class must extend BaseFragment directly with class arguments; a type
        // variable or a raw superclass fails the casts.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            // Each type needs an accessible no-arg constructor.
            mPresenter = ((Class<T>) types[0]).newInstance();
            mModel = ((Class<E>) types[1]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Presenter and model exist before initPresenter runs.
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mRxManager.clear();
        mPresenter.onDestroy();
    }
}

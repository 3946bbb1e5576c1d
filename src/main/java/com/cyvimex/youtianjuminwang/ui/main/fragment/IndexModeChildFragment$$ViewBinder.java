/*
 * Wires the fragment's two view fields: bind finds each required view by id in the given source
 * and casts it into the matching field, and unbind sets both fields back to null so the views are
 * no longer held.
 */
package com.cyvimex.youtianjuminwang.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.youtianjuminwang.R;
import com.cyvimex.youtianjuminwang.widget.MySwipeRefreshLayout;

public class IndexModeChildFragment$$ViewBinder<T extends IndexModeChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.rcl, "field 'rcl'");
    target.rcl = finder.castView(view, R.id.rcl, "field 'rcl'");
  }

  @Override
  public void unbind(T target) {
    target.swipyrefreshlayout = null;
    target.rcl = null;
  }
}

/*
 * SwipyRefreshLayout subclass offering only the attribute constructor used by layout inflation.
 */
package com.cyvimex.youtianjuminwang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MySwipeRefreshLayout extends SwipyRefreshLayout {
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

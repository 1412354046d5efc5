/*
 * Replacement for com.baoyz.widget.PullRefreshLayout: the library (pullrefreshlayout) is not
 * served by the registry. The pull gesture and spinner are handed to AndroidX
 * SwipeRefreshLayout, whose setOnRefreshListener and setRefreshing(boolean) the callers use;
 * only the OnRefreshListener type that they name is added.
 */
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRefreshLayout extends SwipeRefreshLayout {

    /**
     * The library also takes just a Context; this stub does not.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}

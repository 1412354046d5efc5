/*
 * Replacement for com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager: the registry serves it
 * only as 1.0.8, built on the old support RecyclerView, which cannot take the project's AndroidX
 * adapter and layout manager. The code calls only RecyclerView's own members on it; the page
 * settling is handed to AndroidX's PagerSnapHelper.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that comes to rest on a whole page after a fling or a drag.
 */
public class RecyclerViewPager extends RecyclerView {

    /**
     * Only the inflation constructor exists; the library also takes a bare Context.
     */
    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}

package com.lanvilio.call.view.pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose pages can be rebound in place: updateItem gives a subclass the chance to
 * put a new model into a view that is already attached. By default the page keeps its model.
 */
public abstract class YLPagerAdapter extends PagerAdapter {

    public Object updateItem(ViewGroup container, Object object, int position) {
        return object;
    }
}

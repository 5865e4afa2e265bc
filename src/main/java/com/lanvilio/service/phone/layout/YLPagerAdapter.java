package com.lanvilio.service.phone.layout;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter that can refresh one page in place. Subclasses reuse the page when they can and
 * fall back to this, which builds the page again.
 */
public abstract class YLPagerAdapter extends PagerAdapter {

    public Object updateItem(ViewGroup container, Object object, int position) {
        destroyItem(container, position, object);
        return instantiateItem(container, position);
    }
}

package com.lanvilio.base.adapter;

/**
 * An item of a list with several item layouts: it carries the view type its row is built with.
 */
public interface IMultiBean {
    int getViewType();

    void setViewType(int viewType);
}

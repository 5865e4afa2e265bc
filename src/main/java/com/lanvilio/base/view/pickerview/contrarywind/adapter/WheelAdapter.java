package com.lanvilio.base.view.pickerview.contrarywind.adapter;

/**
 * The items of a picker wheel.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}

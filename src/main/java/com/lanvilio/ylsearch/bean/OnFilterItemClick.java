/*
 * Callback that receives the index of the clicked filter item.
 */
package com.lanvilio.ylsearch.bean;

public interface  OnFilterItemClick {
    void onItemClick(int index);
}

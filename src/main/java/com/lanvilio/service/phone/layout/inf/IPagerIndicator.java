/*
 * Holds a page count and a selected index, each settable and readable back.
 */
package com.lanvilio.service.phone.layout.inf;

public interface IPagerIndicator {
    void setNum(int totalCount);

    void setSelected(int currentItem);

    int getCurrentIndex();

    int getTotal();
}

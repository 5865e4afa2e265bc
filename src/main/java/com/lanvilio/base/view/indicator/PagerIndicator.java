/*
 * Contract for a page indicator: set count, select, read both back.
 */
package com.lanvilio.base.view.indicator;

public interface PagerIndicator {
     void setSelected(int index);

     int getCurrentIndex();

     void setNum(int num);

     int getTotal();
}

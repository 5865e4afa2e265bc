package com.lanvilio.schedule.order.bean;

/**
 * One day of the week in the repeat picker, and whether it is picked.
 */
public class WeekItem {
    private String itemName;
    private boolean select;

    public String getItemName() {
        return itemName;
    }

    public boolean isSelect() {
        return select;
    }
}

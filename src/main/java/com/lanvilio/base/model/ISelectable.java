package com.lanvilio.base.model;

/**
 * A model that can be selected in a list.
 */
public interface ISelectable {

    boolean isSelected();

    boolean isEnabled();

    boolean isAllowCancelSelected();

    int getSelectCount();
}

package com.lanvilio.base.model;

/**
 * Selection state of a model shown in a selectable list.
 */
public interface ISelectable {

    boolean isSelected();

    boolean isEnabled();

    boolean isAllowCancelSelected();

    int getSelectCount();
}

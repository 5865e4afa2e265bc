/*
 * Defines the contract for a selection holder: selecting and toggling items, excluding them,
 * attaching a content value per item, and reporting one of three state codes for each item.
 */
package com.lanvilio.base.model;

import java.util.List;

public interface IDataSource<Item extends SelectableModel> {
    /**
     * 被选中
     */
    int SELECTED_STATE_CHECKED = 1;

    /**
     * 没有被选中
     */
    int SELECTED_STATE_UNCHECKED = 2;


    /**
     * 已选排除项
     */
    int SELECTED_STATE_DISABLED = 0;

    void select(Item model);

    void cancelSelected(Item model);

    void toggleSelected(Item model);

    boolean isSelected(Item model);

    void selectNumber(Item model, String selectNumber);

    boolean isExclude(Item model);

    int getSelectedState(Item model);

    List<Item> getSelectedList();

    List<Item> getDisableSelectedList();

    void setDisableSelectedList(List<Item> selectedList);

    void addDisableSelected(Item model);

    void removeDisableSelected(Item model);

    int getDisableCount();

    /**
     * When includeDisable is false, selected items that are also in the excluded set are not
     * counted.
     */
    int getSelectedCount(boolean includeDisable);

    void clear();

    void selectContent(Item model, ISelectSource selectSource);

    String getSelectedNumber(Item model);

    ISelectSource getSelectedContent(Item model);

}

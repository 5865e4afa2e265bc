/*
 * Keeps the selection state for a list of SelectableModel items in three maps keyed by model id:
 * selected items, disabled (excluded) items, and an attached ISelectSource content per item.
 * Insertion-ordered maps keep lists in the order ids were first added. The disabled map is checked
 * only when selecting, so disabling an item later leaves it selected. The content map is separate
 * from selection, so attaching content never selects an item.
 */
package com.lanvilio.base.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AbsDataSource<Item extends SelectableModel> implements IDataSource<Item> {

    /**
     * A second put with the same id replaces the stored item but keeps its first position in the
     * order.
     */
    protected Map<String, Item> mSelectedModelList = new LinkedHashMap<>();
    protected Map<String, Item> mDisableModelList = new LinkedHashMap<>();

    private Map<String, ISelectSource> mSelectedContentMap = new LinkedHashMap<>();


    @Override
    public void select(Item model) {
        if (model != null) {
            if (!mDisableModelList.containsKey(model.getId())) {
                mSelectedModelList.put(model.getId(), model);
            }
        }
    }

    @Override
    public void cancelSelected(Item model) {
        if (model != null) {
            mSelectedModelList.remove(model.getId());
        }
    }

    @Override
    public void toggleSelected(Item model) {
        if (isSelected(model)) {
            cancelSelected(model);
        } else {
            select(model);
        }
    }

    @Override
    public boolean isSelected(Item model) {
        if (model != null) {
            return mSelectedModelList.containsKey(model.getId());
        }
        return false;
    }

    @Override
    public void selectNumber(Item model, String selectId) {
        if (model == null) {
            return;
        }
        DefaultSelectSource selectSource = new DefaultSelectSource();
        selectSource.setContent(selectId);
        selectContent(model, selectSource);
    }

    @Override
    public boolean isExclude(Item model) {
        if (model != null) {
            return mDisableModelList.containsKey(model.getId());
        }
        return false;
    }

    @Override
    public int getSelectedState(Item model) {
        if (isSelected(model)) {
            return IDataSource.SELECTED_STATE_CHECKED;
        }
        if (isExclude(model)) {
            return IDataSource.SELECTED_STATE_DISABLED;
        }
        return IDataSource.SELECTED_STATE_UNCHECKED;
    }

    @Override
    public List<Item> getSelectedList() {
        // Returns a new list, so changing it does not change the selection.
        return new ArrayList<>(mSelectedModelList.values());
    }

    @Override
    public List<Item> getDisableSelectedList() {
        return new ArrayList<>(mDisableModelList.values());
    }

    @Override
    public void setDisableSelectedList(List<Item> models) {
        if (models != null) {
            for (Item model : models) {
                mDisableModelList.put(model.getId(), model);
            }
        } else {
            mDisableModelList.clear();
        }
    }

    @Override
    public void addDisableSelected(Item model) {
        if (model != null) {
            mDisableModelList.put(model.getId(), model);
        }
    }

    @Override
    public void removeDisableSelected(Item model) {
        if (model != null) {
            if (mDisableModelList.containsKey(model.getId())) {
                mDisableModelList.remove(model.getId());
            }
        }

    }

    @Override
    public int getDisableCount() {
        return mDisableModelList.size();
    }

    @Override
    public int getSelectedCount(boolean includeDisabled) {
        int selectCount = 0;
        List<Item> itemList = new ArrayList<>(mSelectedModelList.values());
        for (SelectableModel selectableModel : itemList) {
            if (!includeDisabled && mDisableModelList.containsKey(selectableModel.getId())) {
                continue;
            }
            selectCount += selectableModel.getSelectCount();
        }
        return selectCount;
    }


    @Override
    public void clear() {
        mSelectedModelList.clear();
        mDisableModelList.clear();
        mSelectedContentMap.clear();
    }

    @Override
    public void selectContent(Item model, ISelectSource selectSource) {
        if (model == null) {
            return;
        }
        String key = model.getId();
        if (selectSource == null || TextUtils.isEmpty(selectSource.getContent()) || TextUtils.isEmpty(key)) {
            mSelectedContentMap.remove(key);
            return;
        }
        mSelectedContentMap.put(key, selectSource);
    }

    @Override
    public String getSelectedNumber(Item model) {
        if (model == null) {
            return null;
        }
        ISelectSource selectSource = getSelectedContent(model);
        if (selectSource == null) {
            return null;
        }
        return selectSource.getContent();
    }

    @Override
    public ISelectSource getSelectedContent(Item model) {
        if (model != null && mSelectedContentMap.containsKey(model.getId())) {
            return mSelectedContentMap.get(model.getId());
        }
        return null;
    }
}

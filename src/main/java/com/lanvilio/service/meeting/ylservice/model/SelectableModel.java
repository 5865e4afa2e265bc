/*
 * Base model for items that can be picked in a selection list. It keeps an id, a selected flag, an
 * enabled flag, whether a selection may be cancelled, and a load state: DATA_UNLOAD, DATA_LOADING
 * or DATA_LOADED. Identity for equals and hashCode rests on getSelectedId, which falls back to the
 * plain id when no separate selected id is set. Two models, or a model and a String, therefore
 * match when those ids are equal.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.text.TextUtils;

public class SelectableModel implements com.lanvilio.ylservice.model.IModel, ISelectable {
    public static final int DATA_UNLOAD = 0;
    public static final int DATA_LOADING = 1;
    public static final int DATA_LOADED = 2;

    protected String mId;
    protected boolean mSelected;
    private String mSelectedId;
    private boolean mEnabled = true;
    protected int mDataLoadStatus = DATA_UNLOAD;
    protected boolean mAllowCancelSelected = true;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public int getDataLoadStatus() {
        return mDataLoadStatus;
    }

    public void setDataLoadStatus(int dataLoadStatus) {
        mDataLoadStatus = dataLoadStatus;
    }

    /**
     * Copies mId into mSelectedId the first time mSelectedId is found null or empty, and keeps
     * that copy. A later setId then has no effect on the selected id: with id "a" read once,
     * setId("b") still leaves "a" here.
     */
    public String getSelectedId() {
        if (TextUtils.isEmpty(mSelectedId)) {
            mSelectedId = mId;
        }
        return mSelectedId;
    }

    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isAllowCancelSelected() {
        return mAllowCancelSelected;
    }

    public void setAllowCancelSelected(boolean allowCancelSelected) {
        mAllowCancelSelected = allowCancelSelected;
    }

    /**
     * Each model counts as exactly one selected item.
     */
    @Override
    public int getSelectCount() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A String argument is compared directly with the selected id. model.equals("x") can be
        // true while "x".equals(model) stays false. A null selected id makes every comparison
        // except with itself false.
        if (getSelectedId() != null && obj != null) {
            if (obj instanceof SelectableModel) {
                return getSelectedId().equals(((SelectableModel) obj).getSelectedId());
            }
            if (obj instanceof String) {
                return getSelectedId().equals(obj);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so models that are equal by selected id share a
        // hash. A null id gives 0.
        if (getSelectedId() == null) {
            return 0;
        }
        return getSelectedId().hashCode();
    }
}

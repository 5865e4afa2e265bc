/*
 * Base model for selectable list items, identified by a string id. Equality and hashing depend
 * only on that id, so copies with the same id count as the same item. The item also carries flags
 * for selected, enabled, cancel-allowed and load status.
 */
package com.lanvilio.base.model;

public abstract class SelectableModel implements IModel, ISelectable, IDataLoadStatus {

    protected String mId;
    /**
     * 是否被选中，用于列表展示时区分选中和未选中状态
     */
    protected boolean mSelected;

    /**
     * model是否可用，用于不能进行点击操作的model设置
     * 默认可用
     */
    protected boolean mEnabled = true;

    /**
     * 是否允许取消选中，用于一些不允许取消选中的model特殊设置
     * 默认允许
     */
    protected boolean mAllowCancelSelected = true;

    protected int mDataLoadStatus = 0;

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    @Override
    public int getDataLoadStatus() {
        return mDataLoadStatus;
    }

    public void setDataLoadStatus(int dataLoadStatus) {
        this.mDataLoadStatus = dataLoadStatus;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public boolean isAllowCancelSelected() {
        return mAllowCancelSelected;
    }

    public void setAllowCancelSelected(boolean allowCancelSelected) {
        this.mAllowCancelSelected = allowCancelSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (getId() == null || !(obj instanceof SelectableModel)) {
            return false;
        }
        return getId().equals(((SelectableModel) obj).getId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals because null-id models are
        // equal only to themselves.
        if (getId() == null) {
            return 0;
        }
        return getId().hashCode();
    }

    @Override
    public int getSelectCount() {
        return 1;
    }
}

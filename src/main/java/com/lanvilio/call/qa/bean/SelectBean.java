/*
 * One option in a single-choice list: a label, a value of any type, and whether it is checked.
 * Callers must cast getSelectType back to the type they stored, as QASettingActivity does with the
 * permission values.
 */
package com.lanvilio.call.qa.bean;

import java.io.Serializable;

public class SelectBean implements Serializable {
    private String mSelectName;
    private Object mSelectType;
    private boolean mIsChecked;

    public SelectBean(String selectName, Object selectType, boolean isChecked) {
        this.mSelectName = selectName;
        this.mSelectType = selectType;
        this.mIsChecked = isChecked;
    }

    public String getSelectName() {
        return mSelectName;
    }

    public void setSelectName(String mSelectName) {
        this.mSelectName = mSelectName;
    }

    public Object getSelectType() {
        return mSelectType;
    }

    public void setSelectType(Object mSelectType) {
        this.mSelectType = mSelectType;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        this.mIsChecked = checked;
    }
}

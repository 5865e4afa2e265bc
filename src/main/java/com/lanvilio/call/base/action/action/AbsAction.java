/*
 * Base for controller-driven actions identified by an integer id. Equality and hashing use only
 * that id, so actions sharing an id count as the same in hash collections.
 */
package com.lanvilio.call.base.action.action;

import com.lanvilio.service.meeting.step.BaseCallUiController;

/**
 * des Action需要实现的接口
 */
public abstract class AbsAction<T> {

    protected BaseCallUiController mController;

    public AbsAction() {
    }

    public AbsAction(BaseCallUiController callUiController) {
        mController = callUiController;
    }

    public void setController(BaseCallUiController callUiController) {
        this.mController = callUiController;
    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it and be
     * concrete.
     */
    abstract void excute(T... params);

    abstract int getActionId();

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AbsAction) {
            if (((AbsAction) obj).getActionId() == getActionId()) {
                return true;
            }
        } else if (obj instanceof Integer) {
            if ((Integer) obj == getActionId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getActionId();
    }

}

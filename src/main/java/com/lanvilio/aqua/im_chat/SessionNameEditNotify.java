/*
 * Records a name change as three strings, the operator id, the old name and the updated name, each
 * empty by default and replaced through the constructor or chaining setters.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionNameEditNotify {
    private String mOperatorId;
    private String mOldName;
    private String mUpdatedName;

    public SessionNameEditNotify() {
        super();
        this.mOperatorId = "";
        this.mOldName = "";
        this.mUpdatedName = "";
    }

    /**
     * Nothing checks that oldName and updatedName differ or are non-null; both are stored as
     * given.
     */
    public SessionNameEditNotify(String operatorId, String oldName, String updatedName) {
        super();
        this.mOperatorId = operatorId;
        this.mOldName = oldName;
        this.mUpdatedName = updatedName;
    }

    @Override
    public String toString() {
        // For old name "a", new name "b" and operator "u" the text is
        // "SessionNameEditNotify{operatorId=u,oldName=a,updatedName=b,}".
        return "SessionNameEditNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "oldName=" + this.mOldName + ","
                + "updatedName=" + this.mUpdatedName + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionNameEditNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }

    public String getOldName() {
        return this.mOldName;
    }

    public SessionNameEditNotify setOldName(String oldName) {
        this.mOldName = oldName;
        return this;
    }

    public String getUpdatedName() {
        return this.mUpdatedName;
    }

    /**
     * Returns this, so setOldName(...).setUpdatedName(...) can be chained.
     */
    public SessionNameEditNotify setUpdatedName(String updatedName) {
        this.mUpdatedName = updatedName;
        return this;
    }
}

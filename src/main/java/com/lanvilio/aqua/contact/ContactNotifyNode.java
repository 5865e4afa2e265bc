/*
 * Mutable record for one contact node as carried in change notifications: a node id, an operate
 * code, a type code, a pid, a long index and a nested ContactNodeInfo detail. Build it empty and
 * fill it with the chained setters, or pass every value to the full constructor.
 */
package com.lanvilio.aqua.contact;

public final class ContactNotifyNode {

    private String      mNodeId = "";
    private int         mOperate = 0;
    private int         mType = 0;
    private String      mPid = "";
    private long        mIndex = 0;
    /**
     * Starts as a fresh ContactNodeInfo, so getDetail is non-null on a default-built node;
     * setDetail or the full constructor can replace it with whatever is passed, including null.
     */
    private ContactNodeInfo mDetail = new ContactNodeInfo();

    public ContactNotifyNode() {

    }

    /**
     * Stores each argument as given, with no checks or copies, so a null string here replaces the
     * empty default.
     */
    public ContactNotifyNode(String nodeId, int operate, int type, String pid, long index, ContactNodeInfo detail) {
        this.mNodeId = nodeId;
        this.mOperate = operate;
        this.mType = type;
        this.mPid = pid;
        this.mIndex = index;
        this.mDetail = detail;
    }

    @Override
    public String toString(){
        // Each field is followed by a comma, including the last, so the output ends in ",}"; the
        // detail part comes from ContactNodeInfo's own toString, and a null detail prints as null.
        return "ContactNotifyNode{"
                + "nodeId="
                + this.mNodeId
                + ","
                + "operate="
                + this.mOperate
                + ","
                + "type="
                + this.mType
                + ","
                + "pid="
                + this.mPid
                + ","
                + "index="
                + this.mIndex
                + ","
                + "detail="
                + this.mDetail
                + ","
                + "}";
    }

    public String getNodeId() {
        return mNodeId;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * ContactNotifyNode().setNodeId("n").setIndex(3).
     */
    public ContactNotifyNode setNodeId(String nodeId) {
        this.mNodeId = nodeId;
        return this;
    }

    public int getOperate() {
        return mOperate;
    }

    public ContactNotifyNode setOperate(int operate) {
        this.mOperate = operate;
        return this;
    }

    public int getType() {
        return mType;
    }

    public ContactNotifyNode setType(int type) {
        this.mType = type;
        return this;
    }

    public String getPid() {
        return mPid;
    }

    public ContactNotifyNode setPid(String pid) {
        this.mPid = pid;
        return this;
    }

    public long getIndex() {
        return mIndex;
    }

    public ContactNotifyNode setIndex(long index) {
        this.mIndex = index;
        return this;
    }

    public ContactNodeInfo getDetail() {
        return mDetail;
    }

    public ContactNotifyNode setDetail(ContactNodeInfo detail) {
        this.mDetail = detail;
        return this;
    }

}

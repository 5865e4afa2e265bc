/*
 * Describes one call history entry with the peer, timing, outcome and a related party, such as a
 * transfer or forward partner, plus groups of int constants for the coded fields. The groups are
 * IntDef annotations kept only at source level, so lint checks the setters' arguments, but nothing
 * stops another int at run time. Status and reason start at -1, the NONE value of their groups.
 * The name, number and uri getters turn null into an empty string, and the other getters return
 * fields as stored.
 */
package com.lanvilio.ylservice.model;

import androidx.annotation.IntDef;

import com.lanvilio.ylcontact.datamode.ContactEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CallLog2 {


    /**
     * MISSED is a value of its own beside INCOMING and OUTGOING, so a status holds exactly one of
     * them rather than a direction plus a missed mark.
     */
    @IntDef({CallState.NONE, CallState.INCOMING, CallState.OUTGOING, CallState.MISSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallState {
        int NONE = -1;
        int INCOMING = 0;
        int OUTGOING = 1;
        int MISSED = 2;
    }

    /**
     * Only the constant values count, not their order in the IntDef list, so REJECT is 2 and BUSY
     * is 3 even though they are listed the other way round.
     */
    @IntDef({ReasonCode.NONE, ReasonCode.OTHER_ANSWER, ReasonCode.NO_ANSWER, ReasonCode.BUSY, ReasonCode.REJECT,
            ReasonCode.CANCEL, ReasonCode.NO_PERMISSION, ReasonCode.OFFLINE, ReasonCode.NUMBER_NO_EXIST,
            ReasonCode.NUMBER_ERROR, ReasonCode.UNKNOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReasonCode {
        int NONE = -1;
        int OTHER_ANSWER = 0;
        int NO_ANSWER = 1;
        int REJECT = 2;
        int BUSY = 3;
        int CANCEL = 4;
        int NO_PERMISSION = 5;
        int OFFLINE = 6;
        int NUMBER_NO_EXIST = 7;
        int NUMBER_ERROR = 8;
        int UNKNOW = 9;
    }

    /**
     * Stored in relationType, alongside a RelationDirection value in relationDirection; both
     * describe the related-party fields below.
     */
    @IntDef({Relation.NONE, Relation.TRANSFER, Relation.FORWARD, Relation.RING_GROUP, Relation.IVR, Relation.MOORED,
            Relation.PICKUP, Relation.MEETING, Relation.CalleeQueue, Relation.CallerQueue})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Relation {
        int NONE = -1;
        int TRANSFER = 0;
        int FORWARD = 1;
        int RING_GROUP = 2;
        int IVR = 3;
        int MOORED = 4;
        int PICKUP = 5;
        int MEETING = 6;
        int CalleeQueue = 7;
        int CallerQueue = 8;
    }

    @IntDef({RelationDirection.NONE, RelationDirection.FROM, RelationDirection.TO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RelationDirection {
        int NONE = -1;
        int FROM = 0;
        int TO = 1;
    }

    /**
     * Stored in numberType, whose explicit default of 0 is NORMAL rather than NONE.
     */
    @IntDef({NumberType.NONE, NumberType.NORMAL, NumberType.RING_GROUP, NumberType.IVR, NumberType.CallQueue})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NumberType {
        int NONE = -1;
        int NORMAL = 0;
        int RING_GROUP = 1;
        int IVR = 2;
        int CallQueue = 3;
    }

    private String recordId;
    private String displayName;
    private String number;
    private String uri;
    private long startTime = 0;
    private long duration = 0;
    private String subjId;
    //联系人的主体ID 自己的不用管
    private String relationSubjectId;
    /**
     * Starts null and stays null until a caller attaches the matching contact; the getter returns
     * it unchanged.
     */
    private ContactEntity relationContact = null;
    /**
     * Both start at -1, the NONE value of ReasonCode and CallState respectively.
     */
    private int reason = -1;
    private int status = -1;

    //主叫时有相关联系人  恢复直呼时直呼号码  被叫时为对方主叫号码
    private String relationNumber;
    //上述相关联系人有名称的时候才有
    private String relationName;
    //上述联系人类型
    private int relationType;
    //上述相关联系人方向 是自己转出去的还是自己转入的
    private int relationDirection;

    //当前呼叫中的通道自己主叫的号码
    private String currentNumber;

    /**
     * Exposed only through isPeerSenior and setPeerSenior; toString leaves it out.
     */
    private boolean isPeerSenior;


    private int numberType = 0;


    public String getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(String currentNumber) {
        this.currentNumber = currentNumber;
    }

    public boolean isPeerSenior() {
        return isPeerSenior;
    }

    public void setPeerSenior(boolean peerSenior) {
        isPeerSenior = peerSenior;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRelationSubjectId() {
        return relationSubjectId;
    }

    public void setRelationSubjectId(String relationSubjectId) {
        this.relationSubjectId = relationSubjectId;
    }

    public ContactEntity getRelationContact() {
        return relationContact;
    }

    public void setRelationContact(ContactEntity relationContact) {
        this.relationContact = relationContact;
    }

    public String getSubjId() {
        return subjId;
    }

    public void setSubjId(String subjId) {
        this.subjId = subjId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    /**
     * Returns an empty string for null, so callers can compare or concatenate without a null
     * check; toString still prints the raw field.
     */
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUri() {
        return uri == null ? "" : uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The annotation on the getter lets lint treat the returned int as a ReasonCode in callers,
     * for example in switch statements.
     */
    @ReasonCode
    public int getReason() {
        return reason;
    }

    public void setReason(@ReasonCode int reason) {
        this.reason = reason;
    }


    /**
     * The return carries no CallState annotation, so lint checks only the values passed to
     * setStatus.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(@CallState int status) {
        this.status = status;
    }

    public String getRelationNumber() {
        return relationNumber;
    }

    public void setRelationNumber(String relationNumber) {
        this.relationNumber = relationNumber;
    }

    /**
     * Unset, this and relationDirection read 0, the TRANSFER and FROM values, because those fields
     * have no initializer, unlike reason and status, which start at NONE.
     */
    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(@Relation int relationType) {
        this.relationType = relationType;
    }

    public int getRelationDirection() {
        return relationDirection;
    }

    public void setRelationDirection(@RelationDirection int relationDirection) {
        this.relationDirection = relationDirection;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }


    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(@NumberType int numberType) {
        this.numberType = numberType;
    }

    /**
     * Prints the raw fields, so null strings show as null here even though their getters return an
     * empty string; relationContact is rendered by its own toString.
     */
    @Override
    public String toString() {
        return "CallLog2{" +
                "recordId='" + recordId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", number='" + number + '\'' +
                ", uri='" + uri + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", subjId='" + subjId + '\'' +
                ", relationSubjectId='" + relationSubjectId + '\'' +
                ", relationContact=" + relationContact +
                ", reason=" + reason +
                ", status=" + status +
                ", relationNumber='" + relationNumber + '\'' +
                ", relationName='" + relationName + '\'' +
                ", relationType=" + relationType +
                ", relationDirection=" + relationDirection +
                ", numberType=" + numberType +
                ", currentNumber=" + currentNumber +
                '}';
    }

}

/*
 * Holds one phone call record as plain mutable fields, built either empty or through a constructor
 * that fills the identity, parties, time window, direction and status. The text getters turn null
 * into an empty string, and the direction getter replaces null with OUTGOING, so readers get a
 * usable value even after a setter was passed null. Duration is its own field and is not computed
 * from the start and end times, so callers set it separately.
 */
package com.lanvilio.ylservice.model;

import com.lanvilio.base.model.IModel;
import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;

public class CallLog implements IModel {

    private long recordId;
    private long EstablishedTime;
    private long nativeId;
    private String context = "";
    private String domain;
    /**
     * The getters only guard against null, so a record made with the empty constructor returns
     * these placeholder name and number strings as they stand.
     */
    private String displayName = "Unknow";
    private String number = "unknow";
    private String uri = "";
    private long startTime = 0;
    private long endTime = 0;
    private long durationTime = 0;
    private PhoneDirection direction = PhoneDirection.OUTGOING;
    private PhoneCallStatus status = PhoneCallStatus.ANSWERED;
    private int finishEventId;

    public CallLog(){
    }

    /**
     * Leaves recordId, EstablishedTime, domain, uri and durationTime at their defaults; null
     * strings or a null direction passed here are covered by their getters' fallbacks.
     */
    public CallLog(long nativeId, String context, String displayName, String number, long startTime,
                   long endTime, PhoneDirection direction, PhoneCallStatus status) {
        this.nativeId = nativeId;
        this.context = context;
        this.displayName = displayName;
        this.number = number;
        this.startTime = startTime;
        this.endTime = endTime;
        this.direction = direction;
        this.status = status;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getEstablishedTime() {
        return EstablishedTime;
    }

    public void setEstablishedTime(long establishedTime) {
        EstablishedTime = establishedTime;
    }

    public long getNativeId() {
        return nativeId;
    }

    public void setNativeId(long nativeId) {
        this.nativeId = nativeId;
    }

    public String getContext() {
        return context == null ? "" : context;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setContext(String context) {
        this.context = context;
    }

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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * Writes OUTGOING back into the field, so the object itself changes on read: after
     * setDirection(null), the first getDirection() call stores OUTGOING and later reads see it
     * too.
     */
    public PhoneDirection getDirection() {
        if (direction == null){
            direction = PhoneDirection.OUTGOING;
        }
        return direction;
    }

    public void setDirection(PhoneDirection direction) {
        this.direction = direction;
    }

    /**
     * Unlike the direction getter, this returns null unchanged if setStatus(null) was called.
     */
    public PhoneCallStatus getStatus() {
        return status;
    }

    public void setStatus(PhoneCallStatus status) {
        this.status = status;
    }

    public int getFinishEventId() {
        return finishEventId;
    }

    public void setFinishEventId(int finishEventId) {
        this.finishEventId = finishEventId;
    }

}

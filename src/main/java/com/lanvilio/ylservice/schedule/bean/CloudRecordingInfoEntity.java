/*
 * Pairs a permit flag with a list of CloudRecordingEntity items. The list reference is stored and
 * returned as given, so the caller and this entity share and can both change the same list.
 */
package com.lanvilio.ylservice.schedule.bean;

import java.util.ArrayList;

public class CloudRecordingInfoEntity {

    private boolean                    mPermit;
    /**
     * This stays null until setCloudRecordings is called, and toString then prints null for it.
     */
    private ArrayList<CloudRecordingEntity> mCloudRecordings;

    public boolean isPermit() {
        return mPermit;
    }

    public void setPermit(boolean permit) {
        mPermit = permit;
    }

    public ArrayList<CloudRecordingEntity> getCloudRecordings() {
        return mCloudRecordings;
    }

    public void setCloudRecordings(ArrayList<CloudRecordingEntity> cloudRecordings) {
        mCloudRecordings = cloudRecordings;
    }

    @Override
    public String toString() {
        return "CloudRecordingInfoEntity{" +
                "mPermit=" + mPermit +
                ", mCloudRecordings=" + mCloudRecordings +
                '}';
    }
}

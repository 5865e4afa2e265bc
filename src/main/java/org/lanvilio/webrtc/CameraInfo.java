/*
 * Holds what is known about one camera under a fixed id: its facing direction, identification and
 * name, whether it is virtual and which main camera it relates to, a person count and an
 * active-speaker flag. Availability is not stored directly but follows from a set of negative
 * capabilities.
 */
package org.lanvilio.webrtc;

import java.util.HashSet;

public class CameraInfo {
    private final String mId;
    private boolean mIsFacingBack;

    /**
     * Created lazily by addNegativeCapability, so null and an empty set both mean that nothing has
     * been recorded.
     */
    private HashSet<Integer> mNegativeCapabilities;
    private String identification;
    private String name;
    private boolean isVirtual;
    private String relateMainCamId;
    private int personCount;
    private boolean isActiveSpeaker;

    public boolean getIsFacingBack() {
        return mIsFacingBack;
    }

    public void setIsFacingBack(boolean mIsFacingBack) {
        this.mIsFacingBack = mIsFacingBack;
    }

    public CameraInfo(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    /**
     * A camera counts as available only while no negative capability has been added. There is no
     * way to remove one, so after any addNegativeCapability call it stays unavailable for the life
     * of this object.
     */
    public boolean getAvailable() {
        return mNegativeCapabilities == null || mNegativeCapabilities.size() == 0;
    }

    public void addNegativeCapability(int capability) {
        if (mNegativeCapabilities == null) {
            mNegativeCapabilities = new HashSet<>();
        }

        // The set collapses duplicates, so adding the same capability twice still leaves one
        // entry.
        mNegativeCapabilities.add(capability);
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean aVirtual) {
        isVirtual = aVirtual;
    }

    public String getRelateMainCamId() {
        return relateMainCamId;
    }

    public void setRelateMainCamId(String relateMainCamId) {
        this.relateMainCamId = relateMainCamId;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public boolean isActiveSpeaker() {
        return isActiveSpeaker;
    }

    public void setActiveSpeaker(boolean activeSpeaker) {
        isActiveSpeaker = activeSpeaker;
    }

    @Override
    public String toString() {
        return "CameraInfo{" +
                "mId=" + mId + '\'' +
                ", mIsFacingBack=" + mIsFacingBack +
                ", mNegativeCapabilities=" + mNegativeCapabilities +
                ", identification=" + identification +
                ", name=" + name +
                ", isVirtual=" + isVirtual +
                ", relateMainCamId=" + relateMainCamId +
                ", personCount=" + personCount +
                ", isActiveSpeaker=" + isActiveSpeaker +
                '}';
    }
}

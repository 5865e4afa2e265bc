/*
 * Describes one call entry: its index, state, platform, display and device names, instance id,
 * number, time and a video flag. A nested Params object carries call-identifying strings such as
 * the call id and the local and remote tags. Params is a Parcelable whose writer and two readers
 * share a fixed field order; the outer class has no parcel code of its own. Equality of a
 * CallFlipInfo rests entirely on its Params call id, because equals and hashCode ignore every
 * other field. The State and Platform interfaces only list int constants, and the setters accept
 * any int.
 */
package com.lanvilio.ylservice.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.base.model.IModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class CallFlipInfo implements IModel {
    /**
     * 平台类型
     */
    public @interface Platform {
        /**
         * 无
         */
        int NONE = -1;
        /**
         * pc 端
         */
        int PC = 0;
        /**
         * 移动端
         */
        int MOBILE = 1;
        /**
         * 电话设备
         */
        int PHONE = 2;
    }

    /**
     * SOURCE retention means this annotation is gone after compilation, so nothing at runtime can
     * read it. setState does not check values against these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int NONE = -1;
        int IDLE = 0;
        int ACTIVE = 1;
        int HELD = 2;
        int HOLD = 3;
    }

    private int mIndex;

    private int mState;

    private int mPlatform;

    private String mDisplayName;

    private String mDeviceName;

    private String mInstanceId;

    /**
     * Separate from the number field inside Params; the getter turns null into an empty string.
     */
    private String mNumber;

    private long mTime;

    private boolean mEnableVideo;

    /**
     * Drives equals and hashCode, so replacing it, or changing its call id, changes which
     * instances this one equals.
     */
    private Params mParams;

    public Params getParams() {
        return mParams;
    }

    public void setParams(Params params) {
        mParams = params;
    }

    /**
     * Fields are parcelled in declaration order, with the boolean stored as an int.
     */
    public static class Params implements IModel , Parcelable {
        private String mAppearanceUri;
        private String mCallId;
        private String mLocalTag;
        private String mRemoteTag;
        private String mNumber;
        private boolean mPeerSenior;
        private String mSubjectId;

        public String getAppearanceUri() {
            return mAppearanceUri;
        }

        public void setAppearanceUri(String appearanceUri) {
            mAppearanceUri = appearanceUri;
        }

        public String getCallId() {
            return mCallId;
        }

        public void setCallId(String callId) {
            mCallId = callId;
        }

        public String getLocalTag() {
            return mLocalTag;
        }

        public void setLocalTag(String localTag) {
            mLocalTag = localTag;
        }

        public String getRemoteTag() {
            return mRemoteTag;
        }

        public void setRemoteTag(String remoteTag) {
            mRemoteTag = remoteTag;
        }

        public String getNumber() {
            return mNumber;
        }

        public void setNumber(String number) {
            this.mNumber = number;
        }

        public boolean isPeerSenior() {
            return mPeerSenior;
        }

        public void setPeerSenior(boolean peerSenior) {
            mPeerSenior = peerSenior;
        }

        public String getSubjectId() {
            return mSubjectId;
        }

        public void setSubjectId(String subjectId) {
            mSubjectId = subjectId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAppearanceUri);
            dest.writeString(this.mCallId);
            dest.writeString(this.mLocalTag);
            dest.writeString(this.mRemoteTag);
            dest.writeString(this.mNumber);
            dest.writeInt(this.mPeerSenior ? 1 : 0);
            dest.writeString(this.mSubjectId);
        }

        public void readFromParcel(Parcel source) {
            this.mAppearanceUri = source.readString();
            this.mCallId = source.readString();
            this.mLocalTag = source.readString();
            this.mRemoteTag = source.readString();
            this.mNumber = source.readString();
            // Only an exact 1 reads back as true; any other int becomes false.
            this.mPeerSenior = source.readInt() == 1;
            this.mSubjectId = source.readString();
        }

        public Params() {
        }

        /**
         * Reads the same sequence as readFromParcel; CREATOR uses it.
         */
        protected Params(Parcel in) {
            this.mAppearanceUri = in.readString();
            this.mCallId = in.readString();
            this.mLocalTag = in.readString();
            this.mRemoteTag = in.readString();
            this.mNumber = in.readString();
            this.mPeerSenior = in.readInt() == 1;
            this.mSubjectId = in.readString();
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public void setPlatform(int platform) {
        this.mPlatform = platform;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void setInstanceId(String instanceId) {
        mInstanceId = instanceId;
    }

    /**
     * Never returns null, so callers can compare or concatenate the result directly; a null number
     * yields "".
     */
    public String getNumber() {
        return mNumber == null ? "" : mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public boolean isEnableVideo() {
        return mEnableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        mEnableVideo = enableVideo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CallFlipInfo info = (CallFlipInfo) o;
        // Two distinct instances are equal only when both have Params and their call ids match by
        // Objects.equals, so two null call ids also match. If either side lacks Params the result
        // is false, which means such an instance equals only itself.
        return getParams() == null || info.getParams() == null
                ? false
                : Objects.equals(info.getParams().getCallId(), getParams().getCallId());
    }

    @Override
    public int hashCode() {
        // Agrees with equals. With Params, the hash comes from the call id alone, and a null call
        // id hashes to 31 through Objects.hash. Without Params, the identity hash is used,
        // matching the rule that such an instance equals only itself. Because the hash follows
        // mutable Params, the call id must not change while the object sits in a hash-based
        // collection.
        return getParams() == null
                ? super.hashCode()
                : Objects.hash(getParams().getCallId());
    }
}

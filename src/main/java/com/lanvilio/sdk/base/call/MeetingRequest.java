/*
 * Packages what a join-meeting request carries: a nickname in UserInfo, and the meeting id,
 * password, camera and microphone choices and replaceClientId in MeetingOptions. All three types
 * implement Parcelable, so a request can cross process boundaries. The outer object writes each
 * nested object as a nested parcelable, and that object writes its own fields. Every reader
 * consumes fields in the same order its writer produced them. The public no-argument constructor
 * creates both nested objects, so callers can fill their public fields directly.
 */
package com.lanvilio.sdk.base.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求入会时的实体类，包括用户信息和会议信息
 */
public class MeetingRequest implements Parcelable {
    /**
     * Not null after the no-argument constructor. After unparceling it holds whatever was written,
     * so it is null if null was sent.
     */
    private UserInfo userInfo;

    private MeetingOptions meetingOptions;

    /**
     * 构造函数
     */
    public MeetingRequest() {
        // Both nested objects are created here, so getUserInfo().nickName can be assigned on a
        // fresh request without a null check.
        userInfo = new UserInfo();
        meetingOptions = new MeetingOptions();
    }

    protected MeetingRequest(Parcel in) {
        // Reads meetingOptions before userInfo to mirror writeToParcel, not the field declaration
        // order. Changing the order on one side alone would give each nested object the other's
        // data. The class loaders let Parcel find each nested type's CREATOR by class name.
        meetingOptions = in.readParcelable(MeetingOptions.class.getClassLoader());
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * Parcel looks up this public static field named CREATOR when readParcelable rebuilds a
     * MeetingRequest.
     */
    public static final Creator<MeetingRequest> CREATOR = new Creator<MeetingRequest>() {
        @Override
        public MeetingRequest createFromParcel(Parcel in) {
            return new MeetingRequest(in);
        }

        @Override
        public MeetingRequest[] newArray(int size) {
            return new MeetingRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the object's fields, and readParcelable
        // in the constructor uses that name to pick the matching CREATOR.
        dest.writeParcelable(meetingOptions, flags);
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * 获取所在的用户信息
     *
     * @return 用户信息
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 设置所在的用户信息
     *
     * @param userInfo 用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // Accepts null, which writeParcelable encodes as a null marker and readParcelable returns
        // as null.
        this.userInfo = userInfo;
    }

    /**
     * 获取会议信息
     *
     * @return 会议信息{@link MeetingOptions}
     */
    public MeetingOptions getMeetingOptions() {
        return meetingOptions;
    }

    /**
     * 设置会议信息
     *
     * @param meetingOptions 会议信息
     */
    public void setMeetingOptions(MeetingOptions meetingOptions) {
        this.meetingOptions = meetingOptions;
    }

    @Override
    public String toString() {
        return "MeetingRequest{" +
                "userInfo=" + userInfo.toString() +
                ", meetingOptions=" + meetingOptions.toString() +
                '}';
    }

    /**
     * 所在用户的信息，包括用户昵称等
     */
    public static class UserInfo implements Parcelable {
        /**
         * 用户昵称
         */
        public String nickName;

        public UserInfo() {}

        protected UserInfo(Parcel in) {
            // readString returns null when a null nickName was written, so null survives the round
            // trip.
            nickName = in.readString();
        }

        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickName);
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "nickName='" + nickName + '\'' +
                    '}';
        }
    }


    public static class MeetingOptions implements Parcelable {
        /**
         * 会议id
         */
        public String meetingId;
        /**
         * 会议密码
         */
        public String password;
        /**
         * 是否打开摄像头
         */
        public boolean openCamera;
        /**
         * 是否打开麦克风
         */
        public boolean openMic;

        public String replaceClientId;

        public MeetingOptions() {}

        protected MeetingOptions(Parcel in) {
            meetingId = in.readString();
            password = in.readString();
            // Booleans travel as one byte each, 1 or 0, and any nonzero byte reads back as true.
            openCamera = in.readByte() != 0;
            openMic = in.readByte() != 0;
            // replaceClientId is read last because it is written last, and the five reads must
            // keep the order of the five writes.
            replaceClientId = in.readString();
        }

        public static final Creator<MeetingOptions> CREATOR = new Creator<MeetingOptions>() {
            @Override
            public MeetingOptions createFromParcel(Parcel in) {
                return new MeetingOptions(in);
            }

            @Override
            public MeetingOptions[] newArray(int size) {
                return new MeetingOptions[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(meetingId);
            dest.writeString(password);
            dest.writeByte((byte) (openCamera ? 1 : 0));
            dest.writeByte((byte) (openMic ? 1 : 0));
            dest.writeString(replaceClientId);
        }

        @Override
        public String toString() {
            return "MeetingOptions{" +
                    "meetingId='" + meetingId + '\'' +
                    ", password='" + password + '\'' +
                    ", openCamera=" + openCamera +
                    ", openMic=" + openMic +
                    ", replaceClientId='" + replaceClientId + '\'' +
                    '}';
        }
    }
}

/*
 * Turns up to five stream attributes into one string key for the maps in CaptureBridge. Builder
 * collects the fields, create copies them into a new StreamId, and getStreamIdKey joins deviceId,
 * talkId, userId, imagePath and videoType with underscores. Each static helper sets a subset and
 * leaves the rest at their defaults, empty string or 0, so different helpers given matching values
 * can produce the same key.
 */
package org.lanvilio.video.stream;

public class StreamId {
    private String deviceId;
    private int talkId;
    private String userId;
    private String imagePath;
    private int videoType;

    public StreamId() {
        this.deviceId = "";
        this.userId = "";
        this.imagePath = "";
    }

    /**
     * Unset fields still add their separator, so the key always has five parts, e.g. device
     * "camera_2", talk 5, type 0 gives "camera_2_5___0"; a null string set through Builder appears
     * as "null".
     */
    public String getStreamIdKey() {
        return deviceId + "_" + talkId + "_" + userId + "_" + imagePath + "_" + videoType;
    }

    @Override
    public String toString() {
        return "StreamId{" +
                "deviceId=" + deviceId +
                ", talkId=" + talkId +
                ", userId='" + userId + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", videoType=" + videoType +
                '}';
    }

    /**
     * 获取摄像头streamid key(摄像头视频会议镜像)
     *
     * @param talkId
     * @param deviceId
     * @param videoType
     * @return
     */
    public static String getCameraKey(int talkId, String deviceId, int videoType) {
        // Sets the same three fields as getSurfaceStreamKey, so both return equal strings for
        // equal arguments.
        return new Builder().setTalkId(talkId)
                .setDeviceId(deviceId)
                .setVideoType(videoType)
                .create()
                .getStreamIdKey();
    }

    /**
     * 获取渲染到surface区域的streamid key
     *
     * @param talkId
     * @param userOrDeviceId deviceId 或userId
     * @param videoType
     * @return
     */
    public static String getSurfaceStreamKey(int talkId, String userOrDeviceId, int videoType) {
        // Users and devices share the device slot, so user 7 and a device named "7" in the same
        // talk and type get the same key.
        return new Builder().setTalkId(talkId)
                .setDeviceId(userOrDeviceId)
                .setVideoType(videoType)
                .create()
                .getStreamIdKey();
    }

    /**
     * 通过摄像头deviceId获得streamid key
     *
     * @param deviceId
     * @return
     */
    public static String getKeyByDevice(String deviceId) {
        // Only the device is set; talk and type stay 0, so "camera_2" gives "camera_2_0___0".
        return new Builder().setDeviceId(deviceId)
                .create()
                .getStreamIdKey();
    }

    /**
     * 获取桌面共享streamid key
     *
     * @param talkId
     * @param videoType
     * @return
     */
    public static String getKeyByTalk(int talkId, int videoType) {
        // The device slot stays empty, so talk 5 and type 1 give "_5___1".
        return new Builder().setTalkId(talkId)
                .setVideoType(videoType)
                .create()
                .getStreamIdKey();
    }

    /**
     * 获取窗体streamid key
     *
     * @param talkId
     * @param deviceId
     * @return
     */
    public static String getKeyByTalkAndDevice(int talkId, String deviceId) {
        // The type stays 0 in the key, e.g. talk 5 and "camera_share2" give "camera_share2_5___0",
        // the same string getSurfaceStreamKey(5, "camera_share2", 0) builds.
        return new Builder().setDeviceId(deviceId)
                .setTalkId(talkId)
                .create()
                .getStreamIdKey();
    }

    /**
     * 获取图片streamid key
     *
     * @param talkId
     * @param imagePath
     * @return
     */
    public static String getKeyByTalkAndPath(int talkId, String imagePath) {
        // The only helper here that fills the imagePath slot: talk 5 and "/a.png" give
        // "_5___/a.png_0".
        return new Builder().setTalkId(talkId)
                .setImagePath(imagePath)
                .create()
                .getStreamIdKey();
    }

    /**
     * 获取streamid key
     *
     * @param userId
     * @param videoType
     * @return
     */
    public static String getKeyByUserAndType(String userId, int videoType) {
        // Talk stays 0, so "7" with type 1 gives "_0_7__1".
        return new Builder().setUserId(userId)
                .setVideoType(videoType)
                .create()
                .getStreamIdKey();
    }


    /**
     * Defaults match StreamId's constructor; each setter returns the Builder for chaining, and one
     * Builder can create several StreamIds from the values set so far.
     */
    public static class Builder {
        private String deviceId;
        private int talkId;
        private String userId;
        private String imagePath;
        private int videoType;

        public Builder() {
            this.deviceId = "";
            this.userId = "";
            this.imagePath = "";
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setTalkId(int talkId) {
            this.talkId = talkId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setVideoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

        /**
         * Copies each field into a fresh StreamId, so later setter calls do not change one already
         * created.
         */
        public StreamId create() {
            StreamId streamId = new StreamId();
            streamId.deviceId = this.deviceId;
            streamId.talkId = this.talkId;
            streamId.userId = this.userId;
            streamId.imagePath = this.imagePath;
            streamId.videoType = this.videoType;
            return streamId;
        }
    }
}

/*
 * Holds the options for joining a meeting: credential, password, display name, initial camera and
 * microphone states, whether to skip preview, metadata, behaviour when the account is offline, and
 * region. The string fields default to empty strings, except region, which starts null like the
 * credential. Camera and microphone use the DeviceStatus codes and both default to Open, and
 * toString prints every field.
 */
package com.lanvilio.meeting;

import com.lanvilio.base.model.IModel;
import com.lanvilio.ylservice.model.CredentialModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JoinParam implements IModel {

    private CredentialModel credentialModel;
    private String password = "";
    private String displayName = "";
    //1:open;2:close
    private int defaultOpenCamera = 1;
    /**
     * Uses the same codes as the camera field: 1 means open and 2 means close. The default of 1
     * opens the microphone on join.
     */
    private int defaultOpenMic = 1;
    /**
     * False by default, so the preview is shown unless a caller opts out.
     */
    private boolean skipPreview = false;
    private String metaData = "";
    /**
     * True by default; callers must clear it explicitly to change the offline behaviour.
     */
    private boolean forbidWhenAccountOffline = true;
    /* 入会携带的地区参数 */
    private String mRegion;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegion(){
        return mRegion;
    }

    public void setRegion(String region){
        mRegion = region;
    }
    public CredentialModel getCredentialModel() {
        return credentialModel;
    }

    public void setCredentialModel(CredentialModel credentialModel) {
        this.credentialModel = credentialModel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDefaultOpenCamera() {
        return defaultOpenCamera;
    }

    public void setDefaultOpenCamera(int defaultOpenCamera) {
        this.defaultOpenCamera = defaultOpenCamera;
    }

    public int getDefaultOpenMic() {
        return defaultOpenMic;
    }

    public void setDefaultOpenMic(int defaultOpenMic) {
        this.defaultOpenMic = defaultOpenMic;
    }

    public boolean isSkipPreview() {
        return skipPreview;
    }

    public void setSkipPreview(boolean skipPreview) {
        this.skipPreview = skipPreview;
    }

    public boolean isForbidWhenAccountOffline() {
        return forbidWhenAccountOffline;
    }

    public void setForbidWhenAccountOffline(boolean forbidWhenAccountOffline) {
        this.forbidWhenAccountOffline = forbidWhenAccountOffline;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString(){
        return "JoinParam{" +
                "mRegion='" + mRegion + "'" +
                "credentialModel='" + credentialModel + "', " +
                "password='" + password + "', " +
                "displayName='" + displayName + "', " +
                "defaultOpenCamera=" + defaultOpenCamera +
                ", defaultOpenMic=" + defaultOpenMic +
                ", skipPreview=" + skipPreview +
                ", metaData='" + metaData + "', " +
                "forbidWhenAccountOffline=" + forbidWhenAccountOffline +
                '}';
    }

    /**
     * Lists the int values for defaultOpenCamera and defaultOpenMic. It has source retention, so
     * only the constants remain at runtime. Invalid (0) is never used as a default here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceStatus {
        /**
         * The invalid status.
         */
        int Invalid = 0;

        /**
         * The open status. Open the device status when joining the conference.
         */
        int Open = 1;

        /**
         * The close status. Close the device status when joining the conference.
         */
        int Close = 2;
    }
}

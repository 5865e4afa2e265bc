/*
 * Holds H.323 call settings as public fields on top of Profile: H.460 and H.235 flags, gatekeeper
 * mode, name and extension, gatekeeper address, port and login, and DTMF mode.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class H323Profile extends Profile {
    public boolean isH460Active;
    public boolean isH235EncryptEnabled;
    /**
     * GT_DISABLE / GT_AUTO / GT_MANUAL
     */
    public int state;
    /**
     * h323名称
     */
    public String h323Name;

    public String extension;
    /**
     * h323网守服务器地址
     */
    public String gatekeeperServer1;
    public int gatekeeperServer1Port;
    public boolean gatekeeperVerify;
    public String gatekeeperUsername;
    public String gatekeeperPassword;

    /**
     * Defaults to 0, which is DTMF_INBAND.
     */
    public int dtmfType;

    public static final int GT_DISABLE = 0;
    public static final int GT_AUTO = 1;
    public static final int GT_MANUAL = 2;

    //0   Inband dtmf
    //1   auto select inband/outband
    public static final int DTMF_INBAND = 0;
    public static final int DTMF_AUTO = 1;
}

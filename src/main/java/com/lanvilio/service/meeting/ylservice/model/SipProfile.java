/*
 * Settings for a SIP account, all held in public fields with no accessors. They cover the server
 * and port, transport, STUN and outbound servers, NAT traversal, media encryption, DTMF modes,
 * credentials and registration state. The int fields are meant to hold the constant codes declared
 * below: TRANSPORT_* for transPort, SRTP_* for srtpType, NAT_* for natTraversalType, DTMF_* for
 * dtmfType and DTMF_INFO_* for dtmfInfoType. Nothing checks these values, so an out-of-range value
 * is stored as given. The isEnabled flag is inherited from Profile.
 */
package com.lanvilio.service.meeting.ylservice.model;

/**
 * On a new instance the int fields are 0. That already means inband DTMF, encryption off, no NAT
 * traversal, UDP transport and no registration needed. The DTMF_INFO_* codes run from 1 to 3,
 * however, so a default dtmfInfoType of 0 matches none of them.
 */
public class SipProfile extends Profile {
    /**
     * SIP协议用户名
     */
    public String userName;

    /**
     * SIP协议服务器
     */
    public String server;

    /**
     * SIP协议端口
     */
    public int port;

    /**
     * SIP服务传输策略
     */
    public int transPort;

    /**
     * Stun服务器，当NatTraversal设置为Stun时生效
     */
    public String stunServer;

    /**
     * Stun服务器的端口，当NatTraversal设置为Stun时生效
     */
    public int stunPort;

    /**
     * Outbound服务器
     */
    public String outboundServer;

    /**
     * Outbound服务器端口
     */
    public int outboundPort;

    /**
     * 注册状态,0-不需要注册，1-正在注册，2-注册成功，3-注册失败
     */
    public int state;

    /**
     * 媒体加密设置,0-关闭，1-开启，2-限制
     */
    public int srtpType;

    /**
     * NAT穿透,0-不用，1-Stun，2-Ice，3-Static，4-Turn
     */
    public int natTraversalType;

    /**
     * DTMF Type,0-带内，1-RFC2833，2-SIP Info
     */
    public int dtmfType;

    /**
     * Rport是否可用
     */
    public boolean isRPortEnabled;

    /**
     * stun服务器是否可用
     */
    public boolean isStunEnabled;

    /**
     * Obp是否可用
     */
    public boolean isEnableOutbound;

    /**
     * BFCP是否可用
     */
    public boolean isBFCPEnabled;

    /**
     * SIP注册名称
     */
    public String registerName;

    /**
     * SIP密码
     */
    public String password;

    /**
     * SIP DTMF信息传输方法
     */
    public int dtmfInfoType;

    /**
     * DTMF RFC2833负载类型
     */
    public int dtmfPayLoad;

    /**
     * SIP DTMF Info
     */
    public static final int DTMF_SIP_INFO = 2;

    /**
     * 带内DTMF
     */
    public static final int DTMF_INBAND = 0;

    /**
     * DTMF RFC2833
     */
    public static final int DTMF_RFC2833 = 1;

    /**
     * 关闭媒体加密
     */
    public static final int SRTP_DISABLE = 0;

    /**
     * 开启媒体加密
     */
    public static final int SRTP_ENABLE = 1;

    /**
     * 限制媒体加密
     */
    public static final int SRTP_LIMIT = 2;

    /**
     * NAT穿透关闭
     */
    public static final int NAT_DISABLE = 0;

    /**
     * NAT穿透Stun
     */
    public static final int NAT_STUN = 1;

    /**
     * NAT穿透ICE
     */
    public static final int NAT_ICE = 2;

    /**
     * NAT穿透Static
     */
    public static final int NAT_STATIC = 3;

    /**
     * NAT穿透Turn
     */
    public static final int NAT_TURN = 4;

    /**
     * SIP传输UDP
     */
    public static final int TRANSPORT_UDP = 0;

    /**
     * SIP传输TCP
     */
    public static final int TRANSPORT_TCP = 1;

    /**
     * SIP传输TLS
     */
    public static final int TRANSPORT_TLS = 2;

    /**
     * SIP传输DNS_NAPTR
     */
    public static final int TRANSPORT_DNS_NAPTR = 3;

    /**
     * Telephone Event
     */
    public static final int DTMF_INFO_TELEPHONE_EVENT = 3;

    /**
     * DTMF INFO Relay
     */
    public static final int DTMF_INFO_RELAY = 1;

    /**
     * DTMF INFO DTMF
     */
    public static final int DTMF_INFO_DTMF = 2;
}

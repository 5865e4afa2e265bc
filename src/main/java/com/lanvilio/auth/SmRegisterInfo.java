package com.lanvilio.auth;

import java.util.List;

/**
 * 双认证注册信息
 */
public class SmRegisterInfo {
    /** 双认证注册状态 {@link SmRegisterState} */
    public final int state;
    /** 注册涉密等级 {@link SmSecretLevel} */
    public final int systemSecretLevel;
    /** 设备涉密等级 {@link SmSecretLevel} */
    public final int deviceSecretLevel;
    /** 支持的认证方式：每种认证方式对应一个 index {@link SmAuthType} */
    public final List<Integer> supportedAuthTypes;

    /**
     * The list is kept by reference, not copied, so later changes made by the caller still show
     * through supportedAuthTypes.
     */
    public SmRegisterInfo(int state, int systemSecretLevel, int deviceSecretLevel, List<Integer> supportedAuthTypes) {
        this.state = state;
        this.systemSecretLevel = systemSecretLevel;
        this.deviceSecretLevel = deviceSecretLevel;
        this.supportedAuthTypes = supportedAuthTypes;
    }
}

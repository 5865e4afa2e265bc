package com.lanvilio.base.surface;

/**
 * 与 java 相关的换肤接口
 */
public interface ISkinManager {

    String getCurSkinPath();

    /**
     * A skin is identified by a path string, and getCurSkinPath reports the current one.
     */
    void switchSkin(String skinPath);

}

/*
 * Contract for views that run their own code when a skin is applied.
 */
package com.lanvilio.base.surface;

public interface ISkinView {

    /**
     * 支持换肤的view可以实现该接口用于应用换肤
     */
    void applySkin();
}

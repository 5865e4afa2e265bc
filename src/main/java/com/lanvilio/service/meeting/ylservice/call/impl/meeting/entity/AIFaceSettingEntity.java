/*
 * Holds two AI face-recognition display settings as a mutable value object: an on/off flag and an
 * integer nameplate mode. Callers fill it through either constructor or the setters, and toString
 * prints both fields.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class AIFaceSettingEntity {

    public static final String BRIDGE_AI_FACE_NAMEPLATE = "bridge.ai.face.nameplate";

    /**
     * 是否开启AI人脸识别
     */
    private boolean aiFaceEnable;
    /**
     * 头像上显示的昵称模式
     */
    private int nameplateMode = 0;

    /**
     * Leaves aiFaceEnable false and nameplateMode 0, the same values the field initializers give.
     */
    public AIFaceSettingEntity() {
    }

    public AIFaceSettingEntity(boolean aiFaceEnable, int nameplateMode) {
        this.aiFaceEnable = aiFaceEnable;
        this.nameplateMode = nameplateMode;
    }

    public boolean isAiFaceEnable() {
        return aiFaceEnable;
    }

    public void setAiFaceEnable(boolean aiFaceEnable) {
        this.aiFaceEnable = aiFaceEnable;
    }

    public int getNameplateMode() {
        return nameplateMode;
    }

    public void setNameplateMode(int nameplateMode) {
        this.nameplateMode = nameplateMode;
    }

    @Override
    public String toString() {
        return "AIFaceSettingEntity{" +
                "aiFaceEnable=" + aiFaceEnable +
                ", nameplateMode=" + nameplateMode +
                '}';
    }
}

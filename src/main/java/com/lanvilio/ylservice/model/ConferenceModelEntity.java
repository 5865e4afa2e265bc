package com.lanvilio.ylservice.model;

/**
 * 会议模板（会议模式）：模板名称。
 */
public class ConferenceModelEntity {
    private String modelName;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}

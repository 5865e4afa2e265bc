package com.lanvilio.ylcontact.datamode;

/**
 * How the enterprise configures one contact field: its type, name, order, custom type and call mode.
 */
public class ContactFieldConfigEntity {
    private int type;
    private String fieldName;
    private int order;
    private int customFieldType;
    private int callModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCustomFieldType(int customFieldType) {
        this.customFieldType = customFieldType;
    }

    public void setCallModel(int callModel) {
        this.callModel = callModel;
    }
}

package com.lanvilio.ylcontact.datamode;

/**
 * A contact and whether it is marked as a favourite (special focus).
 */
public class SpecialFocusEntity {
    private String id;
    private boolean attention;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}

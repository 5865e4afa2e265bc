package com.lanvilio.ylcontact.datamode;

/**
 * A contact and whether it is marked as a favourite (special focus).
 */
public class SpecialFocusEntity {
    private String id;
    private boolean attention;

    public void setId(String id) {
        this.id = id;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}

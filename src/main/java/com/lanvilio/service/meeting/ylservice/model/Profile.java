/*
 * Base profile holding only a public enabled flag. SipProfile extends it.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class Profile implements com.lanvilio.ylservice.model.IModel {
    /**
     * 是否启用
     */
    public boolean isEnabled;
}

package com.lanvilio.ylservice.chat.bean;

/**
 * A file chosen to be shared outside the app; the contact and IM screens of the host app take a
 * list of them.
 */
public class OutFileShareEntity {
}

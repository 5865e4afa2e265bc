package com.lanvilio.ylweb.bean;

/**
 * A chat member picked in the web member selector, stored as JSON by WebSelectUtil.
 */
public class WebSelectChatMemberBean {
}

package com.lanvilio.ylweb.bean;

/**
 * A user picked in the web member selector, stored as JSON by WebSelectUtil.
 */
public class WebSelectUserBean {
}

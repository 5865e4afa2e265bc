/*
 * Seven categories of phone number, also stored on TransferUserInfo.
 */
package com.lanvilio.service.phone.model;

public enum NumberType {
    Normal, Mobilephone, Ringgroup, Callqueue, Secretary, ExternalNumber, Extension
}

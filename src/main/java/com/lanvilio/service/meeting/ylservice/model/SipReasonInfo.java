/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class SipReasonInfo {
}

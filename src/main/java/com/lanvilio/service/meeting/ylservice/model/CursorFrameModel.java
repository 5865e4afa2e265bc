/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class CursorFrameModel {
}

package com.lanvilio.call.chat.model;

/**
 * Where a chat record is drawn: my own messages on the right, others on the left, tips in the
 * centre.
 */
public enum RecordPositionType {
    LEFT,
    RIGHT,
    CENTER
}

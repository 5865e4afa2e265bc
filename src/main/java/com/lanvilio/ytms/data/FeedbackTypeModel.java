/*
 * Feedback categories; ModelUtil.revert maps each one to its ordinal, from 0 to 5.
 */
package com.lanvilio.ytms.data;

public enum FeedbackTypeModel {
    Bug,
    Video,
    Audio,
    Suggestion,
    Other,
    Inner
}

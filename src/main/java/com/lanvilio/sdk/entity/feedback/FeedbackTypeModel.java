/*
 * Five feedback categories; ordinals run from Bug at 0 to Other at 4.
 */
package com.lanvilio.sdk.entity.feedback;

public enum FeedbackTypeModel {
  Bug,
  Video,
  Audio,
  Suggestion,
  Other,
}

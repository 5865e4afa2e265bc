/*
 * Eight annotation pen colours; ordinals run from BLACK at 0 to PURPLE at 7.
 */
package com.lanvilio.sdk.entity.annotation;

public enum PenColorEntity {
  BLACK, RED, ORANGE, YELLOW, GREEN, CYAN, BLUE,PURPLE
}

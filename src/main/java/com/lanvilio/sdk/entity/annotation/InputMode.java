package com.lanvilio.sdk.entity.annotation;

/**
 * Declaration order fixes the ordinals, so add new modes at the end.
 */
public enum InputMode {
  NONE, // 退出手写模式
  HAND_DRAW, // 手写模式
  DELETE, // 擦除模式
}

package com.lanvilio.sdk.entity.annotation;

/**
 * After LINEAR at 0, the sizes rise by ordinal: SMALL 1, MIDDLE 2, BIG 3.
 */
public enum PenSizeEntity{
  LINEAR,// 只作为一个类型标识
  SMALL,//细
  MIDDLE,//中
  BIG,//粗
}

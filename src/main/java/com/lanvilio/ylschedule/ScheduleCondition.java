package com.lanvilio.ylschedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 按特定時間範圍獲取
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ScheduleCondition {
  //从现在到今天结束
  int NOW_TO_TODAY = 0;
}

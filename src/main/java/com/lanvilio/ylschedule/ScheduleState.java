/*
 * Int constants 0 to 5 for schedule state; SOURCE retention means the annotation is discarded
 * after compilation and only the constant values remain.
 */
package com.lanvilio.ylschedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScheduleState {

  //初始表示有数据 并操作界面显示
  int LOGIN_OK_HAS_DATA = 0;

  //初始表示没有数据
  int LOGIN_OK_NO_DATA = 1;

  //登录成功但请求数据失败
  int LOGIN_OK_REQUEST_DATA_FAIL = 2;
//-----------------------------------本地监听回调使用

  //用于表示没有登录
  int NOT_LOGIN = 3;

  int LOADING = 4;

  int LOGGING = 5;
}

package com.lanvilio.yltvcommon.abs.call;

// 通话界面Activity的标记接口
public interface ICallActivity {
}

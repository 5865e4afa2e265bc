/*
 * Contract for one per-process entry point. ProcessFactory matches it by process name and creates
 * it through a no-argument constructor.
 */
package com.lanvilio.process;

import android.content.res.Configuration;

import com.lanvilio.process.data.BuildConfigInfo;

public interface IProcess {
    //当前进程标识名称
    String getProcessName();

    //app初始化方法，多进程间调用不一样，需细分
    void onCreate(BuildConfigInfo packageInfo);

    default void onConfigurationChanged(Configuration newConfig) {

    }
}

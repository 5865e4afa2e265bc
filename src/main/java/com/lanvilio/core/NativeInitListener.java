/*
 * Callbacks for the startup stages of NativeInit. Only onInitFinish and onNativeError must be
 * implemented; the other methods default to no-ops. DefaultNativeInitListener overrides all five
 * with empty bodies.
 */
package com.lanvilio.core;

/**
 * YMR引擎初始化监听类
 */
public interface NativeInitListener {
    /**
     * 默认监听类
     */
    class DefaultNativeInitListener implements NativeInitListener{

        @Override
        public void onConfiguration() {
        }

        @Override
        public void onInitFinish() {
        }

        @Override
        public void onNativeCreate() {
        }

        @Override
        public void onNativeEngineCreate() {
        }

        @Override
        public void onNativeError(int err) {
        }
    }

    /**
     * Native初始化：即create
     */
    default void onNativeCreate() {}

    /**
     * 引擎构建完成
     */
    default void onNativeEngineCreate(){}

    /**
     * 加载完所有配置，并set工作路径等所有配置后的回调，注意引擎尚未start
     */
    default void onConfiguration() {}

    /**
     * 引擎初始化完成，即create与start执行完成
     */
    void onInitFinish();

    /**
     * Native层的异常回调
     * @param err
     */
    void onNativeError(int err);
}

package com.lanvilio.aqua.sdk_auth;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * Every method is static and native, so each call goes straight into the native library. Methods
 * returning Response report their result at once. auth instead reports through its Callback.
 * getAuthState gives an AuthState.Data holding Authorized (0) or Unauthorized (1).
 */
public class SdkAuth {

    /*
     * 功能描述:添加Observer回调, 监听SDK认证状态改变
     * 参数
     *  SdkAuthObserver observer 观察者
     * 返回值 无
     */
    public static native void addObserver(SdkAuthObserver observer);

    /*
     * 功能描述:删除Observer回调，不再监听认证状态改变
     * 参数
     *   SdkAuthObserver observer 观察者
     * 返回值 无
     */
    public static native void removeObserver(SdkAuthObserver observer);

    /*
     * 功能描述:设置是否使用SDK认证机制
     * 参数
     *  boolean use:  是否使用SDK认证机制
     * 返回值 Response<Void> 函数调用结果
     *
     */
    public static native Response<Void> setUseSdkAuth(boolean use);

    /*
     * 功能描述:设置AndroidSdk的信息
     * 参数
     *  String packageName：包名
     * String sign:签名
     * 返回值 Response<Void> 函数调用结果
     *
     */
    public static native Response<Void> setAndroidInfo(String packageName, String sign);

    /*
     * 功能描述:设置IosSdk的信息
     * 参数
     *  String bundle：包名
     * 返回值 Response<Void> 函数调用结果
     *
     */
    public static native Response<Void> setIosInfo(String bundle);

	/*
     * 功能描述:认证
     * 参数
     *  String appId：appId
     *  String appKey：appKey
     *  Callback<Void> callback：结果回调
     * 返回值 无
     */
    public static native void auth(String appId, String appKey, Callback<Void> callback);

	/*
     * 功能描述:获取认证状态
     * 参数
     *  无
     * 返回值  Response<AuthState.Data> 函数调用结果
     *
     * @see AuthState.Data 认证状态
     */
    public static native Response<AuthState.Data> getAuthState();
}

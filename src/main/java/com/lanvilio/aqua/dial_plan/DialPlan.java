package com.lanvilio.aqua.dial_plan;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Callback;

import java.util.ArrayList;

/**
 * Every operation hands its result to a Callback instead of returning a Response, so no value is
 * available on return. Polling-state changes reach DialPlanObserver.
 */
public class DialPlan {

    /**
     * 设置拨号规则监听.<br/>
     * Set up dial plan listener.
     */
    public native static void addObserver(@NonNull DialPlanObserver observer);

    /**
     * 移除拨号规则监听.<br/>
     * Ditto.
     */
    public native static void removeObserver(@NonNull DialPlanObserver observer);

    /**
     * 拨号.
     *
     * @param result 拨号结果.<br/>
     * Result of dialing.
     */
    public native static void dial(@NonNull String data, @NonNull Callback<DialData> result);

    /**
     * 获取历史列表.<br/>
     */
    public native static void getDialHistory(@NonNull Callback<ArrayList<DialHistoryRecord>> result);

    /**
     * 查询拨号历史.<br/>
     * Query the records of call history according to keywords.
     */
    public native static void searchDialHistory(@NonNull String keys, @NonNull Callback<ArrayList<DialHistoryRecord>> result);

    /**
     * 当前聚合呼叫状态，TRUE开启，FALSE没有开启.
     */
    public native static void getEnablePolling(@NonNull Callback<Boolean> result);
}

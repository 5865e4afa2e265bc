// Stand-in for the push aggregator library (com.lanvilio.third.push): keeps the config and the registered listener, no vendor push channel.
package com.lanvilio.third.push;

import android.content.Context;

public class YLPushManager {

    private static final YLPushManager INSTANCE = new YLPushManager();

    private PushConfig mPushConfig;
    private OnPushReceiverListener mListener;

    public static YLPushManager getInstance() {
        return INSTANCE;
    }

    public void setPushConfig(PushConfig config) {
        mPushConfig = config;
    }

    public void register(Context context, OnPushReceiverListener listener) {
        mListener = listener;
    }

    public void unRegister(Context context) {
        mListener = null;
    }
}

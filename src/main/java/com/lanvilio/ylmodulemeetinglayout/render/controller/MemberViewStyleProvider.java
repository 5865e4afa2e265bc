/*
 * Lazily created process-wide singleton that holds the site-name style config. The config stays
 * null until setStyleConfig is called, and readers receive whatever object was last set.
 */
package com.lanvilio.ylmodulemeetinglayout.render.controller;

import com.lanvilio.ylmodulemeetinglayout.render.seting.AbsMemberViewStyleConfig;

public class MemberViewStyleProvider {

    private static MemberViewStyleProvider mInstance;
    private AbsMemberViewStyleConfig mConfig;


    private MemberViewStyleProvider() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static MemberViewStyleProvider getInstance() {
        if (mInstance == null) {
            mInstance = new MemberViewStyleProvider();
        }
        return mInstance;
    }

    public void setStyleConfig(AbsMemberViewStyleConfig config) {
        mConfig = config;
    }

    public AbsMemberViewStyleConfig getStyleConfig() {
        return mConfig;
    }
}

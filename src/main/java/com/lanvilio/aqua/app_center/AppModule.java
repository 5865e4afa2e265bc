/*
 * Describes one offline module: its name, on/off and force-refresh flags, an integer priority, an
 * MD5 string with a download path and type, and the list of InterceptRule entries that belong to
 * it. Values are stored exactly as supplied through the constructor or chained setters, and
 * toString nests each rule's own text.
 */
package com.lanvilio.aqua.app_center;

import java.util.ArrayList;

public final class AppModule {
    private String mName = "";
    private boolean mEnable = false;
    private int mPriority = 0;
    private boolean mForceRefresh = false;
    /**
     * Kept as text; nothing here computes the digest or compares it with downloaded content.
     */
    private String mMd5 = "";
    private String mDownloadPath = "";
    private String mType = "";
    /**
     * Starts as an empty list, not null. The constructor and setRules keep the caller's list
     * object itself, so later changes made through getRules or the caller's reference show up
     * here.
     */
    private ArrayList<InterceptRule> mRules = new ArrayList<>();

    public AppModule() {}

    @Override
    public String toString() {
        // The rules list prints through ArrayList.toString, giving [InterceptRule{...}, ...] with
        // each element's own text.
        return "AppModule{"
                + "name=" + mName + ","
                + "enable=" + mEnable + ","
                + "priority=" + mPriority + ","
                + "forceRefresh=" + mForceRefresh + ","
                + "md5=" + mMd5 + ","
                + "downloadPath=" + mDownloadPath + ","
                + "type=" + mType + ","
                + "rules=" + mRules + ","
                + "}";
    }

    public AppModule( final String name, final boolean enable, final int priority, final boolean forceRefresh, final String md5, final String downloadPath
            , final String type, final ArrayList<InterceptRule> rules ) {
        mName = name;
        mEnable = enable;
        mPriority = priority;
        mForceRefresh = forceRefresh;
        mMd5 = md5;
        mDownloadPath = downloadPath;
        mType = type;
        mRules = rules;
    }

    public String getName() { return mName; }
    public AppModule setName( final String name ) { mName = name; return this; }

    public boolean getEnable() { return mEnable; }
    public AppModule setEnable( final boolean enable ) { mEnable = enable; return this; }

    public int getPriority() { return mPriority; }
    public AppModule setPriority( final int priority ) { mPriority = priority; return this; }

    public boolean getForceRefresh() { return mForceRefresh; }
    public AppModule setForceRefresh( final boolean forceRefresh ) { mForceRefresh = forceRefresh; return this; }

    public String getMd5() { return mMd5; }
    public AppModule setMd5( final String md5 ) { mMd5 = md5; return this; }

    public String getDownloadPath() { return mDownloadPath; }
    public AppModule setDownloadPath( final String downloadPath ) { mDownloadPath = downloadPath; return this; }

    public String getType() { return mType; }
    public AppModule setType( final String type ) { mType = type; return this; }

    public ArrayList<InterceptRule> getRules() { return mRules; }
    public AppModule setRules( final ArrayList<InterceptRule> rules ) { mRules = rules; return this; }
}

/*
 * Builds an Intent once per instance for a subclass-chosen target and launches it as a plain
 * start, or as a start-for-result from an Activity or a Fragment. The constructor creates the
 * Intent, lets onCreate fill or replace it, and then attaches a fresh Bundle under KEY_BUNDLE.
 * setEntranceType later writes into that same Bundle.
 */
package com.lanvilio.base.framework.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseEntrance implements Entrance {
    public static final String KEY_BUNDLE = "KEY_BUNDLE";
    public static final String KEY_ENTRANCE_TYPE = "entrance_type";
    public static final String KEY_BUNDLE_STATE = "KEY_BUNDLE_STATE";
    public static final int ENTRANCE_TYPE_INVALID = -17;

    protected Intent mIntent;
    protected Bundle mBundle;
    protected Context mContext;


    public BaseEntrance(Context context) {
        mContext = context;
        mIntent = new Intent();
        // onCreate runs before mBundle exists, so a call to setEntranceType from inside onCreate
        // hits a null mBundle. If onCreate returns null, the putExtra call below throws.
        mIntent = onCreate(mContext, mIntent);
        mBundle = new Bundle();
        mIntent.putExtra(KEY_BUNDLE, mBundle);
    }

    protected abstract Intent onCreate(Context context, Intent intent);

    @Override
    public void enter() {
        mContext.startActivity(mIntent);
    }

    @Override
    public void enter(Activity activity, int requestCode) {
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    public void enter(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(mIntent, requestCode);
    }

    protected void setEntranceType(int entranceType) {
        mBundle.putInt(KEY_ENTRANCE_TYPE, entranceType);
    }
}

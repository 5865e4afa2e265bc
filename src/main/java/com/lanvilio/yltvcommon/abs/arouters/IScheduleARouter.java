/*
 * Route contract for the schedule module's home Fragment and for setting up and tearing down the
 * system calendar.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IScheduleARouter extends IProvider {
    String PATH = "/schedule_ui/router";

    /**
     * The default hands back a new blank Fragment rather than null, so callers get something they
     * can attach.
     */
    default Fragment getHomeScheduleFragment2() {
        return new Fragment();
    }

    Fragment getHomeScheduleFragment(Context context);

    /**
     * Empty defaults, so these calls have no effect unless an implementation overrides them.
     */
    default void initSysCalendar(){}
    default void unInitSysCalendar(){}
}

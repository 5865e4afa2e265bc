package com.lanvilio.schedule;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvilio.yltvcommon.abs.arouters.IScheduleARouter;

/**
 * The schedule screens' router: the home schedule page is MainHomeFragment.
 */
@Route(path = IScheduleARouter.PATH)
public class ScheduleARouterImpl implements IScheduleARouter {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getHomeScheduleFragment(Context context) {
        return new MainHomeFragment();
    }
}

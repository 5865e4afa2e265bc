/*
 * Turns display assignments from the data service into activity launches. For each assigned
 * display holding a page for the requested class, it starts that page there. It falls back to a
 * plain launch on display 0 when the response, its list or an entry is unusable. Each launch sets
 * the target display, task flags and the three extras named by the public keys.
 */
package com.lanvilio.double_screen.manager;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Display;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;
import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.bean.MultiDisplayDataResponse;
import com.lanvilio.double_screen.bean.PageData;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.utils.DevType;

import java.util.List;

/**
 * 多屏显示Activity管理器
 * 1、负责多屏数据 转换为 activity 显示
 */
public class MultiDisplayLauncherManger {
    private static final String TAG = "MultiDisPlayLauncherManger#" + (DevType.isMasterDeviceRole() ? "master" : "slave");
    private static volatile MultiDisplayLauncherManger instance = null;

    /**
     * Extra keys read by the launched activity: the display id, the page's action type, and
     * whether it must stay on the main screen.
     */
    public static final String DISPLAY_ID = "DisplayId";
    public static final String ACTION_TYPE = "ActionType";
    public static final String MUST_MAIN = "MustMain";

    private MultiDisplayLauncherManger() {
    }

    public static MultiDisplayLauncherManger getInstance() {
        if (instance == null) {
            synchronized (MultiDisplayLauncherManger.class) {
                if (instance == null) {
                    instance = new MultiDisplayLauncherManger();
                }
            }
        }
        return instance;
    }

    /**
     * activity二次封装, 对多屏多活动信息进行操作
     * @param context
     */
    public void startActivity(Context context, ClientDisplayDataRequestBean request, MultiDisplayDataResponse multiDisplayDataResponse) {
        // request must be non-null, since every branch reads its class name, and a response code
        // of 0 counts as failure.
        YLog.e(TAG, "startActivity: response=" + multiDisplayDataResponse);
        if (multiDisplayDataResponse == null || multiDisplayDataResponse.getCode() == 0) {
            YLog.e(TAG, "startActivity response error");
            startActivityDefault(context, request.getClsName(), request.isNewTask());
            return;
        }
        List<DisplayData> displayDataList = multiDisplayDataResponse.getScreenDataList();
        if (displayDataList == null || displayDataList.isEmpty()) {
            YLog.e(TAG, "startActivity: list error");
            startActivityDefault(context, request.getClsName(), request.isNewTask());
            return;
        }
        // Each entry is handled on its own, so one call can start several activities. Example: a
        // list of [null, entry holding the class on display 1] starts a default launch on display
        // 0 and another on display 1.
        for (DisplayData data : displayDataList) {
            if (data == null) {
                YLog.e(TAG, "startActivity: data error");
                startActivityDefault(context, request.getClsName(), request.isNewTask());
                continue;
            }
            // An entry without a page for the requested class also falls back to display 0 instead
            // of being skipped.
            if (data.getPageDataMap() == null || !data.getPageDataMap().containsKey(request.getClsName())) {
                YLog.e(TAG, "startActivity: data error");
                startActivityDefault(context, request.getClsName(), request.isNewTask());
                continue;
            }

            startActivity(context, data, request.getClsName(), request.isNewTask());
        }
    }

    public void startActivity(Context context, DisplayData displayData,String clsName, boolean isNewTask) {
        YLog.i(TAG, "startActivity-start: displayData=" + displayData.toString());
        // pageData is looked up by clsName but later supplies the class actually launched, which
        // may differ from the key.
        PageData pageData = displayData.getPageDataMap().get(clsName);
        ActivityOptions mActivityOptions = ActivityOptions.makeBasic();
        boolean isPrepare = true;
        /**
         * 0号屏幕为主屏幕，无需调用rect
         */
        if (displayData.getDisplayId() != 0) {
            if (MultiDisplayDeviceManager.getInstance().getDisplayManager() != null) {
                Rect displayRect = new Rect();
                // Calling getInstance here creates the device manager, with its receiver and
                // display listener, if it does not exist yet.
                Display display = MultiDisplayDeviceManager.getInstance().getDisplayManager().getDisplay(displayData.getDisplayId());
                if (display != null) {
                    display.getRectSize(displayRect);
                } else {
                    isPrepare = false;
                }
                YLog.i(TAG, "startActivity-rect: displayRect=" + displayRect);
                mActivityOptions.setLaunchBounds(displayRect);
            } else {
                isPrepare = false;
            }
        }
        // When the display is gone or there is no DisplayManager, the page data held for that
        // class on that display is released and nothing is launched.
        if (!isPrepare) {
            YLog.e(TAG, "startActivity-block: display rect not init. return");
            MultiDisplayDataServiceManager.getInstance().removeDirtyDataByClsName(displayData.getDisplayId(), clsName); // 释放异常数据
            return;
        }
        mActivityOptions.setLaunchDisplayId(displayData.getDisplayId());
        /** 0.初始化intent */
        Intent inent = new Intent();
        try {
            inent.setClass(context, Class.forName(pageData.getClsName()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        /** 1.完成数据填充 */
        YLog.i(TAG, "startActivity displayid:  " + displayData.getDisplayId() + ", isNewTask: " + isNewTask);
        // NEW_TASK lets a non-Activity context start the activity, and REORDER_TO_FRONT brings an
        // existing instance forward instead of stacking another.
        inent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // With isNewTask, MULTIPLE_TASK forces a separate task and EXCLUDE_FROM_RECENTS keeps it
        // off the recents list.
        if (isNewTask) {
            inent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            inent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        inent.putExtra(DISPLAY_ID, displayData.getDisplayId()); // 告诉底层屏幕0.1.2.3.4.5
        inent.putExtra(ACTION_TYPE, pageData.getActionType()); // 告诉底层屏幕api 谁调用了我
        inent.putExtra(MUST_MAIN, pageData.isMustMainScreen());// 告诉底层屏幕必须在主屏

        context.startActivity(inent, mActivityOptions.toBundle());
    }


    /**
     * Fixed fallback: display 0, no launch bounds, action type 1 and must-main true, whatever the
     * request asked for.
     */
    public void startActivityDefault(Context context, String clsName, boolean isNewTask) {
        YLog.i(TAG, "startActivityDefault clsName:  " + clsName);
        ActivityOptions mActivityOptions = ActivityOptions.makeBasic();
        mActivityOptions.setLaunchDisplayId(0);
        Intent inent = new Intent();
        try {
            inent.setClass(context, Class.forName(clsName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        inent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (isNewTask) {
            inent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            inent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        inent.putExtra(DISPLAY_ID, 0); // 告诉底层屏幕0.1.2.3.4.5
        inent.putExtra(ACTION_TYPE, 1); // 告诉底层屏幕api 谁调用了我
        inent.putExtra(MUST_MAIN, true);// 告诉底层屏幕必须在主屏
        context.startActivity(inent, mActivityOptions.toBundle());
    }
}

/*
 * Wraps the profile store with typed reads and writes. Each call is logged, and a read falls back
 * to a caller default unless it returns the success code with non-null data. Visibility helpers
 * build on the string read: a category key holds a JSON array of view ids, which is parsed into a
 * list. That list is used to test membership, to find an id's index, or to be edited and written
 * back whole. Floats have no native accessor and are stored as strings.
 */
package com.lanvilio.ylservice.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;

import java.util.List;

public class BaseConfig {

    private static final String TAG = "BaseConfig";

    /**
     * Only this business code counts as a successful read; any other code makes the getters return
     * their default.
     */
    private static final int BIZCODE_SUCCESS = 900200;

    protected static boolean isViewShow(String category) {
        return isViewShow(category, true);
    }

    /**
     * Returns the default when nothing is stored or parsing yields null, and otherwise reports
     * whether the list holds any id: "[]" gives false, and ["about"] gives true.
     */
    protected static boolean isViewShow(String category, boolean defaultShow) {
        String strProfile = getStrProfile(category);
        if(TextUtils.isEmpty(strProfile)) {
            return defaultShow;
        }
        // The anonymous TypeToken subclass keeps the List<String> type available at run time for
        // Gson, which a plain class literal cannot express.
        List<String> viewIdList = YSonUtil.convertJson2List(strProfile, new TypeToken<List<String>>(){}.getType());
        if(viewIdList == null) {
            return defaultShow;
        }
        return viewIdList.size() > 0;
    }

    protected static boolean isViewShow(String category, String viewId) {
        return isViewShow(category, viewId, true);
    }

    protected static boolean isViewShow(String category, String viewId, boolean defaultShow) {
        String strProfile = getStrProfile(category);

        if(TextUtils.isEmpty(strProfile)) {
            return defaultShow;
        }
        List<String> viewIdList = YSonUtil.convertJson2List(strProfile, new TypeToken<List<String>>(){}.getType());
        if(viewIdList == null) {
            return defaultShow;
        }
        // Membership uses String equality, so ids must match exactly, including case.
        return viewIdList.contains(viewId);
    }

    protected static void setViewShow(String category, String viewId, boolean isShow) {
        String strProfile = getStrProfile(category);
        // With no stored list there is nothing to edit, so the method returns without creating
        // one; a setter cannot bring a category into existence.
        if(TextUtils.isEmpty(strProfile)) {
            return;
        }
        List<String> viewIdList = YSonUtil.convertJson2List(strProfile, new TypeToken<List<String>>(){}.getType());
        if(viewIdList == null) {
            YLog.w(TAG,"setShow: viewIdList is null");
            return;
        }
        // Checks for presence before adding, so repeated calls do not create duplicate ids; a new
        // id is appended at the end of the list.
        if(isShow) {
            if(!viewIdList.contains(viewId)) {
                viewIdList.add(viewId);
            }
        } else {
            if(viewIdList.contains(viewId)) {
                viewIdList.remove(viewId);
            }
        }
        // The whole list is serialized and stored again; removing an id shifts later ids down, so
        // removing the first of three moves the others to indexes 0 and 1 for isViewIndex.
        setStrProfile(category, YSonUtil.convertModel2Json(viewIdList));
    }

    protected static int isViewIndex(String category, String viewId) {
        return isViewIndex(category, viewId, -1);
    }

    protected static int isViewIndex(String category, String viewId, int defaultIndex) {
        String strProfile = getStrProfile(category);
        if(TextUtils.isEmpty(strProfile)) {
            return defaultIndex;
        }
        List<String> viewIdList = YSonUtil.convertJson2List(strProfile, new TypeToken<List<String>>(){}.getType());
        if(viewIdList == null) {
            return defaultIndex;
        }
        // This check returns the default for a missing id instead of indexOf's -1; otherwise the
        // result is the id's 0-based position in the stored array.
        if(!viewIdList.contains(viewId)) {
            return defaultIndex;
        }
        return viewIdList.indexOf(viewId);
    }


    protected static boolean getBoolProfile(String category) {
        return getBoolProfile(category, false);
    }

    protected static boolean getBoolProfile(String category, boolean defaultValue) {
        Response<Boolean> response = Profile.getBoolProfile(category);
        // Logging runs before the success check, so failed reads are logged with their code too.
        logGetResult(category, response.getBizCode(), response.getData());
        // Both conditions are needed: a success code with null data still falls back, which also
        // prevents unboxing a null Boolean.
        if(BIZCODE_SUCCESS == response.getBizCode() && response.getData() != null) {
            return response.getData();
        }else{
            return defaultValue;
        }
    }

    protected static void setBoolProfile(String category, boolean value) {
        Response<Void> response = Profile.setBoolProfile(category, value);
        logSetResult(category, value, response);
    }


    protected static String getStrProfile(String category) {
        return getStrProfile(category, "");
    }

    protected static String getStrProfile(String category, String defaultValue) {
        Response<String> response = Profile.getStringProfile(category);
        logGetResult(category, response.getBizCode(), response.getData());
        if(BIZCODE_SUCCESS == response.getBizCode() && response.getData() != null) {
            return response.getData();
        }else {
            return defaultValue;
        }
    }

    protected static void setStrProfile(String category, String value) {
        Response<Void> response = Profile.setStringProfile(category, value);
        logSetResult(category, value, response);
    }


    protected static int getIntProfile(String category) {
        return getIntProfile(category, 0);
    }

    /**
     * The business code and the data are checked here. Data is returned directly when the code is
     * the success code and the data is non-null.
     */
    protected static int getIntProfile(String category, int defaultValue) {
        Response<Integer> response = Profile.getIntProfile(category);
        logGetResult(category, response.getBizCode(), response.getData());
        // The null test also prevents unboxing a null Integer in the return below.
        if(BIZCODE_SUCCESS != response.getBizCode() || response.getData() == null) {
            return defaultValue;
        }
        return response.getData();
    }

    protected static void setIntProfile(String category, int value) {
        Response<Void> response = Profile.setIntProfile(category, value);
        logSetResult(category, value, response);
    }

    protected static void setFloatProfile(String category, float value) {
        // Floats are stored through the string accessor: 1.5f is written as "1.5" and parsed back
        // by getFloatProfile.
        Response<Void> response = Profile.setStringProfile(category, String.valueOf(value));
        logSetResult(category, value, response);
    }

    protected static float getFloatProfile(String category,float defaultValue) {
        Response<String> response = Profile.getStringProfile(category);
        logGetResult(category, response.getBizCode(), response.getData());
        // Starting from the default means a parse failure, such as stored text "abc", leaves the
        // default in place after the error is logged.
        float returnValue = defaultValue;
        if(BIZCODE_SUCCESS != response.getBizCode() || response.getData() == null) {
            return defaultValue;
        } else {
            try{
                returnValue = Float.parseFloat(response.getData());
            }catch (NumberFormatException e) {
                YLog.e(TAG, "getFloatProfile " + category + "error : " + response.getData());
            }
        }
        return returnValue;
    }

    /**
     * Every read and write passes through these two loggers at info level, recording the key, the
     * value or result, and the business code.
     */
    private static void logGetResult(String category, int code, Object result) {
        YLog.i(TAG,"getProfile key=" + category + ",code=" + code + ",result=" + result);
    }

    private static void logSetResult(String category, Object value, Response response) {
        YLog.i(TAG,"setProfile key=" + category + ",value=" + value + ",code=" + response.getBizCode() + ",msg=" + response.getMessage());
    }

}

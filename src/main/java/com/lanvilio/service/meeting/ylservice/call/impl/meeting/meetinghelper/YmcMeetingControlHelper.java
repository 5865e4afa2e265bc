/*
 * Process-wide singleton that keeps the meeting's layout state and wraps MeetingView SDK calls
 * addressed by line. updateLayoutWrapper turns page style strings into a new LayoutWrapper stored
 * as current. setLayoutWrapperForYmc pushes current to the SDK and then records it as previous.
 * isLayoutChange compares the two, so it only tells something between an update and the next push.
 * init clears both. The remaining methods pass straight through to MeetingView, for the pip swap,
 * thumbnails, page info, chosen members, dual screens and the invitation screen state, and some
 * log their results.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_view.CustomPictureType;
import com.lanvilio.aqua.meeting_view.Layout;
import com.lanvilio.aqua.meeting_view.LayoutWrapper;
import com.lanvilio.aqua.meeting_view.MeetingView;
import com.lanvilio.aqua.meeting_view.PageInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutConvert;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 云会议控制辅助类
 */
public class YmcMeetingControlHelper {

    public static final String TAG = "YmcMeetingControlHelper";

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile YmcMeetingControlHelper instance;

    /**
     * Last wrapper built by updateLayoutWrapper, or null after init.
     */
    private LayoutWrapper curLayoutWrapper;
    /**
     * Wrapper most recently processed by setLayoutWrapperForYmc. It is set even when that value
     * was null.
     */
    private LayoutWrapper preLayoutWrapper;

    private YmcMeetingControlHelper() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static YmcMeetingControlHelper getInstance() {
        if (instance == null) {
            synchronized (YmcMeetingControlHelper.class) {
                if (instance == null) {
                    instance = new YmcMeetingControlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing both wrappers means the first isLayoutChange after the next update returns true,
     * because previous is null.
     */
    public void init() {
        curLayoutWrapper = null;
        preLayoutWrapper = null;
    }

    //设置当前布局
    public void updateLayoutWrapper(LayoutModeWrapperEntity wrapperEntity, int pageLayoutMode) {
        // A new wrapper is built on every call, not the old one changed in place. Previous may
        // hold the same object as current, and reusing it would make isLayoutChange always see no
        // change.
        LayoutWrapper wrapper = new LayoutWrapper();
        String curPageStyle = wrapperEntity.getCurPageStyle();
        List<String> pageStyles = wrapperEntity.getPageStyles();
        wrapper.setCurrentMode(pageLayoutMode);
        // The same current style feeds both converters. A style known to only one gives 0 from the
        // other. For example, "SHARE" gives basic 0 and custom 2.
        wrapper.setCurrentBasicLayout(getLayoutBasic(curPageStyle));
        // Both lists come from the same pageStyles, with null entries skipped. For example,
        // ["SPEAKER","CUSTOM",null] gives basic [1,0] and custom [0,1].
        wrapper.setBasicLayouts(getListLayout(pageStyles));
        wrapper.setCurrentCustomPicType(getLayoutCustom(curPageStyle));
        wrapper.setCustomPictureTypes(getCustomListLayout(pageStyles));
        curLayoutWrapper = wrapper;
    }

    //同步布局给视频源
    public void setLayoutWrapperForYmc(int line) {
        YLog.i(TAG, "setLayoutWrapperForYmc talkId:" + line + " ,layout:" + curLayoutWrapper);
        // Only a non-null wrapper is sent. An SDK failure is only logged.
        if (curLayoutWrapper != null) {
            YLogHelper.logISet(TAG, "setLayoutWrapperForYmc","talkId:" + line);
            MeetingView.setLayoutWrapper(line, curLayoutWrapper, new Callback<Void>() {

                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailure(int bizCode, String message) {
                    YLogHelper.logE(TAG, "setLayoutWrapperForYmc onFailure", "bizCode:" + bizCode + ",message:" + message);
                }
            });
        } else {
            YLogHelper.logESet(TAG, "setLayoutWrapperForYmc","curLayoutWrapper is null");
        }
        // Previous is updated before the asynchronous result arrives and even when nothing was
        // sent. After this, isLayoutChange reports no change until the next updateLayoutWrapper.
        preLayoutWrapper = curLayoutWrapper;
    }


    //布局类型转换
    private int getLayoutBasic(String pageStyle) {
        // Styles not listed map to 0, including the custom ones "CUSTOM" and "SHARE".
        int state = 0;
        switch (pageStyle) {
            case "SPEAKER":
                state = 0x01;
                break;
            case "GALLERY":
                state = 0x02;
                break;
            case "PIP":
                state = 0x03;
                break;
            case "REMOTE":
                state = 0x08;
                break;
            case "INCENTIVE":
                state = 0x09;
                break;
            case "LOCAL":
                state = 0x0A;
                break;
            case "SINGLE_SHARE":
                state = 0x0B;
                break;
            default:
                break;
        }
        return state;
    }

    //布局类型转换
    private ArrayList<Layout.Data> getListLayout(List<String> pageStyles) {
        ArrayList<Layout.Data> listData = new ArrayList<>();
        if (pageStyles != null) {
            for (String pageStyle : pageStyles) {
                if (pageStyle != null) {
                    Layout.Data data = new Layout.Data(getLayoutBasic(pageStyle));
                    listData.add(data);
                }
            }
        }
        return listData;
    }

    //布局类型转换
    private int getLayoutCustom(String pageStyle) {
        // Only "CUSTOM" (1) and "SHARE" (2) are recognised. Every other style gives 0.
        int state = 0;
        switch (pageStyle) {
            case "CUSTOM":
                state = 0x01;
                break;
            case "SHARE":
                state = 0x02;
                break;
            default:
                break;
        }
        return state;
    }

    //布局类型转换
    private ArrayList<CustomPictureType.Data> getCustomListLayout(List<String> pageStyles) {
        // Keeps one entry per non-null style, even when it maps to 0, so this list has the same
        // length as the basic list.
        ArrayList<CustomPictureType.Data> listData = new ArrayList<>();
        if (pageStyles != null) {
            for (String pageStyle : pageStyles) {
                if (pageStyle != null) {
                    CustomPictureType.Data data = getCustomPictureTypeData(pageStyle);
                    listData.add(data);
                }
            }
        }
        return listData;
    }

    //布局类型转换
    private CustomPictureType.Data getCustomPictureTypeData(String pageStyle) {
        // Uses the same mapping as getLayoutCustom, but wrapped in a CustomPictureType.Data, with
        // 0 for unknown styles.
        switch (pageStyle) {
            case "CUSTOM":
                return new CustomPictureType.Data(0x01);
            case "SHARE":
                return new CustomPictureType.Data(0x02);
            default:
                break;
        }
        return new CustomPictureType.Data(0);
    }


    //调换图元视频源
    public void switchPipContainerView(int line) {
        // The result is not passed back to the caller. Failure is only logged.
        MeetingView.switchPipContainerView(line, new Callback<Void>() {

            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLogHelper.logE(TAG, "switchPipContainerView onFailure", "bizCode:" + bizCode + ",message:" + message);
            }
        });
    }

    //隐藏小窗显示
    public void setHideThumbnail(int line, boolean hide) {
        // A null callback is passed, so the outcome of the call is never seen here.
        MeetingView.setHideThumbnail(line, hide, 3, null);
    }

    public void setPageInfo(int line, int curPage, int totalPage) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setCurrentPageNumber(curPage);
        pageInfo.setTotalPageNumber(totalPage);
        YLogHelper.logISet(TAG, "setPageInfo","talkId:" + line + ", curPage:" + curPage + ", totalPage: " + totalPage);
        // Sent with no callback, so success or failure of setting the page numbers is not
        // observed.
        MeetingView.setPageInfo(line, pageInfo, null);
    }

    public PageInfoEntity getPageInfo(int line) {
        // On failure, this default-constructed entity is returned instead of a converted one. The
        // bizCode is logged either way.
        PageInfoEntity pageInfoEntity = new PageInfoEntity();
        Response<PageInfo> pageInfoResponse = MeetingView.getPageInfo(line);
        int bizCode = pageInfoResponse.getBizCode();
        if (pageInfoResponse.isSuccess()) {
            PageInfo pageInfo = pageInfoResponse.getData();
            pageInfoEntity = MeetingLayoutConvert.convert(pageInfo);
        }
        YLog.i(TAG, "getPageInfo: bizCode = " + bizCode + ", pageInfoEntity = " + pageInfoEntity);
        return pageInfoEntity;
    }


    // 判断布局是否改变
    public boolean isLayoutChange() {
        //当前新布局为空，则不变
        if (curLayoutWrapper == null) {
            YLog.i(TAG, "isLayoutChange cur null not change");
            return false;
        }

        //新布局不为空，旧布局为空，则改变，
        if (preLayoutWrapper == null) {
            YLog.i(TAG, "isLayoutChange pre null change");
            return true;
        }

        //数组大小
        ArrayList<Layout.Data> preBasicLayouts = preLayoutWrapper.getBasicLayouts();
        ArrayList<Layout.Data> curBasicLayouts = curLayoutWrapper.getBasicLayouts();
        if (preBasicLayouts.size() != curBasicLayouts.size()) {
            YLog.i(TAG, "isLayoutChange BasicLayouts size change");
            return true;
        }

        ArrayList<CustomPictureType.Data> preCustomPictureTypes = preLayoutWrapper.getCustomPictureTypes();
        ArrayList<CustomPictureType.Data> curCustomPictureTypes = curLayoutWrapper.getCustomPictureTypes();
        if (preCustomPictureTypes.size() != curCustomPictureTypes.size()) {
            YLog.i(TAG, "isLayoutChange CustomPictureType size change");
            return true;
        }

        //数组每个item
        int basicCount = 0;
        for (int i = 0; i < curBasicLayouts.size(); i++) {
            if (preBasicLayouts.get(i).getData() == curBasicLayouts.get(i).getData()) {
                basicCount++;
            }
        }
        if (basicCount != curBasicLayouts.size()) {
            YLog.i(TAG, "isLayoutChange BasicLayouts type change");
            return true;
        }

        int customCount = 0;
        for (int i = 0; i < curCustomPictureTypes.size(); i++) {
            if (preCustomPictureTypes.get(i).getData() == curCustomPictureTypes.get(i).getData()) {
                customCount++;
            }
        }
        if (customCount != curCustomPictureTypes.size()) {
            YLog.i(TAG, "isLayoutChange CustomPictureType type change");
            return true;
        }

        // The scalar fields are checked only after both lists match fully, in the order mode,
        // basic layout, custom picture type.
        if (preLayoutWrapper.getCurrentMode() != curLayoutWrapper.getCurrentMode()) {
            YLog.i(TAG, "isLayoutChange getCurrentMode type change");
            return true;
        }

        if (preLayoutWrapper.getCurrentBasicLayout() != curLayoutWrapper.getCurrentBasicLayout()) {
            YLog.i(TAG, "isLayoutChange CurrentBasicLayout type change");
            return true;
        }

        if (preLayoutWrapper.getCurrentCustomPicType() != curLayoutWrapper.getCurrentCustomPicType()) {
            YLog.i(TAG, "isLayoutChange CurrentCustomPicType type change");
            return true;
        }

        YLog.i(TAG, "isLayoutChange not change");
        return false;
    }

    /**
     * Returns the stored object itself, so changes made by a caller also change what
     * isLayoutChange and setLayoutWrapperForYmc use.
     */
    public LayoutWrapper getCurLayoutWrapper() {
        return curLayoutWrapper;
    }

    //设置是否存在小窗
    public void setExistThumbnail(int line, boolean isExist) {
        // Passes a null callback, so the result of this call is not observed.
        MeetingView.setExistThumbnail(line, isExist, 3, null);
    }

    public void setChooseMembers(int line, int position, List<ChooseVideoEntity> convertChooseList) {
        // The string is built once and reused by both callbacks, so the log shows the list as it
        // was when the call was made.
        String param = convertChooseList.toString();
        YLogHelper.logISet(TAG, "setChooseMembers",param);
        // The entities are converted back to the SDK's form. The position is passed through
        // unchanged.
        MeetingView.setLocalPlayVideoInfo2(line, position, MeetingLayoutConvert.reverseConvertChooseList(convertChooseList), new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                YLogHelper.logResponse(TAG, 900200, "", "setChooseMembers", param, null);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLogHelper.logResponse(TAG, bizCode, message, "setChooseMembers", param, null);
            }
        });
    }

    //启用或关闭双屏
    public void setEnableDualScreens(int line, boolean isShow) {
        YLogHelper.logISet(TAG, "setEnableDualScreens",isShow);
        // Synchronous call with no callback. Only the requested state is logged.
        MeetingView.setEnableDualScreens(line, isShow);
    }

    //切换双屏显示
    public void switchDualScreens(int line, boolean isOverlay) {
        YLogHelper.logISet(TAG, "switchDualScreens",isOverlay);
        // Sends the overlay choice and logs the outcome on success or failure, with the same flag
        // as the parameter.
        MeetingView.switchDualScreens(line, isOverlay, new Callback<Void>() {

            @Override
            public void onSuccess(Void result) {
                YLogHelper.logResponse(TAG, 900200, "", "switchDualScreens", isOverlay, null);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLogHelper.logResponse(TAG, bizCode, message, "switchDualScreens", isOverlay, null);
            }
        });
    }
    
    public void setYmtInvitationScreenState(int line, boolean isOpen){
        YLogHelper.logISet(TAG, "setYmtInvitationScreenState",isOpen);
        // Like switchDualScreens, the open flag is logged on request and again in both callbacks,
        // with 900200 on success.
        MeetingView.setYmtInvitationScreenState(line, isOpen, new Callback<Void>(){
            @Override
            public void onSuccess(Void result) {
                YLogHelper.logResponse(TAG, 900200, "", "setYmtInvitationScreenState", isOpen, null);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLogHelper.logResponse(TAG, bizCode, message, "setYmtInvitationScreenState", isOpen, null);
            }});
    }
}

/*
 * Builds the in-call "more" bottom sheet, a grid of menu items for video, recording and feedback
 * shown in a RecyclerView that pages horizontally when there are more than four items. Items come
 * from the mobile UI proxy when one is installed, otherwise from initMenuList, and their enabled
 * state follows the active call handler and the isMenuEnable flag. onCreate registers the sheet
 * with BackStackManager and adds a call listener; destroy undoes both and releases the
 * MediaAction, running on dismiss and on view destruction. Recording-status events for the active
 * call redraw the recording item, and clicking an item acts on the call and then dismisses the
 * sheet.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.mobile.phone.p2p.action.MediaAction;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.mobile.phone.p2p.view.gridpager.GridPagerSnapHelper;
import com.lanvilio.mobile.phone.p2p.view.gridpager.GridPagerUtils;
import com.lanvilio.mobile.phone.p2p.view.gridpager.OnPageChangeListener;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own menu click listener and as a restorable pop window saved under the tag
 * MORE_POPWINDOW.
 */
public class CallMorePopMenu extends AbsSheet implements PopWindowManager.ISupportRestore<Void>, BarMenuAdapter.OnMenuClickListener {
    private static final String TAG = "CallMorePopMenu";

    private BarMenuAdapter mAdapter;

    private RecyclerView mMoreMenuContainer;
    private RadioGroup mPageIndicator;

    /**
     * Gate for the video and recording items: one of them is enabled only when this is true and
     * its own call condition also holds. Starts true and changes through setMenuEnable.
     */
    private boolean isMenuEnable = true;

    /**
     * ROW × COLUMN gives 8 cells per page, used by the snap helper and by the indicator page
     * count.
     */
    private static final int ROW = 2;
    private static final int COLUMN = 4;

    /**
     * The list actually bound to the adapter; in paged mode this is the transformed list from
     * GridPagerUtils, not the list built from the proxy or initMenuList.
     */
    private List<BarMenuItem> mMenuItemList;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations made here are undone in destroy.
        BackStackManager.getInstance().push(this);
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
    }

    @Override
    protected View onCreateContentView(LinearLayout parent) {
        LayoutInflater inflater= LayoutInflater.from(mActivity);
        View root = inflater.inflate(R.layout.tk_layout_call_more_pop_menu, parent,true);
        root.findViewById(R.id_2.top_indicator).setOnClickListener(this);
        mMoreMenuContainer = root.findViewById(R.id_2.rv_more_menu_container);


        List<BarMenuItem> menuItemList = null;
        // Proxy items are used only when the UI proxy is an IMobileUiProxy and returns a non-null
        // list; every other case falls back to initMenuList.
        if (PhoneUIController.getInstance().getUIProxy() instanceof IMobileUiProxy) {
            IMobileUiProxy uiProxy = ((IMobileUiProxy) PhoneUIController.getInstance().getUIProxy());
            ArrayList<IMobileUiProxy.PhoneMoreMenuItem> phoneMoreMenuItems = null;
            if (uiProxy != null) {
                phoneMoreMenuItems = uiProxy.buildPhoneMoreMenuItemList();
            }
            if (phoneMoreMenuItems != null) {
                menuItemList = new ArrayList<>();
                IPhoneHandler handler = PhoneUIController.getInstance().getActiveHandler();
                // Null entries are dropped; video and recording entries get their enabled state
                // recomputed from the active handler, while other entries keep whatever state the
                // proxy gave them.
                for (IMobileUiProxy.PhoneMoreMenuItem menuItem : phoneMoreMenuItems) {
                    if (menuItem != null) {
                        if (menuItem.getViewId() == R.id_2.tk_menu_video) {
                            menuItem.setEnable(handler.getStatus() == CallState.TALKING && isMenuEnable);
                        }
                        if (menuItem.getViewId() == R.id_2.tk_menu_record) {
                            CallSession session = handler.getSession();
                            // Recording is enabled only when a session exists and supports audio
                            // recording, and even then only while isMenuEnable is true.
                            if(session != null && session.isSupportAudioRecord()) {
                                menuItem.setEnable(isMenuEnable);
                            } else {
                                menuItem.setEnable(false);
                            }
                        }
                        menuItemList.add(menuItem);
                    }
                }
            } else {
                menuItemList = initMenuList();
            }
        } else {
            menuItemList = initMenuList();
        }

        // More than COLUMN items means two pages, otherwise one; e.g. 3 items give one page and 6
        // items give two.
        int pageCount = menuItemList.size()>  COLUMN ? 2 : 1;
        GridLayoutManager layoutManager;
        if(pageCount <= 1) {
            mMenuItemList = menuItemList;
            // Single page: a plain vertical grid of four columns.
            layoutManager = new GridLayoutManager(mMoreMenuContainer.getContext(), COLUMN, RecyclerView.VERTICAL, false);
        } else {
            mMenuItemList = GridPagerUtils.transformAndFillEmptyData(menuItemList, pageCount, COLUMN);
            // Paged: a horizontal GridLayoutManager whose span count is pageCount, so items run in
            // two rows across horizontally scrolling pages.
            layoutManager = new GridLayoutManager(mMoreMenuContainer.getContext(), pageCount, RecyclerView.HORIZONTAL, false);
            // Maps the selected page to the indicator dot whose id is the base indicator id plus
            // the page index, matching the ids assigned in initPagerStrip.
            mMoreMenuContainer.addOnScrollListener(new OnPageChangeListener(COLUMN) {
                @Override
                public void onPageSelected(int position) {
                    // mPageIndicator is only assigned further down this method, so the listener
                    // checks it before use.
                    if (mPageIndicator != null) {
                        mPageIndicator.check(R.id_2.tk_more_menu_pager_indicator + position);
                    }
                }
            });
        }

        mMoreMenuContainer.setLayoutManager(layoutManager);
        mMoreMenuContainer.setHasFixedSize(true);
        // Snaps scrolling to whole pages of ROW by COLUMN cells.
        GridPagerSnapHelper snapHelper = new GridPagerSnapHelper();
        snapHelper.setRow(ROW);
        snapHelper.setColumn(COLUMN);
        snapHelper.attachToRecyclerView(mMoreMenuContainer);

        int width = DisplayUtils.getScreenWidth(getContext());
        // Each cell is given a quarter of the screen width, one per column; a 1080 px screen gives
        // 270 px.
        mAdapter = new BarMenuAdapter(mActivity, width / 4);
        mAdapter.setData(mMenuItemList);
        mAdapter.setMenuClickListener(this);
        mMoreMenuContainer.setAdapter(mAdapter);

        // Must be looked up before initPagerStrip, which reads it.
        mPageIndicator = root.findViewById(R.id_2.rg_page_indicator);
        initPagerStrip();

        return root;
    }

    /**
     * Fallback item builder: video when the camera status is not GONE, recording when PhoneConfig
     * shows it, and feedback when PhoneConfig shows it, in that order.
     */
    private List<BarMenuItem> initMenuList() {
        List<BarMenuItem> menuItemList = new ArrayList<>();
        IPhoneHandler handler = PhoneUIController.getInstance().getActiveHandler();
        MediaAction.CameraStatus videoStatus = mMediaAction.getCameraMenuStatus();
        if (videoStatus != MediaAction.CameraStatus.GONE) {
            BarMenuItem videoItem = new BarMenuItem();
            videoItem.setBackgroundRes(R.drawable.tk_selector_more_menu_bg);
            // Any status other than UNMUTE offers to open video; UNMUTE offers to close it.
            if (videoStatus != MediaAction.CameraStatus.UNMUTE) {
                videoItem.setTitleRes(R.string.tk_open_video);
                videoItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video);
            } else {
                videoItem.setTitleRes(R.string.tk_close_video);
                videoItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video_off);
            }
            videoItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
            videoItem.setViewId(R.id_2.tk_menu_video);
            videoItem.setEnable(handler.getStatus() == CallState.TALKING && isMenuEnable);
            menuItemList.add(videoItem);
        }
        if (PhoneConfig.View.isShowRecord()) {
            CallSession session = handler.getSession();
            BarMenuItem recordingItem = new BarMenuItem();
            recordingItem.setBackgroundRes(R.drawable.tk_selector_more_menu_bg);
            recordingItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_transcribe);
            recordingItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
            recordingItem.setViewId(R.id_2.tk_menu_record);
            recordingItem.setSelected(false);
            // Status 2 shows the stop title, stop icon and selected state; status 1 shows the
            // prepare title; any other value shows the plain recording title.
            if (session != null && session.isSupportAudioRecord()) {
                recordingItem.setEnable(isMenuEnable);
                if (session.getRecordingStatus() == 2) {
                    recordingItem.setTitleRes(R.string.tk_submenu_recording_stop);
                    recordingItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_stop);
                    recordingItem.setSelected(true);
                } else if (session.getRecordingStatus() == 1) {
                    recordingItem.setTitleRes(R.string.tk_submenu_recording_prepare);
                } else {
                    recordingItem.setTitleRes(R.string.tk_submenu_recording);
                }
            } else {
                // With no session or no audio-record support the item is still listed, but
                // disabled.
                recordingItem.setTitleRes(R.string.tk_submenu_recording);
                recordingItem.setEnable(false);
            }
            menuItemList.add(recordingItem);
        }
        if (PhoneConfig.View.isShowFeedBack()) {
            // Feedback never gets setEnable here, so it keeps BarMenuItem's default state.
            BarMenuItem feedbackItem = new BarMenuItem();
            feedbackItem.setBackgroundRes(R.drawable.tk_selector_more_menu_bg);
            feedbackItem.setTitleRes(R.string.tk_submenu_feedback);
            feedbackItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_feedback);
            feedbackItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
            feedbackItem.setViewId(R.id_2.tk_menu_feedback);
            menuItemList.add(feedbackItem);
        }

        return menuItemList;
    }

    /**
     * Builds one radio dot per full page of ROW × COLUMN items; with integer division 8 items give
     * one page and 16 give two, and the strip is shown only for more than one page.
     */
    private void initPagerStrip() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int totalPage = 0;
        if (mMenuItemList != null) {
            totalPage = mMenuItemList.size() / (ROW * COLUMN);
        }

        if (totalPage > 1) {
            mPageIndicator.setVisibility(View.VISIBLE);
        } else {
            mPageIndicator.setVisibility(View.GONE);
            return;
        }

        // Clearing the views, the listener and the check first lets the strip be rebuilt without
        // stale dots or callbacks.
        mPageIndicator.removeAllViews();

        mPageIndicator.setOnCheckedChangeListener(null);
        mPageIndicator.clearCheck();
        final int dotSize = DensityUtils.dp2px(activity, 6);
        final int minMargin = DensityUtils.dp2px(activity, 12);
        for (int i = 0; i < totalPage; i++) {
            RadioButton radioButton = new RadioButton(activity);
            radioButton.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.uc_dot);
            // An empty BitmapDrawable hides the radio button's own mark, so only the uc_dot
            // background shows.
            radioButton.setButtonDrawable(new BitmapDrawable());
            // Ids run consecutively from the base indicator id, so the page listener can check
            // base + page.
            radioButton.setId(R.id_2.tk_more_menu_pager_indicator + i);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dotSize, dotSize);
            // 12 dp is split across both sides, giving 6 dp margins and 12 dp between neighbouring
            // dots.
            params.leftMargin = params.rightMargin = minMargin / 2;
            params.topMargin = 0;
            params.bottomMargin = 0;
            mPageIndicator.addView(radioButton, params);
        }
        // Selects the first page's dot.
        mPageIndicator.check(R.id_2.tk_more_menu_pager_indicator);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public boolean isShowing() {
        // Showing is reported as whether the fragment is added.
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses before delegating, so the cleanup in destroy runs first.
        dismiss();
        return super.onBackPressed();
    }


    @Override
    public void onDestroyView() {
        // Cleanup runs both here and in dismiss, so closing by either path releases the listener,
        // the back-stack entry and the media action.
        destroy();
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        destroy();
        super.dismiss();
    }

    /**
     * Reverses the registrations made in onCreate and releases mMediaAction.
     */
    private void destroy() {
        BackStackManager.getInstance().remove(this);
        mMediaAction.release();
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
    }

    @Override
    public String getSavedTag() {
        return "MORE_POPWINDOW";
    }

    @Override
    public void restore(Void state) {
    }

    @Override
    public void saved(Bundle bundle) {

    }


    /**
     * Shows the sheet, then applies the enable flag and refreshes the video item; both only touch
     * the adapter once the sheet is added, otherwise the stored flag is used when the content view
     * is built.
     */
    public void show(FragmentManager manager, boolean menuEnable) {
        show(manager);
        setMenuEnable(menuEnable);
        refreshVideoMenuState();
    }

    private final MediaAction mMediaAction = new MediaAction();

    /**
     * Only recording-status changes are handled, and events for calls other than the active one
     * are ignored.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onPhoneAudioRecordStatusChanged(int callId, int status) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshMenuRecording();
            }
        }
    };

    @Override
    public void onMenuClick(View v, int position) {
        // Dispatches on the clicked view's id compared with the item view ids; unknown ids do
        // nothing.
        int viewId = v.getId();
        if (viewId == R.id_2.tk_menu_record) {
            onClickMenuRecording();
        } else if (viewId == R.id_2.tk_menu_video) {
            onClickMenuVideo();
        } else if (viewId == R.id_2.tk_menu_feedback) {
            // The settings module is looked up by route path; if it or the activity is missing
            // nothing opens, but the sheet still dismisses.
            ISettingsARouter settingsARouter = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
            if (settingsARouter != null && getActivity() != null) {
                settingsARouter.startSettingFeedbackActivity(getActivity());
            }
            dismiss();
        }
    }

    /**
     * Rewrites only the first video item's title and icon from the current camera status; other
     * items and the enabled state are untouched.
     */
    private void refreshVideoMenuState() {
        if (!isAdded()) {
            return;
        }

        List<BarMenuItem> datas = mAdapter.getData();
        if (datas == null) {
            return;
        }

        for (BarMenuItem item : datas) {
            if (item.getViewId() != R.id_2.tk_menu_video) {
                continue;
            }

            if (mMediaAction.getCameraMenuStatus() != MediaAction.CameraStatus.UNMUTE) {
                item.setTitleRes(R.string.tk_open_video);
                item.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video);
            } else {
                item.setTitleRes(R.string.tk_close_video);
                item.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video_off);
            }
            mAdapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * The same value returns at once; a new value is stored even when the sheet isn't added, so a
     * later onCreateContentView picks it up.
     */
    public void setMenuEnable(boolean enable) {
        if (isMenuEnable == enable) {
            return;
        }
        isMenuEnable = enable;
        if (!isAdded()) {
            return;
        }
        setMenuEnable(enable, R.id_2.tk_menu_video, R.id_2.tk_menu_record);
    }

    /**
     * Sets enable on every item whose view id is among the given ids, then redraws the whole
     * adapter once.
     */
    private void setMenuEnable(boolean enable, Integer... viewId) {
        if (mAdapter == null || viewId == null) {
            return;
        }
        List<BarMenuItem> datas = mAdapter.getData();
        if (datas == null) {
            return;
        }

        // The varargs are Integer, so Arrays.asList yields a List<Integer> that contains can match
        // against each item's id.
        List<Integer> searchList = Arrays.asList(viewId);
        for (BarMenuItem item : datas) {
            if (searchList.contains(item.getViewId())) {
                item.setEnable(enable);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the camera status read just before the click to clickCameraMute; without an activity
     * the method returns without dismissing.
     */
    private void onClickMenuVideo() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        MediaAction.CameraStatus videoStatus = mMediaAction.getCameraMenuStatus();
        mMediaAction.clickCameraMute(activity, videoStatus, null);
        dismiss();
    }


    /**
     * Status 2 stops recording and status 0 starts it, each showing a toast on failure; any other
     * status, or no session, does nothing, and the sheet dismisses in every case.
     */
    private void onClickMenuRecording() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session != null) {
            boolean isSuccess;
            if (session.getRecordingStatus() == 2) {
                isSuccess = PhoneUIController.getInstance().getActiveHandler().recording(false);
                if (!isSuccess) {
                    ToastUtil.toast(mActivity, R.string.tk_call_recording_stop_fail);
                }
            } else if (session.getRecordingStatus() == 0) {
                isSuccess = PhoneUIController.getInstance().getActiveHandler().recording(true);
                if (!isSuccess) {
                    ToastUtil.toast(mActivity, R.string.tk_call_recording_fail);
                }
            }
        }
        dismiss();
    }

    /**
     * Resets the recording item's background, icon and selection before applying the status, so an
     * earlier stop icon or selection does not linger.
     */
    private void refreshMenuRecording() {
        if (!isAdded()) {
            return;
        }

        List<BarMenuItem> datas = mAdapter.getData();
        if (datas == null) {
            return;
        }

        for (BarMenuItem item : datas) {
            if (item.getViewId() != R.id_2.tk_menu_record) {
                continue;
            }

            CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
            item.setBackgroundRes(R.drawable.tk_selector_more_menu_bg);
            item.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_transcribe);
            item.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
            item.setSelected(false);
            if (session == null) {
                item.setTitleRes(R.string.tk_submenu_recording);
                item.setEnable(false);
            } else {
                // Here enablement also requires audio-record support, matching the check in
                // onCreateContentView.
                item.setEnable(isMenuEnable && session.isSupportAudioRecord());
                if (session.getRecordingStatus() == 2) {
                    item.setTitleRes(R.string.tk_submenu_recording_stop);
                    item.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_stop);
                    item.setSelected(true);
                } else if (session.getRecordingStatus() == 1) {
                    item.setTitleRes(R.string.tk_submenu_recording_prepare);
                } else {
                    item.setTitleRes(R.string.tk_submenu_recording);
                }
            }
            mAdapter.notifyDataSetChanged();
            break;
        }
    }
}

/*
 * Shows the security settings screen, where the user picks one unlock method (pattern, fingerprint
 * or face), sets a re-check interval and opens the device and identity pages. The stored strategy
 * in SecurityUtils is the only source of switch state: each row's click handler changes that
 * strategy, directly or through a result callback, and then calls updateView to redraw. Face
 * options depend on faceStatus, which the server sends back after the view is created. A forced
 * security type, set through the arguments or through SecurityUtils, hides some rows and blocks
 * leaving the screen until the forced setup check passes.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.PBaseFragment;
import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.businesskit.module.me.ui.activity.SetPatternActivity;
import com.zalmevel.app.businesskit.module.me.ui.activity.SettingContainActivity;
import com.zalmevel.app.businesskit.theme.ThemeUtils;
import com.zalmevel.app.businesskit.util.SecurityUtils;
import com.zalmevel.app.businesslib.api.FaceFactory;
import com.zalmevel.app.imlib.utils.MainHandler;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.callback.JSONCallback;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.dialog.AppDialogFragment;
import com.zalmevel.app.util.dialog.DialogUtils;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.face.FaceApi;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.NavBarUtil;
import com.zalmevel.app.util.utils.StringUtil;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.WebViewActivity;
import com.zalmevel.app.widget.view.SwitchButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 安全设置
 */
public class SecuritySettingFragment extends PBaseFragment {
    /**
     * Argument key for the forced security type in newInstance(int).
     */
    private static final String FORCE_SERVER_SECURITY_TYPE = "FORCE_SERVER_SECURITY_TYPE";
    private RelativeLayout mFingerLayout;
    private RelativeLayout mGestureLayout;
    private RelativeLayout mLoginDeviceLayout;
    private RelativeLayout mIdentifyLayout;
    private TextView mIdentifyTv;
    private SwitchButton fingerprintLockSwitchButton;
    private SwitchButton patternLockSwitchButton;
    SwitchButton face_verification_switch_button;
    private RelativeLayout face_verificationLayout;
    /**
     * Face status from the server; it stays null until isSupportFace gets a "200" response. "1"
     * leads to face collection and "2" to face verification, and only those two values show the
     * face row.
     */
    public String faceStatus;
    FaceApi faceFactory;
    private RelativeLayout rl_pattern_setting;
    private RelativeLayout rl_number_pick;
    private View layout_lock_interval;

    private TextView tev_picked_time;
    private OptionsPickerView<String> timePicker;
    private TextView tv_number_pick_des;
    /**
     * Index of the chosen picker entry. Because of how getTimeList builds the list, the index is
     * also the number of minutes, and 0 means no interval.
     */
    private int lockInterval;
    /**
     * Longer and shorter screen sides in pixels, used to resize the picker when the orientation
     * changes.
     */
    private int mMax = 0;
    int mMin = 0;
    private TextView mIdentifyDesc;

    /**
     * Labels for the picker. getTimeList rebuilds this list and the select listeners read from it.
     */
    private List<String> timelist = new ArrayList<>();

    /**
     * 0 means no forced type. A positive value hides the device and identity rows and lets
     * onBackClick refuse to leave.
     */
    private int forceServerSecurityType;

    /**
     * Without arguments the forced type stays 0, so every row keeps its normal visibility and back
     * always works.
     */
    public static SecuritySettingFragment newInstance() {
        return new SecuritySettingFragment();
    }

    public static SecuritySettingFragment newInstance(int forceServerSecurityType) {
        SecuritySettingFragment fragment = new SecuritySettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FORCE_SERVER_SECURITY_TYPE, forceServerSecurityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_setting;
    }

    /**
     * Arguments are read before init so the rows are built first and can then be hidden for a
     * forced type.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            forceServerSecurityType = getArguments().getInt(FORCE_SERVER_SECURITY_TYPE, 0);
        }
        init(view);
        initListener();
        // Only the argument value decides whether rows are hidden here; showTips(false) shows the
        // prompt as a toast.
        if (forceServerSecurityType > 0) {
            mLoginDeviceLayout.setVisibility(View.GONE);
            mIdentifyLayout.setVisibility(View.GONE);
            mIdentifyDesc.setVisibility(View.GONE);
            showTips(false);
        }
        // The SecurityUtils value replaces the argument after the rows have been hidden. It
        // therefore affects only the later back handling and dialog prompt, not the hiding above.
        if (SecurityUtils.forceSecurityType > 0) {
            forceServerSecurityType = SecurityUtils.forceSecurityType;
        }
    }

    private void init(View view) {
        if (view == null) {
            return;
        }
        // The default back handling is turned off and the left button goes through onBackClick, so
        // forced-setup screens can stop the user from leaving.
        getTopBar().setTitle(LanguageUtil.getTextFromId(mContext, "1777", "安全设置"));
        getTopBar().setDefaultBack(false);
        getTopBar().setToolBarClickListener(new TopBar.ToolBarClickListener() {
            @Override
            public void onClick(View v, TopBar.Type type) {
                if (type == TopBar.Type.LEFT_TYPE) {
                    SecuritySettingFragment.this.onBackClick();
                }
            }
        });
        TextView face_verification = view.findViewById(R.id.tv_face_verification);
        face_verification.setText(LanguageUtil.getTextFromId("56682", "人脸识别"));
        mFingerLayout = view.findViewById(R.id.finger);
        mGestureLayout = view.findViewById(R.id.gestures_password);
        face_verificationLayout = view.findViewById(R.id.face_verification);
        rl_pattern_setting = view.findViewById(R.id.rl_pattern_setting);
        mLoginDeviceLayout = view.findViewById(R.id.setting_login_device);
        rl_number_pick = view.findViewById(R.id.rl_number_pick);
        tv_number_pick_des = view.findViewById(R.id.tv_number_pick);
        mIdentifyLayout = view.findViewById(R.id.setting_identify_information);
        mIdentifyTv = view.findViewById(R.id.tv_setting_identify);

        mIdentifyDesc = view.findViewById(R.id.identify_des_tv);
        patternLockSwitchButton = view.findViewById(R.id.pattern_lock_switch_button);
        // The three switches do not respond to taps. Their checked state is set only by updateView
        // from the stored strategy, and taps on the surrounding rows drive the changes.
        patternLockSwitchButton.setClickable(false);
        fingerprintLockSwitchButton = view.findViewById(R.id.fingerprint_lock_switch_button);
        fingerprintLockSwitchButton.setClickable(false);
        face_verification_switch_button = view.findViewById(R.id.face_verification_switch_button);
        face_verification_switch_button.setClickable(false);
        // The stored value is a picker index, which equals the minutes (for example 15 is shown as
        // "15" plus the minutes unit); 0 shows the no-interval text.
        lockInterval = SecurityUtils.getLockInterval();
        if (lockInterval == 0) {
            tv_number_pick_des.setText(LanguageUtil.getTextFromId("52813", "无间隔"));
        } else {
            tv_number_pick_des.setText(lockInterval + LanguageUtil.getTextFromId("52812", "分钟"));
        }
        TextView tv_set_unlock_pattern = view.findViewById(R.id.tv_set_unlock_pattern);

        TextView tv_pattern= view.findViewById(R.id.tv_pattern);
        TextView tv_finger= view.findViewById(R.id.tv_finger);
        TextView tv_setting_login_device= view.findViewById(R.id.tv_setting_login_device);
        TextView tv_lock_interval= view.findViewById(R.id.tv_lock_interval);
        TextView tev_lock_des= view.findViewById(R.id.tev_lock_des);
        TextView tev_sec_des= view.findViewById(R.id.tev_sec_des);
        tv_set_unlock_pattern.setText(LanguageUtil.getTextFromId(getActivity(), "40283", "设置解锁图案"));
        tv_pattern.setText(LanguageUtil.getTextFromId(getActivity(), "40035", "手势密码"));
        tv_finger.setText(LanguageUtil.getTextFromId(getActivity(), "40036", "指纹识别"));
        tv_setting_login_device.setText(LanguageUtil.getTextFromId(getActivity(), "129847", "授权设备管理"));
        tv_lock_interval.setText(LanguageUtil.getTextFromId(getActivity(), "52816", "验证间隔"));
        tev_lock_des.setText(LanguageUtil.getTextFromId(getActivity(), "52817", "设置间隔多久后需要重新验证"));
        tev_sec_des.setText(LanguageUtil.getTextFromId(getActivity(), "52818", "开启后每次唤醒时都需要进行相应的验证"));
        mIdentifyTv.setText(LanguageUtil.getTextFromId(getActivity(), "175566", "真实身份认证"));
        mIdentifyDesc.setText(LanguageUtil.getTextFromId(getActivity(), "176511", "设置真实身份认证"));

        // If the factory gives no face API, isSupportFace makes no request and faceStatus stays
        // null, so the face row stays hidden.
        faceFactory = FaceFactory.getFaceApi();
        setIdentifyVisible();
        isSupportFace();
        // This first draw happens before the face status arrives, so the face row starts hidden
        // and appears only when isSupportFace's callback redraws the view.
        updateView();


    }

    /**
     * The identity row and its description show only when the app config's allowSecondCheck is
     * exactly "1"; null, empty or any other value hides both.
     */
    private void setIdentifyVisible() {
        String allowSecondCheck = AppApplication.config.allowSecondCheck;
        boolean visible = !TextUtils.isEmpty(allowSecondCheck) && "1".equals(allowSecondCheck);
        if (mIdentifyLayout != null) {
            mIdentifyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            mIdentifyDesc.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Connects each row's click to its action. Every action that changes the strategy ends in
     * updateView, either directly or through a callback.
     */
    private void initListener() {
        RxBindingUtils.setViewClicks(mFingerLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // On devices without fingerprint support the tap does nothing.
                if (SecurityUtils.supportFingerprint()) {
                    // The check mode follows the current switch: a checked switch asks for
                    // CLOSE_CHECK, an unchecked one for OPEN_CHECK.
                    SecurityUtils.checkSecurityStrategy(fingerprintLockSwitchButton.isChecked() ? SecurityUtils.SecurityMode.CLOSE_CHECK : SecurityUtils.SecurityMode.OPEN_CHECK, new CommonCallback<Object, Throwable>() {
                        @Override
                        public void onSuccess(Object o) {
                            // The returned mode decides the result: OPEN_CHECK saves fingerprint
                            // as the strategy and anything else clears it. A result that is not a
                            // SecurityMode changes nothing. Failures are ignored and the switch
                            // stays as drawn.
                            if (o instanceof SecurityUtils.SecurityMode) {
                                if (((SecurityUtils.SecurityMode) o) == SecurityUtils.SecurityMode.OPEN_CHECK) {
                                    SecurityUtils.saveSecurityStrategyType("VALUE_FINGERPRINT_LOCK");
                                } else {
                                    SecurityUtils.clearSecurityStrategyType();
                                }
                                updateView();
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {

                        }
                    });

                }
            }
        });
        RxBindingUtils.setViewClicks(mGestureLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Turning the pattern lock off first needs a CLOSE_CHECK to pass, and then the
                // strategy is cleared.
                if (patternLockSwitchButton.isChecked()) {
                    SecurityUtils.checkSecurityStrategy(SecurityUtils.SecurityMode.CLOSE_CHECK, new CommonCallback<Object, Throwable>() {
                        @Override
                        public void onSuccess(Object o) {
                            SecurityUtils.clearSecurityStrategyType();
                            updateView();
                        }

                        @Override
                        public void onFail(Throwable throwable) {

                        }
                    });
                } else {
                    // The switch is flipped for display only. PatternSetupCallback always calls
                    // updateView, which resets it from the stored strategy when the pattern is not
                    // saved.
                    patternLockSwitchButton.toggle();
                    MainHandler.postDelay(new PatternSetupRunnable(SecuritySettingFragment.this), 200);
                }
            }
        });
        // Turning face lock off needs a CLOSE_CHECK, like the pattern row. Turning it on goes
        // through openFaceButton, which depends on faceStatus.
        RxBindingUtils.setViewClicks(face_verificationLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (face_verification_switch_button.isChecked()) {
                    SecurityUtils.checkSecurityStrategy(SecurityUtils.SecurityMode.CLOSE_CHECK, new CommonCallback<Object, Throwable>() {
                        @Override
                        public void onSuccess(Object o) {
                            SecurityUtils.clearSecurityStrategyType();
                            updateView();
                        }

                        @Override
                        public void onFail(Throwable throwable) {

                        }
                    });
                } else {
                    openFaceButton();
                }
            }
        });
        RxBindingUtils.setViewClicks(rl_pattern_setting, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Changing an existing pattern needs a CLOSE_CHECK to pass first.
                SecurityUtils.checkSecurityStrategy(SecurityUtils.SecurityMode.CLOSE_CHECK, new CommonCallback<Object, Throwable>() {
                    @Override
                    public void onSuccess(Object o) {
                        // This is a plain start with no result callback, so the stored strategy
                        // and the switches are not redrawn here.
                        SetPatternActivity.startActivity(getActivity());

                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
            }
        });
        RxBindingUtils.setViewClicks(rl_number_pick, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A new picker is built on every tap. Its select listener runs when the custom
                // Finish button calls returnData.
                timePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes timelist, so it is saved both as the interval index
                        // and, through its label, as the description text.
                        String pickTime = timelist.get(options1);
                        tv_number_pick_des.setText(pickTime);
                        lockInterval = options1;
                        SecurityUtils.saveLockInterval(options1);
                        SecurityUtils.saveLockIntervalDes(pickTime);
                        AppToast.toastShort(LanguageUtil.getTextFromId(mContext, "52815", "保存成功"));
                    }
                }).setLayoutRes(R.layout.layout_lock_interval, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        initLockIntervalView(v);
                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        AppLog.e("onOptionsSelectChanged", options1 + "");
                        tev_picked_time.setText(timelist.get(options1));
                    }
                }).setContentTextSize(20).setItemVisibleCount(7).isDialog(false).setCyclic(false, false, false)
                        .setOutSideCancelable(true).build();
                timePicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
                // The list is rebuilt before each display, and the stored index moves the wheel to
                // the current setting.
                timePicker.setPicker(getTimeList());
                timePicker.setSelectOptions(lockInterval);
                timePicker.show();
                final ViewGroup contentContainer = timePicker.getDialogContainerLayout();
                final FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
                // The dialog container is anchored to the bottom end of its parent.
                lps.gravity = Gravity.BOTTOM | Gravity.END;
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The longer screen side goes to mMax and the shorter to mMin, whatever the
                    // current orientation. For example, 1080x2340 gives mMax 2340 and mMin 1080.
                    if (metrics.heightPixels > metrics.widthPixels) {
                        mMax = metrics.heightPixels;
                        mMin = metrics.widthPixels;
                    } else {
                        mMax = metrics.widthPixels;
                        mMin = metrics.heightPixels;
                    }
                    // The configuration callback is registered only when the activity manager
                    // reports a current activity; otherwise the width does not follow rotation.
                    if (AppActivityManager.getInstance() != null && AppActivityManager.getInstance().getCurrentActivity() != null) {
                        final Context callbacksOwner = AppActivityManager.getInstance().getCurrentActivity();
                        final ComponentCallbacks configCallbacks = new ComponentCallbacks() {
                            @Override
                            public void onConfigurationChanged(Configuration newConfig) {
                                if (newConfig != null && contentContainer != null) {
                                    // Portrait uses the shorter side as the width and landscape
                                    // the longer one, so the picker keeps filling the screen width
                                    // after a rotation.
                                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        lps.width = mMin;
                                    } else {
                                        lps.width = mMax;
                                    }
                                }
                            }

                            @Override
                            public void onLowMemory() {

                            }
                        };
                        callbacksOwner.registerComponentCallbacks(configCallbacks);
                        // This listener is set after the empty one above, so the callback
                        // registered on the activity is removed when the picker closes.
                        timePicker.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(Object o) {
                                callbacksOwner.unregisterComponentCallbacks(configCallbacks);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RxBindingUtils.setViewClicks(mLoginDeviceLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SettingContainActivity.launch(getActivity(), "TYPE_SETTING_DEVICE_LOCK_MANAGE");
            }
        });

        RxBindingUtils.setViewClicks(mIdentifyLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the identity page in the in-app web view, using the security setting link
                // from NewAPIConst.
                WebViewActivity.launch(mActivity, NewAPIConst.getLinkUrl(NewAPIConst.securitySettingUrl));
            }
        });
    }


    /**
     * Builds 31 entries: "1".."30" followed by the minutes unit, then the no-interval text added
     * at index 0. Each entry then sits at the index equal to its minutes, and that index is what
     * gets saved.
     */
    private List<String> getTimeList() {
        timelist.clear();
        for (int i = 1; i < 31; i++) {
            timelist.add(i + LanguageUtil.getTextFromId(mContext, "52812", "分钟"));
        }
        timelist.add(0, LanguageUtil.getTextFromId(mContext, "52813", "无间隔"));
        return timelist;
    }

    /**
     * Sets up the picker's custom layout. Finish sends the current selection to the select
     * listener and then closes the picker; Cancel closes it without saving.
     */
    private void initLockIntervalView(View view) {
        layout_lock_interval = view;
        tev_picked_time = view.findViewById(R.id.tev_picked_time);

        TextView tv_finish=view.findViewById(R.id.tv_finish);
        tv_finish.setText(LanguageUtil.getTextFromId("52849","完成"));
        tv_finish.setTextColor(ThemeUtils.getColorPrimary(getActivity()));

        TextView tev_cancel=view.findViewById(R.id.tev_cancel);
        tev_cancel.setText(LanguageUtil.getTextFromId("40290","取消"));
        tev_cancel.setTextColor(ThemeUtils.getColorPrimary(getActivity()));

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.returnData();
                timePicker.dismiss();
            }
        });
        tev_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.dismiss();
            }
        });


        // The bottom margin lifts the layout above the navigation bar, and the width matches the
        // top bar.
        int navigationHeight = NavBarUtil.getNavigationBarHeight(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_lock_interval.getLayoutParams();
        layoutParams.bottomMargin = navigationHeight;
        layoutParams.width = getTopBar().getWidth();
    }

    // Package access for the pattern setup callback
    RelativeLayout getPatternSettingLayout() {
        return rl_pattern_setting;
    }

    /**
     * Pattern is checked first, then fingerprint, then face, so only one switch is ever checked
     * and the first stored match wins. The change-pattern row shows only for pattern. In the face
     * branch the face row's visibility is left as it was, because it was already visible for the
     * user to turn face lock on.
     */
    final void updateView() {
        if (SecurityUtils.isOpenPattern()) {
            patternLockSwitchButton.setChecked(true);
            fingerprintLockSwitchButton.setChecked(false);
            face_verification_switch_button.setChecked(false);
            face_verificationLayout.setVisibility(faceVisible());
            rl_pattern_setting.setVisibility(View.VISIBLE);
        } else if (SecurityUtils.isOpenFinger()) {
            fingerprintLockSwitchButton.setChecked(true);
            patternLockSwitchButton.setChecked(false);
            face_verification_switch_button.setChecked(false);
            face_verificationLayout.setVisibility(faceVisible());
            rl_pattern_setting.setVisibility(View.GONE);
        } else if (SecurityUtils.isOpenFace()) {
            face_verification_switch_button.setChecked(true);
            patternLockSwitchButton.setChecked(false);
            fingerprintLockSwitchButton.setChecked(false);
            rl_pattern_setting.setVisibility(View.GONE);
        } else {
            patternLockSwitchButton.setChecked(false);
            fingerprintLockSwitchButton.setChecked(false);
            face_verification_switch_button.setChecked(false);
            face_verificationLayout.setVisibility(faceVisible());
            rl_pattern_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the row only when faceStatus is "1" or "2"; null, empty or any other value gives GONE.
     */
    private int faceVisible() {
        return StringUtil.isNotEmpty(faceStatus) && ("1".equals(faceStatus) || "2".equals(faceStatus)) ? View.VISIBLE : View.GONE;
    }

    /**
     * Requests the face status while a loading dialog is shown. The dialog is closed on both
     * success and error. Only a response whose code is "200" updates faceStatus and redraws the
     * view.
     */
    private void isSupportFace() {
        if (faceFactory != null) {
            AppDialogFragment loadingDialog = DialogUtils.getProgressAppDialogFragment(LanguageUtil.getTextFromId("57057", "正在加载..."));
            loadingDialog.showDialog(mActivity);
            EmOkHttp.get().url(NewAPIConst.getFaceStatusApi)
                    .build()
                    .enqueue(new JSONCallback() {
                        @Override
                        public void onResponse(JSONObject response, int id) {
                            try {
                                if (loadingDialog != null) {
                                    loadingDialog.dismissDialog();
                                }
                                // A non-200 code leaves faceStatus null, so the face row stays
                                // hidden.
                                if ("200".equals(Utils.getDataFromJson(response, "code"))) {
                                    JSONObject dataJSON = Utils.getJSONFromJson(response, "data");
                                    faceStatus = Utils.getDataFromJson(dataJSON, "faceStatus");
                                    updateView();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(NetException e) {
                            try {
                                if (loadingDialog != null) {
                                    loadingDialog.dismissDialog();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Status "1" starts face collection with the upload flag set and hands the result to
     * FaceCollectCallback. Status "2" starts verification. Any other status ignores the tap.
     */
    final void openFaceButton() {
        if ("1".equals(faceStatus)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("shouldUploadToServer", true);
            faceFactory.openFaceCollectionCallBackResults(mActivity, bundle, new FaceCollectCallback(this));
        } else if ("2".equals(faceStatus)) {
            FaceVertify(mActivity);
        }
    }

    /**
     * Opens face verification with the face title, using a new API instance from the factory, and
     * hands the result to FaceVerifyCallback.
     */
    public void FaceVertify(FragmentActivity mActivity) {
        Bundle bundle = new Bundle();
        bundle.putString("title", LanguageUtil.getTextFromId("56682", "人脸识别"));
        FaceFactory.getFaceApi().openFaceCallBackResults(mActivity, bundle, new FaceVerifyCallback(this),0,0);
    }


    /**
     * Types 1 and 3 share the pattern prompt, 2 gives the fingerprint prompt and 4 gives the face
     * prompt. Any other value, 0 included, shows nothing. With showDialog set, the prompt is a
     * dialog that can be closed only with its confirm button; otherwise it is a long toast.
     */
    private void showTips(boolean showDialog) {
        String tips = null;
        if (forceServerSecurityType == 2) {
            tips = LanguageUtil.getTextFromId("222121", "系统开启强制使用指纹识别安全校验功能，请开启");
        } else if (forceServerSecurityType == 1) {
            tips = LanguageUtil.getTextFromId("222122", "系统开启强制使用手势密码安全校验功能，请开启");
        } else if (forceServerSecurityType == 4) {
            tips = LanguageUtil.getTextFromId("222123", "系统开启强制使用人脸识别安全校验功能，请开启");
        } else if (forceServerSecurityType == 3) {
            tips = LanguageUtil.getTextFromId("222122", "系统开启强制使用手势密码安全校验功能，请开启");
        }
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (showDialog) {
            EMobileDialog dialog = new EMobileDialog(mActivity);
            dialog.setTitleText(LanguageUtil.getTextFromId("56799", "温馨提示"))
                    .setContentText(tips)
                    .showConfirmButton(true)
                    .showCancelButton(false)
                    .setConfirmClickListener(new EMobileDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(EMobileDialog emObileDialog) {
                            emObileDialog.dismissWithAnimation();
                        }
                    })
                    .setEMCanceledOnTouchOutside(false)
                    .setEMCancelable(false)
                    .show();
        } else {
            ToastUtils.showLong(tips);
        }

    }


    @Override
    public boolean onBackClick() {
        // While the forced setup check reports the setup as unfinished, back shows the blocking
        // dialog and returns true, so the user stays on this screen.
        if (SecurityUtils.checkNotFinishForceServerSecuritySet(forceServerSecurityType)) {
            showTips(true);
            return true;
        } else {
            return super.onBackClick();
        }
    }

    @Override
    protected boolean showFragTopBar() {
        return true;
    }
}

/*
 * Builds the chat-settings screen. When the view is created, init binds each row, seeding local
 * switches from the app cache or from the server chat info held by CommonRequestHelper, and writes
 * each toggle straight back to the cache. The bubble-colour and inner-group-external rows instead
 * send changes through PreferenceClient, and they update Constants, the cache or the row only
 * after the request succeeds. Feature flags decide which rows appear: chat limits,
 * burn-after-reading, voice-to-text, and the session-group entry, whose visibility arrives
 * asynchronously from the home-page menu.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.ColorPickActivity;
import com.zalmevel.app.businesskit.activity.PBaseFragment;
import com.zalmevel.app.businesskit.module.main.HomePageManager;
import com.zalmevel.app.businesskit.module.main.constant.HomePageMenuType;
import com.zalmevel.app.businesskit.module.main.model.HomePageMenuConfigInfo;
import com.zalmevel.app.businesskit.module.main.model.HomePageMenuItem;
import com.zalmevel.app.businesskit.module.me.ui.activity.SettingContainActivity;
import com.zalmevel.app.businesskit.util.ChatInfoUtils;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.OfflineAppHelper;
import com.zalmevel.app.businesslib.result.GetMsgInfo;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.widget.CommonFieldView;
import com.zalmevel.app.imlib.module.client.PreferenceClient;
import com.zalmevel.app.imlib.module.client.result.BaseResult;
import com.zalmevel.app.imlib.utils.ChatLimitManager;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.avoidOnResult.ActivityResultInfo;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.dialog.AppDialogFragment;
import com.zalmevel.app.util.dialog.DialogUtils;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.BaseObserver;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.rx.RxLifecycleUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.widget.view.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 消息设置
 *
 */
public class ChatSetFragment extends PBaseFragment implements View.OnClickListener {

    // 使用独立发送按钮
    private CommonFieldView send_style;


    //消息气泡设置
    private RelativeLayout layoutColorPicker;
    /**
     * Swatch for the current bubble colour, painted by init from the cache and repainted by
     * setPickedColor after a successful save.
     */
    private View viewPickedColor;

    //消息限制设置
    private CommonFieldView et_chat_limit_setting;
    //会话分组设置
    private CommonFieldView et_session_group_set;
    /**
     * Divider that is always hidden or shown together with et_session_group_set.
     */
    private View et_session_group_set_divide;
    //群发设置 现在只有一个内部加外部人
    private CommonFieldView et_add_outsiders;
    /**
     * Divider that is shown or hidden together with et_add_outsiders.
     */
    private View add_outsiders_divide;
    /**
     * Index into the two-option list built in init. saveRequest sends it to the server as index +
     * 1, and requestAddOutsidersSetting maps the stored "2" back to index 1.
     */
    private int addOutsidersType;

    private void init(View view) {
        if (view != null) {
            getTopBar().setTitle(LanguageUtil.getTextFromId(mContext, "227619", "消息设置"));
            // Default back is turned off so the left button goes through the listener below, which
            // finishes the screen.
            getTopBar().setDefaultBack(false);
            getTopBar().setToolBarClickListener(new TopBar.ToolBarClickListener() {
                @Override
                public void onClick(View view, TopBar.Type type) {
                    if (type == TopBar.Type.LEFT_TYPE) {
                        finish();
                    }
                }
            });
        }

        et_session_group_set = view.findViewById(R.id_2.et_session_group_set);
        et_session_group_set.setTitle(LanguageUtil.getTextFromId("134847", "自定义会话分组"));
        et_session_group_set_divide = view.findViewById(R.id_2.et_session_group_set_divide);
        // Opens the conversation-menu settings page hosted in SettingContainActivity.
        RxBindingUtils.setViewClicks(
                et_session_group_set,
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SettingContainActivity.launch(getActivity(), "TYPE_SETTING_CONVERSATION_MENU_SET");
                    }
                }
        );
        et_chat_limit_setting = view.findViewById(R.id_2.et_chat_limit_setting);
        et_chat_limit_setting.setTitle(LanguageUtil.getTextFromId("284853", "聊天限制配置"));
        RxBindingUtils.setViewClicks(et_chat_limit_setting, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OfflineAppHelper.openWebView(mActivity, NewAPIConst.permissionSetting);
            }
        });
        // Hidden unless ChatLimitManager reports the feature enabled.
        et_chat_limit_setting.setVisibility(ChatLimitManager.getInstance().isEnable() ?
                View.VISIBLE : View.GONE);
        // Must come after both session-group views are looked up, because it hides them at once
        // and may show them later from a callback.
        handleSessionGroupSetShow();


        send_style = view.findViewById(R.id_2.send_style);
        send_style.setTitle(LanguageUtil.getTextFromId("257115", "使用独立的发送按钮"));
        send_style.setSubTitle(LanguageUtil.getTextFromId("257116", "开启后，键盘上的发送按钮会被替换成换行"));
        // The cache holds the inverse of the switch: true means the keyboard key sends. A missing
        // key reads as false, so the switch starts checked.
        boolean hasEnterSend = AppCacheUtils.get("KEY_SETTING_ENTER_SEND", false);
        send_style.setChecked(!hasEnterSend);


        SwitchButton sw_vvt = view.findViewById(R.id_2.sw_vvt);
        ((TextView) view.findViewById(R.id_2.tv_vvt_desc)).setText(LanguageUtil.getTextFromId(getActivity(), "229552", "移动端语音消息自动转文字"));
        //语音自动转文字
        View setting_voice_vtt = view.findViewById(R.id_2.setting_voice_vtt);
        // The whole voice-to-text row is shown only when the server chat info enables it for the
        // app.
        boolean voiceT2TextEnable = getAppVoiceToTextEnable();
        String cacheVvtState = AppCacheUtils.get("KEY_SETTING_AUTO_VOICE_T_TXT", "");
        if (!voiceT2TextEnable) {
            //app 显示转文字开关关闭
            setting_voice_vtt.setVisibility(View.GONE);
        } else {
            setting_voice_vtt.setVisibility(View.VISIBLE);
            boolean stateOpen;
            // An empty cache falls back to the server default. A cached value wins and is
            // rewritten as "1" or "0", so any stored text other than "1" becomes "0".
            if (TextUtils.isEmpty(cacheVvtState)) {
                stateOpen = getAutoVvtState();
            } else {
                stateOpen = "1".equals(cacheVvtState);
                AppCacheUtils.putString("KEY_SETTING_AUTO_VOICE_T_TXT", stateOpen ? "1" : "0");
            }
            sw_vvt.setChecked(stateOpen, false);
            // The listener is attached after the initial state is set, so seeding the switch
            // writes nothing to the cache.
            sw_vvt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppCacheUtils.putString("KEY_SETTING_AUTO_VOICE_T_TXT", isChecked ? "1" : "0");
                }
            });
        }

        // Stores the inverse of the switch, matching how the value was read; the listener is
        // attached only after seeding.
        send_style.setOnCheckedChangeListener(new CommonFieldView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CommonFieldView widget, boolean isChecked) {
                AppCacheUtils.putBoolean("KEY_SETTING_ENTER_SEND", !isChecked);
            }
        });

        TextView tv_auto_img = view.findViewById(R.id_2.tv_auto_img);
        tv_auto_img.setText(LanguageUtil.getTextFromId("229553", "移动网络下自动下载原图"));
        SwitchButton sw_btn = view.findViewById(R.id_2.sw_btn);
        // A missing key defaults to true, so original images download on mobile networks until the
        // user turns this off.
        sw_btn.setChecked(AppCacheUtils.get("KEY_SETTING_DOWNLOAD_IMG_NET", true));
        sw_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppCacheUtils.putBoolean("KEY_SETTING_DOWNLOAD_IMG_NET", isChecked);
            }
        });

        //消息气泡颜色选择
        layoutColorPicker = view.findViewById(R.id_2.layout_color_picker);

        TextView tvColorPickerTitle = view.findViewById(R.id_2.tv_color_picker);
        viewPickedColor = view.findViewById(R.id_2.view_picked_color);

        tvColorPickerTitle.setText(LanguageUtil.getTextFromId(mContext, "218522", "气泡设置"));
        // Clicks are handled in onClick, which opens the colour picker.
        layoutColorPicker.setOnClickListener(this);

        //设置之前选择的颜色
        String cachePickedColor = Utils.getPickColorFromCache();
        try {
            // An empty cached colour means the theme default. A malformed string makes
            // Color.parseColor throw, which is caught and leaves the swatch unpainted.
            int colorBackground = TextUtils.isEmpty(cachePickedColor) ? ImThemeUtils.getChatBubbleColor(mContext) : Color.parseColor(cachePickedColor);
            viewPickedColor.setBackground(Utils.getGradientDrawable(SizeUtils.dp2px(3f), colorBackground));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //内部群加 外部人设置
        add_outsiders_divide = view.findViewById(R.id_2.add_outsiders_divide);
        et_add_outsiders = view.findViewById(R.id_2.et_add_outsiders);
        et_add_outsiders.setTitle(LanguageUtil.getTextFromId(getActivity(), "238735", "内部群加外部人"));
        // The row is shown only when getInnerAddExternal() returns 3; any other value hides it and
        // skips the current-setting lookup.
        if (ChatInfoUtils.getInnerAddExternal() == 3) {
            add_outsiders_divide.setVisibility(View.VISIBLE);
            et_add_outsiders.setVisibility(View.VISIBLE);
            // Option order matters, because each position is the index that gets saved.
            ArrayList<String> list = new ArrayList<>();
            list.add(LanguageUtil.getTextFromId("238733", "每次弹窗询问"));
            list.add(LanguageUtil.getTextFromId("238736", "直接添加不再询问"));
            RxBindingUtils.setViewClicks(
                    et_add_outsiders,
                    new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (getActivity() != null)
                                new EMobileDialog(getActivity(), 8)
                                        .setListData(list)
                                        .setTitleText(LanguageUtil.getTextFromId("238735", "内部群加外部人"))
                                        .setListItemSize(16.0F)
                                        .setListItemGravity(Gravity.CENTER)
                                        .showConfirmButton(false)
                                        .setOnClickItemListener((p, str) -> {
                                            // getActivity() is checked again when an item is
                                            // picked, not only when the row was clicked. Here p is
                                            // the zero-based option index and str its label.
                                            if (getActivity() != null)
                                                ChatSetFragment.this.saveRequest(p, str);
                                        }).show();
                        }

                    }
            );
            // Shows the current choice from Constants.innerAddExternal.
            requestAddOutsidersSetting(list);
        } else {
            add_outsiders_divide.setVisibility(View.GONE);
            et_add_outsiders.setVisibility(View.GONE);
        }

        //阅后即焚设置入口
        CommonFieldView burn_style = view.findViewById(R.id_2.burn_style);
        // Shown only when ChatInfoUtils reports burn-after-reading enabled.
        if (ChatInfoUtils.isEnableBurnMsg()) {
            burn_style.setVisibility(View.VISIBLE);
        } else {
            burn_style.setVisibility(View.GONE);
        }

        burn_style.setTitle(LanguageUtil.getTextFromId("265380", "阅后即焚"));
        RxBindingUtils.setViewClicks(burn_style, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the burn-after-reading rule page, titled with the text for id 265380.
                OfflineAppHelper.openWebView(
                        ChatSetFragment.this.getActivity(),
                        NewAPIConst.BurnMsgRuleUrl,
                        LanguageUtil.getTextFromId("265380", "阅后即焚")
                );
            }
        });

    }

    //appVoiceToTextEnable
    private boolean getAppVoiceToTextEnable() {
        // Returns true only when the cached chat info reports "1". Any exception, such as from
        // null data or null chatInfo, is swallowed and yields false.
        try {
            GetMsgInfo data = CommonRequestHelper.getHelper().getMsgInfoData();
            return "1".equals(data.chatInfo.getAppVoiceToTextEnable());
        } catch (Exception e) {
        }
        return false;
    }

    //移动端是否开启自动转换
    private boolean getAutoVvtState() {
        // Requires both the app-level enable flag and appVoiceToText == 1; anything else, or an
        // exception, gives false.
        try {
            GetMsgInfo data = CommonRequestHelper.getHelper().getMsgInfoData();
            if (getAppVoiceToTextEnable() && data.chatInfo.getAppVoiceToText() == 1) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eteams_setting_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init runs after super so the inflated views can be found.
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    protected boolean showFragTopBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the bubble-colour row registers this fragment as its click listener.
        if (v == layoutColorPicker) {
            Intent intent = new Intent(getActivity(), ColorPickActivity.class);
            AvoidOnResult avoidOnResult = new AvoidOnResult(getActivity());
            // AvoidOnResult delivers the picker result as a stream observed on the main thread and
            // bound to the activity lifecycle.
            avoidOnResult.startForResult(intent).observeOn(AndroidSchedulers.mainThread())
                    .as(RxLifecycleUtils.autoBindLifecycle(getActivity())).subscribe(new BaseObserver<ActivityResultInfo>() {
                @Override
                public void onSuccess(ActivityResultInfo result) {
                    // Cancelled or other non-OK results are ignored.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String stringExtra = data.getStringExtra("selectColor");
                            // If the extra is absent, isDefault reads as true, so the colour
                            // resets to the theme default.
                            boolean isDefault = data.getBooleanExtra("isDefault", true);
                            if (stringExtra != null) {
                                //去掉透明度通道
                                if (stringExtra.length() == 9) {
                                    if (stringExtra.startsWith("#ff")) {
                                        stringExtra = stringExtra.replace("#ff", "#");
                                    } else if (stringExtra.startsWith("#FF")) {
                                        stringExtra = stringExtra.replace("#FF", "#");
                                    }
                                }
                            }
                            // Runs whenever result data is present, even when selectColor is null.
                            ChatSetFragment.this.setPickedColor(isDefault, stringExtra);
                        }
                    }
                }

                // Failures are ignored, so the swatch stays as it was.
                @Override
                public void onFail(Throwable throwable) {

                }
            });

        }
    }


    /**
     * Saves the bubble colour to the server, sending an empty string for the default. Only on
     * success are Constants.bubbleColor, the local cache and the swatch updated; a failed save
     * only shows a toast.
     */
    public void setPickedColor(boolean isDefault, String selectColor) {
        final AppDialogFragment loadingDialog = DialogUtils.getProgressAppDialogFragment("");
        // The dialog is dismissed in both the success and the error callback.
        loadingDialog.showDialog(mActivity);
        final String color = isDefault ? "" : selectColor;
        PreferenceClient.getInstance().saveChatCardColor(color).compose(
                RxThreadUtils.singleToMain()
        ).as(autoBindLifecycle()).subscribe(
                new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        loadingDialog.dismiss();
                        try {
                            Constants.bubbleColor = color;
                            Utils.saveNetPickColorToCache(Constants.bubbleColor);

                            if (viewPickedColor != null) {
                                // The colour comes from isDefault, not from color: the default
                                // path paints the theme bubble colour, and the custom path parses
                                // selectColor.
                                int colorBackground = isDefault ? ImThemeUtils.getChatBubbleColor(mContext) : Color.parseColor(selectColor);
                                viewPickedColor.setBackground(Utils.getGradientDrawable(SizeUtils.dp2px(3f), colorBackground));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(LanguageUtil.getTextFromId("57363", "保存失败"));
                    }
                }
        );
    }

    /**
     * 内部群加外部人当前设置展示
     *
     * @param list 选项列表
     */
    private void requestAddOutsidersSetting(ArrayList<String> list) {
        // An empty Constants.innerAddExternal leaves addOutsidersType and the row text unchanged.
        // "2" selects index 1, and any other non-empty value selects index 0.
        if (!TextUtils.isEmpty(Constants.innerAddExternal)) {
            addOutsidersType = 0;
            if ("2".equals(Constants.innerAddExternal)) {
                addOutsidersType = 1;
            } else {
                addOutsidersType = 0;
            }
            if (et_add_outsiders != null)
                et_add_outsiders.setContent(list.get(addOutsidersType));
        }
    }

    private void saveRequest(final int p, String str) {
        // Sends p + 1, so index 0 is stored as 1 and index 1 as 2, which matches the "2" check in
        // requestAddOutsidersSetting.
        PreferenceClient.getInstance().saveInnerAddExternal(p + 1).as(autoBindLifecycle()).subscribe(
                new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult data) throws Exception {
                        boolean isSuccess = false;
                        // Only a non-null result with code 200 counts as success. Anything else
                        // shows the same toast as a request error, and addOutsidersType and the
                        // row text stay as they were.
                        if (data != null && data.getCode() == 200) {
                            isSuccess = true;
                            addOutsidersType = p;
                            if (et_add_outsiders != null)
                                et_add_outsiders.setContent(str);
                        }
                        if (!isSuccess) {
                            ToastUtils.showShort(LanguageUtil.getTextFromId("57363", "保存失败"));
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(LanguageUtil.getTextFromId("57363", "保存失败"));
                    }
                }
        );
    }

    private void handleSessionGroupSetShow() {
        // Hidden first, so the entry stays hidden if the menu is null, has no items or has no
        // message-type item.
        et_session_group_set.setVisibility(View.GONE);
        et_session_group_set_divide.setVisibility(View.GONE);
        HomePageManager.getInstance().getHomePageMenuWithCache(true)
                .as(autoBindLifecycle())
                .subscribe(new Consumer<HomePageMenuConfigInfo>() {
                    @Override
                    public void accept(HomePageMenuConfigInfo info) {
                        if (info == null || info.itemList == null) {
                            return;
                        }
                        // Only the first message-type item decides visibility, because the loop
                        // returns right after it.
                        for (HomePageMenuItem item : info.itemList) {
                            if (item == null
                                    || item.homePageMenuAction == null
                                    || item.homePageMenuAction.menuType != HomePageMenuType.message) {
                                continue;
                            }
                            boolean isOpen = AppCacheUtils.get(
                                    CacheType.DEFAULT,
                                    "KEY_NAV_HASE_MESSAGE_KEY",
                                    false
                            );
                            // A null service skips the chat-info checks, so visibility then
                            // depends only on the cached KEY_NAV_HASE_MESSAGE_KEY flag.
                            IGetBusinessKitService getBusinessKitService = EmobileServiceLoader.load(IGetBusinessKitService.class);
                            //消息导航已开启且会话分组可用时显示入口
                            if (isOpen && (getBusinessKitService == null ||
                                    (getBusinessKitService.isChatInfoOpen() && getBusinessKitService.isChatInfoConGroup()))) {
                                et_session_group_set.setVisibility(View.VISIBLE);
                                et_session_group_set_divide.setVisibility(View.VISIBLE);
                            } else {
                                et_session_group_set.setVisibility(View.GONE);
                                et_session_group_set_divide.setVisibility(View.GONE);
                            }
                            return;
                        }
                    }
                });
    }
}

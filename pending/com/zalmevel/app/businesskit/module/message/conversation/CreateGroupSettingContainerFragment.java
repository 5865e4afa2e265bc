/*
 * Lets the user adjust a group before it is created: name, avatar, dynamic member rules, normal or
 * topic type, permission switches, read state and how much history new members may see. It then
 * hands the edited CreateGroupParam back to the opener. The param arrives in the arguments and is
 * read in onCreate; onViewCreated then loads the business service, fills the views and attaches
 * click handlers. Toggles flip a field and its row, while editors, the rules web page and the
 * picture picker report back through callbacks that update fields such as avatar and jsApiRules or
 * the row texts. Pressing create runs handleCreateGroupParam, which folds all of that state into
 * the param's Attr, and then gotoCloseCreateGroup returns the param as an activity or fragment
 * result and closes the page.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalmevel.app.basekit.base.BaseFragment;
import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.PBaseFragment;
import com.zalmevel.app.businesskit.auth.SecretChatAuthManager;
import com.zalmevel.app.businesskit.module.message.manager.MessageManager;
import com.zalmevel.app.businesskit.module.message.model.UploadFileInfo;
import com.zalmevel.app.businesskit.picture.PictureSelector;
import com.zalmevel.app.businesskit.picture.entity.LocalMedia;
import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.businesskit.util.ChatInfoUtils;
import com.zalmevel.app.businesskit.util.EtFileUtils;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.imagepreview.ImagePreview;
import com.zalmevel.app.imagepreview.bean.ImageInfo;
import com.zalmevel.app.imkit.ContainerActivity;
import com.zalmevel.app.imkit.fragment.CommonEditFragment;
import com.zalmevel.app.imkit.fragment.GroupChatRecordLimitFragment;
import com.zalmevel.app.imkit.ui.GroupChatRecordLimitActivity;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.widget.CommonFieldView;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.model.Attr;
import com.zalmevel.app.imlib.model.CreateGroupExt;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.model.Rules;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.sdk.param.CreateGroupParam;
import com.zalmevel.app.network.callback.ProgressResult;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.file.download.FileDownLoadConfig;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.BaseSubscriber;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.task.AppTask;
import com.zalmevel.app.util.task.Callback;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.command.grouprule.JsApiGetGroupRules;
import com.zalmevel.app.web.command.grouprule.JsApiRules;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CreateGroupSettingContainerFragment extends PBaseFragment {
    /**
     * Key for the incoming argument and also for the outgoing result bundle in
     * gotoCloseCreateGroup.
     */
    public static final String EXTRA_CREATE_GROUP_PARAM = "EXTRA_CREATE_GROUP_PARAM";
    /**
     * The two type codes only drive this page; handleGroupType turns them into CreateGroupParam
     * flag 0 or 16.
     */
    private static final int CREATE_GROUP_TYPE_NORMAL = 0; //普通群聊类型
    private static final int CREATE_GROUP_TYPE_TOPIC = 1; //话题群聊类型
    public static final String EXTRA_IS_ONLY_TOPIC_GROUP = "EXTRA_IS_ONLY_TOPIC_GROUP"; //是否仅封装为话题群聊入口
    private CommonFieldView etGroupName;
    /**
     * Package-visible like ivAvatar, avatar and jsApiRules; the callback classes in this package
     * read and write these fields directly.
     */
    CommonFieldView etGroupRule;
    private CommonFieldView etGroupSecret;
    private TextView tvGroupAvatarTitle;
    private TextView tvGroupAvatarSubTitle;
    private RelativeLayout rlAvatar;
    ImageView ivAvatar;
    /**
     * File id of the uploaded avatar, not a URL. It stays null until an upload completes; once
     * set, it adds MASK_AVATAR at create time and the preview entry to the avatar dialog.
     */
    String avatar;
    private CommonFieldView etIdentityVerify;
    private CommonFieldView etManageGroup;
    private CommonFieldView etGroupInviteJoin;
    private CommonFieldView etGroupReadState;
    private CommonFieldView etLookHistory;
    private TextView tvCreate;

    private CommonFieldView etGroupType;
    private CommonFieldView etTopicDesc;
    private CommonFieldView etSecretTopic;
    private CommonFieldView etTopicEndRemind;

    private IGetBusinessKitService mBusinessService;

    private CreateGroupParam createGroupParam;
    /**
     * Name as first shown, after the 200-character cut, or null when none was given.
     * gotoCloseCreateGroup compares the final name with it to choose create_flag.
     */
    private String originGroupName;
    /**
     * Starting switch states mirrored onto the rows by initView; handleGroupType may later reset
     * canSecretTopic and topicEndRemind when the type changes.
     */
    private boolean canOwnerOrManagerManage = true;
    private boolean canOwnerOrManagerAddMember = false;
    private boolean canShowReadState = true;
    private boolean canSecretTopic = false;
    private boolean isOnlyTopicGroup; //是否仅封装为话题群聊入口
    private boolean topicEndRemind = true;

    /**
     * Forced to topic by handleGroupType when isOnlyTopicGroup is set; otherwise only the type
     * dialog changes it.
     */
    private int groupType = CREATE_GROUP_TYPE_NORMAL;

    /**
     * Last result of the rules web page. It stays null until one arrives; when non-null, its rule
     * list is copied into Attr and MASK_GROUP_RULES is added.
     */
    JsApiRules jsApiRules;

    /**
     * onCreate reads both arguments back. A null param is tolerated until create time, when
     * handleCreateGroupParam replaces it with an empty one.
     */
    public static CreateGroupSettingContainerFragment newInstance(CreateGroupParam createGroupParam, boolean isOnlyTopicGroup) {
        CreateGroupSettingContainerFragment fragment = new CreateGroupSettingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_CREATE_GROUP_PARAM, createGroupParam);
        bundle.putBoolean(EXTRA_IS_ONLY_TOPIC_GROUP, isOnlyTopicGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_group_setting_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the param stays null and isOnlyTopicGroup stays false.
        if (getArguments() != null) {
            createGroupParam = getArguments().getParcelable(EXTRA_CREATE_GROUP_PARAM);
            isOnlyTopicGroup = getArguments().getBoolean(EXTRA_IS_ONLY_TOPIC_GROUP, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before initView because initView and handleGroupType read it for the history
        // limit and topic availability; both callers handle a null service.
        mBusinessService = EmobileServiceLoader.load(IGetBusinessKitService.class);
        initView(view);
        initListener();
    }

    @Override
    protected boolean showFragTopBar() {
        return true;
    }

    /**
     * Sets the subtitles that differ between topic and normal groups. It runs at the end of every
     * handleGroupType call, so the texts follow the current type. The topic history subtitle gets
     * its 0 to 500 range through String.format.
     */
    private void initViewTips() {

        if (groupType == CREATE_GROUP_TYPE_TOPIC) {
            tvGroupAvatarTitle.setText(LanguageUtil.getTextFromId("178913", "话题头像"));
            etGroupName.setSubTitle(LanguageUtil.getTextFromId("178912", "默认为话题成员名称组成"));
            tvGroupAvatarSubTitle.setText(LanguageUtil.getTextFromId("178914", "默认为根据话题成员头像自动生成"));
            etGroupRule.setSubTitle(LanguageUtil.getTextFromId("178916", "设置该话题的话题成员动态规则，设置后规则内话题成员会根据规则变动而更新"));
            etManageGroup.setSubTitle(LanguageUtil.getTextFromId("178917", "话题头像、话题名称、话题公告"));
            etGroupInviteJoin.setSubTitle(LanguageUtil.getTextFromId("178918", "开启后，仅群主和群管理员可通过话题成员或@群外人直接添加新成员"));
            etLookHistory.setSubTitle(String.format(LanguageUtil.getTextFromId("191254","设置新成员入话题查看最近聊天记录数，可设置范围：%d-%d"),0,500));

        } else {
            etGroupRule.setSubTitle(LanguageUtil.getTextFromId("225456", "设置该群的群成员动态规则、设置后规则内群成员会根据规则变动而更新"));
            tvGroupAvatarTitle.setText(LanguageUtil.getTextFromId("107726", "群头像"));
            etGroupName.setSubTitle(LanguageUtil.getTextFromId("107725", "默认为群成员名称组成"));
            tvGroupAvatarSubTitle.setText(LanguageUtil.getTextFromId("107727", "默认为根据群成员头像自动生成"));
            etManageGroup.setSubTitle(LanguageUtil.getTextFromId("85732", "群头像、群名称、群公告"));
            etGroupInviteJoin.setSubTitle(LanguageUtil.getTextFromId("85736", "开启后，仅群主和群管理员可直接添加新成员"));
            etLookHistory.setSubTitle(LanguageUtil.getTextFromId("145877", "设置新成员入群查看最近聊天记录数，可设置范围：0-500"));
        }
    }

    /**
     * A null root returns before anything is bound. Every row is looked up first, then fixed
     * titles, the param's name and the switch states are applied; handleGroupType runs last
     * because it writes to the bound rows.
     */
    private void initView(View rootView) {
        if (rootView == null) {
            return;
        }
        getTopBar().setTitle(LanguageUtil.getTextFromId("107730", "群组设置"));
        etGroupName = rootView.findViewById(R.id.et_group_name);
        etGroupRule = rootView.findViewById(R.id.et_group_rule);
        etGroupSecret = rootView.findViewById(R.id.et_group_open_check);
        tvGroupAvatarTitle = rootView.findViewById(R.id.tv_group_avatar_title);
        tvGroupAvatarSubTitle = rootView.findViewById(R.id.tv_group_avatar_sub_title);
        rlAvatar = rootView.findViewById(R.id.rl_avatar);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        etIdentityVerify = rootView.findViewById(R.id.et_identity_verify);
        etManageGroup = rootView.findViewById(R.id.et_manage_group);
        etGroupInviteJoin = rootView.findViewById(R.id.et_group_invite_join);
        etGroupReadState = rootView.findViewById(R.id.et_group_read_state);
        etLookHistory = rootView.findViewById(R.id.et_look_history);
        tvCreate = rootView.findViewById(R.id.tv_create);

        etGroupType = rootView.findViewById(R.id.et_group_type);
        etTopicDesc = rootView.findViewById(R.id.et_topic_desc);
        etSecretTopic = rootView.findViewById(R.id.et_secret_topic);
        etTopicEndRemind = rootView.findViewById(R.id.et_topic_end_remind);

        // The avatar row exists only when ChatInfoUtils allows editing the group avatar.
        rlAvatar.setVisibility(ChatInfoUtils.isCanEditGroupAvatar() ? View.VISIBLE : View.GONE);

        etGroupType.setTitle(LanguageUtil.getTextFromId("101772", "群聊类型"));
        etTopicDesc.setTitle(LanguageUtil.getTextFromId("121639", "话题描述"));

        etSecretTopic.setTitle(LanguageUtil.getTextFromId("122026", "私密话题"));
        etSecretTopic.setSubTitle(LanguageUtil.getTextFromId("122653", "开启后该群聊便不会在关联会话/事项中显示群聊入口"));

        etGroupSecret.setTitle(LanguageUtil.getTextFromId("119512", "身份校验"));
        etGroupSecret.setSubTitle(LanguageUtil.getTextFromId("119513", "查看聊天时需要进行身份校验"));

        etTopicEndRemind.setTitle(LanguageUtil.getTextFromId("293262", "话题结束提醒"));
        etTopicEndRemind.setSubTitle(LanguageUtil.getTextFromId("293978", "长时间未活跃时，系统提醒群主/管理员结束话题"));

        etGroupName.setTitle(LanguageUtil.getTextFromId("41559", "群名称"));

        etIdentityVerify.setTitle(LanguageUtil.getTextFromId("114878", "身份校验"));
        etIdentityVerify.setSubTitle(LanguageUtil.getTextFromId("114578", "查看聊天时需要进行身份校验"));
        etManageGroup.setTitle(LanguageUtil.getTextFromId("85731", "仅群主或群管理员可管理"));
        etGroupInviteJoin.setTitle(LanguageUtil.getTextFromId("85735", "仅群主或群管理员可添加新成员"));
        etGroupReadState.setTitle(LanguageUtil.getTextFromId("84746", "消息阅读状态"));
        etGroupReadState.setSubTitle(LanguageUtil.getTextFromId("85775", "显示消息的阅读状态信息"));
        etLookHistory.setTitle(LanguageUtil.getTextFromId("85737", "新成员可查看聊天记录"));
        etLookHistory.setSubTitle(LanguageUtil.getTextFromId("145877", "设置新成员入群查看最近聊天记录数，可设置范围：0-500"));

        // The default history limit comes from the service. Without a service the row stays empty:
        // handleNewMemberSeeHistory then starts at 0, and handleCreateGroupParam writes no history
        // value.
        if (mBusinessService != null) {
            int limitNum = mBusinessService.getNewMemberMsgLimit();
            etLookHistory.setContent(String.valueOf(limitNum));
        }
        tvCreate.setText(LanguageUtil.getTextFromId("96753", "创建"));
        tvCreate.setBackground(Utils.getGradientDrawable(SizeUtils.dp2px(6), ImThemeUtils.getPrimaryColor(mContext)));

        // Names over 200 characters are cut to 200, the same cap the name editor receives through
        // EXTRA_MAX_CHARACTER. For example, a 230-character name keeps its first 200 characters
        // and a toast is shown.
        if (createGroupParam != null && !TextUtils.isEmpty(createGroupParam.getName())) {
            if (createGroupParam.getName().length() > 200) {
                createGroupParam.setName(createGroupParam.getName().substring(0, 200));
                AppToast.toastShort(LanguageUtil.getTextFromId("122291", "字数超上限，已自动为您修改"));
            }
            etGroupName.setContent(createGroupParam.getName());
            originGroupName = createGroupParam.getName();
        } else {
            etGroupName.setContent(LanguageUtil.getTextFromId("65940", "未设置"));
            originGroupName = null;
        }
        // Rows start in step with the fields, so each toggle keeps field and row matching.
        etManageGroup.setChecked(canOwnerOrManagerManage);
        etGroupInviteJoin.setChecked(canOwnerOrManagerAddMember);
        etGroupReadState.setChecked(canShowReadState);

        etSecretTopic.setChecked(canSecretTopic);
        etTopicEndRemind.setChecked(topicEndRemind);

        // Rule row and identity-check row are shown or hidden purely by ChatInfoUtils
        // configuration.
        if (ChatInfoUtils.isGroupSetRule()) {
            etGroupRule.setVisibility(View.VISIBLE);
        } else {
            etGroupRule.setVisibility(View.GONE);
        }

        if (ChatInfoUtils.isOpenSecrestChat()) {
            etGroupSecret.setVisibility(View.VISIBLE);
        } else {
            etGroupSecret.setVisibility(View.GONE);
        }

        handleGroupType();
    }

    /**
     * Called once at startup and after each type choice. Topic mode shows the description row, the
     * end-reminder row when that feature is on, and the secret switch only for the topic-only
     * entry. Normal mode hides all three and clears canSecretTopic, so a hidden switch leaves no
     * secret-topic choice behind. The param's flag becomes 0 for normal and 16 for topic.
     */
    private void handleGroupType() {
        if (isOnlyTopicGroup) {
            groupType = CREATE_GROUP_TYPE_TOPIC;
            etGroupType.setVisibility(View.GONE);
        } else {
            boolean isHasTopic = mBusinessService != null && mBusinessService.isHasTopic();
            etGroupType.setVisibility(isHasTopic ? View.VISIBLE : View.GONE);
        }

        if (groupType == CREATE_GROUP_TYPE_NORMAL) {
            etGroupType.setContent(LanguageUtil.getTextFromId("101775", "普通群聊"));
            etTopicEndRemind.setVisibility(View.GONE);
            etTopicDesc.setVisibility(View.GONE);
            etSecretTopic.setVisibility(View.GONE);
            canSecretTopic = false;
            if (createGroupParam != null) {
                createGroupParam.setFlag(0);
            }
        } else if (groupType == CREATE_GROUP_TYPE_TOPIC) {
            etGroupType.setContent(LanguageUtil.getTextFromId("101777", "话题群聊"));
            etTopicEndRemind.setVisibility(ChatInfoUtils.isTopicEndReminderOn() ? View.VISIBLE : View.GONE);
            etTopicDesc.setVisibility(View.VISIBLE);
            if (isOnlyTopicGroup) {
                etSecretTopic.setVisibility(View.VISIBLE);
            } else {
                etSecretTopic.setVisibility(View.GONE);
                canSecretTopic = false;
            }
            // Every switch to topic turns the end reminder back on, replacing an earlier off
            // choice.
            topicEndRemind = true;
            etTopicEndRemind.setChecked(topicEndRemind);
            if (createGroupParam != null) {
                createGroupParam.setFlag(16);
            }
        }

        initViewTips();
    }


    /**
     * Wires every click through RxBindingUtils.setViewClicks. Boolean rows flip a field and mirror
     * it on the row. The identity-check row keeps no field; its checked state is read straight
     * from the view at create time.
     */
    private void initListener() {
        RxBindingUtils.setViewClicks(etGroupSecret, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                etGroupSecret.setChecked(!etGroupSecret.isChecked());
            }
        });
        RxBindingUtils.setViewClicks(etGroupRule, o -> {
            // 进入群规则页面
            openGroupRules();
        });
        RxBindingUtils.setViewClicks(etGroupName, o -> {
            // Two routes to the same editor. In activity mode an Intent to ContainerActivity goes
            // through AvoidOnResult; otherwise CommonEditFragment opens through the fragment
            // manager. Both return the text under EXTRA_RESULT and end in setName.
            if (AppLandModeManager.getInstance().isActivityMode(requireActivity())) {
                AvoidOnResult avoidOnResult = new AvoidOnResult(requireActivity());
                avoidOnResult.startForResult(getEditNameIntent(), (requestCode, resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String name = data.getStringExtra("EXTRA_RESULT");
                        setName(name);
                    }
                });
            } else {
                AppFragmentInterfaceManager.getInstance().startFragmentForResult(requireActivity(), CommonEditFragment.newInstance(getEditNameBundle()), bundle -> {
                    if (bundle != null) {
                        String name = bundle.getString("EXTRA_RESULT");
                        setName(name);
                    }
                });
            }


        });

        RxBindingUtils.setViewClicks(rlAvatar, o -> {
            // 更改群头像
            handleAvatarDialog();
        });

        RxBindingUtils.setViewClicks(etManageGroup, o -> {
            // 更改群管理
            canOwnerOrManagerManage = !canOwnerOrManagerManage;
            etManageGroup.setChecked(canOwnerOrManagerManage);
        });
        RxBindingUtils.setViewClicks(etGroupInviteJoin, o -> {
            // 更改群添加成员
            canOwnerOrManagerAddMember = !canOwnerOrManagerAddMember;
            etGroupInviteJoin.setChecked(canOwnerOrManagerAddMember);
        });

        RxBindingUtils.setViewClicks(etGroupReadState, o -> {
            // 已读消息状态
            canShowReadState = !canShowReadState;
            etGroupReadState.setChecked(canShowReadState);
        });

        RxBindingUtils.setViewClicks(etLookHistory, o -> {
            // 新成员查看历史记录
            handleNewMemberSeeHistory();
        });

        RxBindingUtils.setViewClicks(tvCreate, o -> {
            // 创建群聊
            if (etGroupSecret != null && etGroupSecret.isChecked()) {
                SecretChatAuthManager.getInstance().authOpenSecretChat(getActivity(), null, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        gotoCreateGroupMethod();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        AppToast.toastShort(errorMsg.getErrorMsg());
                    }
                });
            } else {
                gotoCreateGroupMethod();
            }

        });

        RxBindingUtils.setViewClicks(etGroupType, o -> {
            // 群聊类型选择
            showGroupTypeDialog();
        });
        // Same two editor routes as the name row, ending in setTopicDesc with the EXTRA_RESULT
        // text.
        RxBindingUtils.setViewClicks(etTopicDesc, o -> {
            // 话题描述
            if (AppLandModeManager.getInstance().isActivityMode(requireActivity())) {
                AvoidOnResult avoidOnResult = new AvoidOnResult(requireActivity());
                avoidOnResult.startForResult(getEditTopicDescIntent(), (requestCode, resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String desc = data.getStringExtra("EXTRA_RESULT");
                        setTopicDesc(desc);
                    }
                });
            } else {
                AppFragmentInterfaceManager.getInstance().startFragmentForResult(requireActivity(), CommonEditFragment.newInstance(getEditTopicDescBundle()), bundle -> {
                    if (bundle != null) {
                        String desc = bundle.getString("EXTRA_RESULT");
                        setTopicDesc(desc);
                    }
                });
            }
        });
        RxBindingUtils.setViewClicks(etSecretTopic, o -> {
            // 是否可见话题
            canSecretTopic = !canSecretTopic;
            etSecretTopic.setChecked(canSecretTopic);
        });
        RxBindingUtils.setViewClicks(etTopicEndRemind, o -> {
            // 话题结束提醒
            topicEndRemind = !topicEndRemind;
            etTopicEndRemind.setChecked(topicEndRemind);
        });
    }

    /**
     * Starts from the number in the row, using 0 when the row is empty or not all digits; for
     * example "50" opens the limit page at 50, and "" opens it at 0. The chosen value comes back
     * through onActivityResult in activity mode or onFragmentResult otherwise, under
     * EXTRA_LIMIT_VALUE. Only the row text changes, and handleCreateGroupParam parses it again at
     * create time.
     */
    private void handleNewMemberSeeHistory() {
        int limitNum;

        if (!TextUtils.isEmpty(etLookHistory.getTvContent().getText()) && TextUtils.isDigitsOnly(etLookHistory.getTvContent().getText().toString())) {
            limitNum = Integer.parseInt(etLookHistory.getTvContent().getText().toString());
        } else {
            limitNum = 0;
        }
        startPageForResult(GroupChatRecordLimitActivity.getIntent(requireActivity(), limitNum), GroupChatRecordLimitFragment.newInstance(limitNum), new BaseFragment.onStartPageCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int limitNum = data.getIntExtra("EXTRA_LIMIT_VALUE", 0);
                    etLookHistory.setContent(String.valueOf(limitNum));
                }
            }

            @Override
            public void onFragmentResult(Bundle bundle) {
                if (bundle != null) {
                    int limitNum = bundle.getInt("EXTRA_LIMIT_VALUE");
                    etLookHistory.setContent(String.valueOf(limitNum));
                }
            }
        });

    }

    /**
     * An empty result is ignored, so the previous description stays. The text is stored in the
     * param's ext, which is created on first use; with no param only the row updates.
     */
    private void setTopicDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            etTopicDesc.setContent(desc);
            if (createGroupParam != null) {
                if (createGroupParam.getExt() != null) {
                    createGroupParam.getExt().setDesc(desc);
                } else {
                    CreateGroupExt createGroupExt = new CreateGroupExt();
                    createGroupExt.setDesc(desc);
                    createGroupParam.setExt(createGroupExt);
                }
            }
        }
    }

    /**
     * Positions follow list order: 0 is normal, 1 is topic. handleGroupType reapplies visibility,
     * flag and texts after any choice.
     */
    private void showGroupTypeDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add(LanguageUtil.getTextFromId("101775", "普通群聊"));
        list.add(LanguageUtil.getTextFromId("101777", "话题群聊"));
        new EMobileDialog(requireActivity(), 8).setListData(list).
                setListItemSize(16).setListItemGravity(Gravity.CENTER).
                showConfirmButton(false)// 去掉确认按钮
                .setOnClickItemListener((position, data) -> {
                    if (position == 0) {
                        groupType = CREATE_GROUP_TYPE_NORMAL;
                    } else if (position == 1) {
                        groupType = CREATE_GROUP_TYPE_TOPIC;
                    }
                    handleGroupType();
                }).show();
    }

    /**
     * handleCreateGroupParam runs first and leaves createGroupParam and its Attr non-null, so the
     * checks below can read them. If the only member is the logged-in user (same uid and cid) and
     * no rules are set, the user must confirm first. Choosing yes closes with the result; choosing
     * no just dismisses the dialog and the page stays open.
     */
    private void gotoCreateGroupMethod() {
        handleCreateGroupParam();
        ArrayList<User> usersList = createGroupParam.getUsers();
        if (usersList != null && !usersList.isEmpty() && usersList.size() == 1 && usersList.get(0).getUid().equals(LoginClient.getLoginUid()) && usersList.get(0).getCid().equals(LoginClient.getLoginCid()) && (createGroupParam.getAttr().getRules() == null || (createGroupParam.getAttr().getRules() != null && createGroupParam.getAttr().getRules().isEmpty()))) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                    .content("当前未选择群成员，是否继续创建群聊？")
                    .positiveText(LanguageUtil.getTextFromId("54990", "是"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            gotoCloseCreateGroup();
                        }
                    })
                    .negativeText(LanguageUtil.getTextFromId("54991", "否"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
            return;
        }
        gotoCloseCreateGroup();
    }

    /**
     * create_flag is 1 when the final name equals the one first shown, where two nulls count as
     * equal, and 0 after any change. The param goes back as an activity result or a fragment
     * result depending on land mode. onBackPressed then closes the page, so the result is set
     * before that call.
     */
    private void gotoCloseCreateGroup() {
        Bundle bundle = new Bundle();
        if (TextUtils.equals(originGroupName, createGroupParam.getName())) {
            createGroupParam.setCreate_flag(1);
        } else {
            createGroupParam.setCreate_flag(0);
        }
        bundle.putParcelable(EXTRA_CREATE_GROUP_PARAM, createGroupParam);
        if (AppLandModeManager.getInstance().isActivityMode(requireActivity())) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            requireActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            AppFragmentInterfaceManager.getInstance().setFragmentResult(CreateGroupSettingContainerFragment.this, bundle);
        }
        requireActivity().onBackPressed();
    }

    /**
     * The preview entry appears only when avatar is set, which shifts the indices: with an avatar,
     * 0 previews and 1 changes it; without one, the single entry at 0 changes it. In topic mode
     * the change entry names a topic avatar.
     */
    private void handleAvatarDialog() {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(avatar)) {
            list.add(LanguageUtil.getTextFromId("68990", "查看大图"));
        }

        if (groupType == CREATE_GROUP_TYPE_TOPIC) {
            list.add(LanguageUtil.getTextFromId("191240", "修改话题群头像"));
        } else {
            list.add(LanguageUtil.getTextFromId("68989", "修改群头像"));
        }
        EMobileDialog dialog = new EMobileDialog(requireActivity(), 8);
        // When Config.and_screenshot is "1", the dialog window gets FLAG_SECURE, which keeps its
        // content out of screenshots and screen recordings.
        if ("1".equals(Config.and_screenshot)) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        dialog.setListData(list).setListItemSize(16)
                .setListItemGravity(Gravity.CENTER).showConfirmButton(false)// 去掉确认按钮
                .setOnClickItemListener((position, data) -> {
                    if (!TextUtils.isEmpty(avatar)) {
                        if (position == 0) {
                            // 预览头像
                            checkLargePic();
                        } else if (position == 1) {
                            // 修改头像
                            alterGroupAvatar();
                        }
                    } else {
                        // 修改头像
                        alterGroupAvatar();
                    }
                }).show();
    }

    /**
     * Builds one ImageInfo and opens ImagePreview at index 0. Without an avatar it points at the
     * bundled default drawable through an android.resource URI and hides the download button. With
     * an avatar it uses the large-image URL and enables downloading.
     */
    private void checkLargePic() {
        try {
            Uri uri = null;
            boolean isNetUrl = false;
            if (TextUtils.isEmpty(avatar)) {
                Resources r = requireActivity().getResources();
                uri = Uri.parse(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + r.getResourcePackageName(R.drawable.default_create_group_avatar)

                        + '/' + r.getResourceTypeName(R.drawable.default_create_group_avatar)

                        + '/' + r.getResourceEntryName(R.drawable.default_create_group_avatar));

            } else {
                uri = Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageLargeUrl(avatar, null));
                isNetUrl = true;
            }
            List<ImageInfo> imageList = new ArrayList<ImageInfo>();
            ImageInfo image = new ImageInfo();
            String bigUrl = uri.toString();
            // Only the origin URL drops a trailing ?type=big; the thumbnail keeps the full URL.
            if (bigUrl.endsWith("?type=big")) {
                bigUrl = bigUrl.replace("?type=big", "");
            }
            image.setOriginUrl(bigUrl);
            image.setThumbnailUrl(uri.toString());
            imageList.add(image);
            ImagePreview.getInstance().setContext(requireActivity()).setIndex(0).
                    setErrorPlaceHolder(R.drawable.et_ic_default_group_avatar).setEnableDragClose(true)
                    .setShowDownButton(isNetUrl).setImageInfoList(imageList).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker for a single image, with the camera allowed, cropping and compression,
     * saving into the app's compress and camera paths.
     */
    private void alterGroupAvatar() {
        PictureSelector.create(requireActivity()).openGallery(1).
                isCamera(true).selectionMode(1).
                enableCrop(true).scaleEnabled(true).isDragFrame(true).
                showCropFrame(true).showCropGrid(true).
                compress(true).compressSavePath(EtFileUtils.getPictureCompressPath())
                .setOutputCameraPath(EtFileUtils.getPictureCarmerPath()).
                glideOverride(160,
                        160).forResult(new CommonCallback<List<LocalMedia>, Throwable>() {
            @Override
            public void onSuccess(List<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    LocalMedia localMedia = result.get(0);
                    // Only the first item is used; its Android Q copy path is preferred when
                    // non-empty, otherwise its plain path.
                    String imagePath = (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) ?
                            localMedia.getAndroidQToPath() : localMedia.getPath();
                    updateAvatar(imagePath);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * An empty path does nothing. AppTask.doTask runs the callable, which starts the upload
     * subscription and returns null without waiting for it. Both AppTask callbacks are empty, so
     * every visible effect comes from the subscriber.
     */
    @SuppressLint("CheckResult")
    private void updateAvatar(String path) {
        if (!TextUtils.isEmpty(path)) {
            AppTask.doTask(getContext(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    MessageManager.getInstance().
                            upload(FileDownLoadConfig.DownLoadPermissionType.LOGIN_DOWNLOAD, "im",
                                    new File(path), null, null)
                            .subscribe(new BaseSubscriber<ProgressResult<UploadFileInfo>>() {
                                @Override
                                public void onSuccess(ProgressResult<UploadFileInfo> result) {

                                    // Progress results before completion are skipped, as are
                                    // results without data or a fragment whose activity is gone.
                                    if (result != null && result.isComplete()) {
                                        UploadFileInfo uploadFileInfo = result.getData();

                                        Activity activity = getActivity();
                                        if (uploadFileInfo != null && activity != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Set on the UI thread, where ivAvatar is also
                                                    // updated, before the large image for the file id is
                                                    // loaded.
                                                    avatar = uploadFileInfo.getFileId();
                                                    if (!TextUtils.isEmpty(avatar)) {
                                                        GlideApp
                                                                .with(CreateGroupSettingContainerFragment.this)
                                                                .load(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageLargeUrl(avatar, null)))
                                                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                                .placeholder(com.zalmevel.app.imkit.R.drawable.et_ic_default_group_avatar)
                                                                .transform(
                                                                        new CenterCrop(),
                                                                        new RoundedCorners(DensityUtils.dp2px(4))
                                                                ).into(ivAvatar);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFail(Throwable e) {

                                }
                            });

                    // Returns right after subscribing; the upload outcome reaches the page only
                    // through the subscriber.
                    return null;
                }

            }, new Callback<Boolean>() {

                @Override
                public void onCallback(Boolean value) {

                }
            }, new Callback<Exception>() {

                @Override
                public void onCallback(Exception pCallbackValue) {

                }

            });
        }

    }

    /**
     * Opens the rules web page with isRule=1 and the previous ruleUrl as ruleData; on first open
     * that value is empty. The returned bundle replaces jsApiRules. The row reads has_setted only
     * if some Rules entry has a non-empty rules list; for example, a single entry with an empty
     * list leaves the row blank.
     */
    private void openGroupRules() {
        String url = NewAPIConst.dynamicRuleUrl;
        String dynamicRuleUrl = Utils.formatUrl(url);
        String ruleUrl = jsApiRules != null ? jsApiRules.ruleUrl : "";
        dynamicRuleUrl = dynamicRuleUrl + "?isRule=1&ruleData=" + ruleUrl;
        Bundle bundle = new Bundle();
        bundle.putString("url", dynamicRuleUrl);
        AppLandModeManager.getInstance().startWebViewFragmentForResult(getActivity(), bundle, new AppFragmentInterfaceManager.IFragmentInterface() {
            @Override
            public void onFragmentResult(Bundle bundle) {
                if (bundle != null) {
                    // Replaced on every non-null bundle; when the key is missing, jsApiRules
                    // becomes null and the row text stays as it was.
                    jsApiRules = bundle.getParcelable(JsApiGetGroupRules.GetRulesKey);
                    if (jsApiRules != null) {
                        ArrayList<Rules> ruleList = jsApiRules.rule;
                        if (ruleList == null || ruleList.isEmpty()) {
                            etGroupRule.setContent("");
                        } else {
                            boolean isEmptyData = true;
                            for (Rules ruleItem : ruleList) {
                                if (ruleItem.rules != null && !ruleItem.rules.isEmpty()) {
                                    isEmptyData = false;
                                    break;
                                }
                            }
                            if (isEmptyData) {
                                etGroupRule.setContent("");
                            } else {
                                etGroupRule.setContent(getString(R.string.has_setted));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Description: 设置创建群聊参数
     *
     */
    private void handleCreateGroupParam() {
        // Folds the page state into the param: name, avatar, switch bits, read state, member
        // limit, rules and history. Mask values and switch values are distinct powers of two, and
        // each is added at most once, so every sum below equals a bitwise OR.
        if (createGroupParam == null) {
            createGroupParam = new CreateGroupParam();
        }
        String groupName = etGroupName.getTvContent().getText().toString();
        // The placeholder text means no name was set, so the param gets null.
        createGroupParam.setName(TextUtils.equals(groupName, LanguageUtil.getTextFromId("65940", "未设置")) ? null : groupName);
        int mask = 0;
        if (!TextUtils.isEmpty(avatar)) {
            mask += MaskOptionTypes.MASK_AVATAR.getValue();
        }

        // MASK_NUM is added here only for an existing non-zero num, and further down only when
        // attr is null or num is 0, so it is counted at most once.
        if (createGroupParam.getAttr() != null && createGroupParam.getAttr().getNum() != 0) {
            mask += MaskOptionTypes.MASK_NUM.getValue();
        }

        // With the defaults (manage on, add-member off, no identity check, no secret topic, normal
        // type), only OPEN_SECRET_TOPIC contributes, because that type is inverted. That gives
        // onOff = 16384, and the mask gains MASK_ON_OFF.
        int onOff = 0;
        onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_ONLY_OWNER_MANAGER_CAN_MANAGE, canOwnerOrManagerManage);
        onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_ONLY_OWNER_MANAGER_CAN_ADD_MEMBER, canOwnerOrManagerAddMember);
        onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_OPEN_GROUP_SECRET, etGroupSecret.isChecked());

        // One choice feeds three bits: canSecretTopic true gives 0 + 8 + 256 = 264, and false
        // gives 16384 + 0 + 0 = 16384.
        onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_OPEN_SECRET_TOPIC, canSecretTopic);
        onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_OPEN_INNER_GROUP_SEARCH, canSecretTopic);
        onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_GROUP_SHARE, canSecretTopic);

        // Only for topic groups with the reminder feature on. The bit is set when the reminder is
        // turned off, because the value passed is the negated choice.
        if (ChatInfoUtils.isTopicEndReminderOn() && groupType == CREATE_GROUP_TYPE_TOPIC) {
            onOff += convertBoolean2Int(OnOffOptionTypes.SWITCH_TYPE_GROUP_IS_TOPIC_END_REMIND, !topicEndRemind);
        }

        if (onOff != 0) {
            mask += MaskOptionTypes.MASK_ON_OFF.getValue();
        }
        // MASK_RS_ON_OFF is added only when read state is hidden, while rsonoff below is written
        // as 1 or 0 either way.
        if (!canShowReadState) {
            mask += MaskOptionTypes.MASK_RS_ON_OFF.getValue();
        }
        Attr attr = createGroupParam.getAttr();
        if(attr == null) {
            attr = new Attr();
            if(ChatInfoUtils.getGroupInfoMemberLimit() > 0) {
                attr.setNum(ChatInfoUtils.getGroupInfoMemberLimit());
                mask += MaskOptionTypes.MASK_NUM.getValue();
            }
        } else {
            if(attr.getNum() == 0 && ChatInfoUtils.getGroupInfoMemberLimit() > 0){
                attr.setNum(ChatInfoUtils.getGroupInfoMemberLimit());
                mask += MaskOptionTypes.MASK_NUM.getValue();
            }
        }

        // Copies the rule list from the rules page whenever a result is held, even one whose lists
        // are empty.
        if (jsApiRules != null) {
            attr.setRules(jsApiRules.rule);
            mask += MaskOptionTypes.MASK_GROUP_RULES.getValue();
        }
        // A history value is written only for an all-digits row, but MASK_MSG_HISTORY is added in
        // every case.
        if (!TextUtils.isEmpty(etLookHistory.getTvContent().getText()) && TextUtils.isDigitsOnly(etLookHistory.getTvContent().getText().toString())) {
            attr.setHistory(Integer.parseInt(etLookHistory.getTvContent().getText().toString()));
        }
        mask += MaskOptionTypes.MASK_MSG_HISTORY.getValue();
        // Default example with no avatar, member limit or rules and read state shown: mask = 4 +
        // 32 = 36 and onoff = 16384.
        attr.setMask(mask);
        attr.setAvatar(avatar);
        attr.setOnoff(onOff);
        attr.setRsonoff(canShowReadState ? 1 : 0);
        createGroupParam.setAttr(attr);
    }


    /**
     * Wraps the same bundle the fragment route uses for ContainerActivity, under TYPE_COMMON_EDIT.
     */
    private Intent getEditNameIntent() {
        Intent intent = new Intent(requireActivity(), ContainerActivity.class);
        intent.putExtra("TYPE", "TYPE_COMMON_EDIT");
        intent.putExtra("TYPE_COMMON_EDIT_BUNDLE_DATA", getEditNameBundle());
        return intent;
    }

    /**
     * The editor rejects empty names with the given reminder and caps input at 200 characters,
     * matching the cut in initView. The current name is prefilled when present.
     */
    private Bundle getEditNameBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", LanguageUtil.getTextFromId("41559", "群名称"));
        if (createGroupParam != null && !TextUtils.isEmpty(createGroupParam.getName())) {
            bundle.putString("EXTRA_DEFAULT_TEXT", createGroupParam.getName());
        }
        bundle.putString("EXTRA_DEFAULT_HINT", LanguageUtil.getTextFromId("41753", "请输入群名称"));
        bundle.putBoolean("EXTRA_CAN_EMPTY", false);
        bundle.putInt("EXTRA_MAX_CHARACTER", 200);
        bundle.putString("EXTRA_CAN_NOT_EMPTY_REMIND", LanguageUtil.getTextFromId("57809", "群名称不能为空"));
        return bundle;
    }

    private Intent getEditTopicDescIntent() {
        Intent intent = new Intent(requireActivity(), ContainerActivity.class);
        intent.putExtra("TYPE", "TYPE_COMMON_EDIT");
        intent.putExtra("TYPE_COMMON_EDIT_BUNDLE_DATA", getEditTopicDescBundle());
        return intent;
    }

    /**
     * No EXTRA_CAN_EMPTY is set here, and setTopicDesc ignores empty results anyway.
     */
    private Bundle getEditTopicDescBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", LanguageUtil.getTextFromId("121639", "话题描述"));
        if (createGroupParam != null && createGroupParam.getExt() != null && !TextUtils.isEmpty(createGroupParam.getExt().getDesc())) {
            bundle.putString("EXTRA_DEFAULT_TEXT", createGroupParam.getExt().getDesc());
        }
        bundle.putString("EXTRA_DEFAULT_HINT", LanguageUtil.getTextFromId("121640", "描述话题群聊的讨论内容"));
        bundle.putInt("EXTRA_MAX_CHARACTER", 200);
        return bundle;
    }

    /**
     * Newlines become spaces, so "a\nb" becomes "a b". An empty or null name keeps the old one and
     * shows a toast. A name that is only a newline becomes one space and is accepted.
     */
    private void setName(String name) {
        if (name != null) {
            name = name.replace("\n", " ");
        }
        if (!TextUtils.isEmpty(name)) {
            if (createGroupParam != null) {
                createGroupParam.setName(name);
            }
            etGroupName.setContent(name);
        } else {
            AppToast.toastShort(LanguageUtil.getTextFromId("57809", "群名称不能为空"));
        }
    }

    /**
     * Returns either the type's bit or 0. Three types are inverted and set their bit when the
     * choice is off: CAN_MANAGE true gives 0 and false gives 32. For other types such as
     * ADD_MEMBER, true gives 16 and false gives 0.
     */
    private int convertBoolean2Int(OnOffOptionTypes types, boolean isSelected) {
        if (types == OnOffOptionTypes.SWITCH_TYPE_ONLY_OWNER_MANAGER_CAN_MANAGE || types == OnOffOptionTypes.SWITCH_TYPE_NEW_MEMBER_CAN_CHECK_HISTORY || types == OnOffOptionTypes.SWITCH_TYPE_OPEN_SECRET_TOPIC) {
            return !isSelected ? types.getValue() : 0;
        }
        return isSelected ? types.getValue() : 0;
    }

    /**
     * Bits for Attr.mask, one power of two each, from 1 to 32, so their sum fits in six bits.
     */
    private enum MaskOptionTypes {
        MASK_AVATAR(1),
        MASK_NUM(2),
        MASK_ON_OFF(4),
        MASK_RS_ON_OFF(8),
        MASK_GROUP_RULES(16),
        MASK_MSG_HISTORY(32);
        private final int value;

        MaskOptionTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Bits for Attr.onoff; all values are distinct powers of two, the largest being 1 << 26 =
     * 67108864.
     */
    private enum OnOffOptionTypes {
        SWITCH_TYPE_ONLY_OWNER_MANAGER_CAN_MANAGE(32),
        SWITCH_TYPE_ONLY_OWNER_MANAGER_CAN_ADD_MEMBER(16),
        SWITCH_TYPE_OPEN_GROUP_SECRET(4096),
        SWITCH_TYPE_NEW_MEMBER_CAN_CHECK_HISTORY(512),
        SWITCH_TYPE_OPEN_SECRET_TOPIC(16384),
        SWITCH_TYPE_OPEN_INNER_GROUP_SEARCH(8),
        SWITCH_TYPE_GROUP_SHARE(256),
        SWITCH_TYPE_GROUP_IS_TOPIC_END_REMIND(1 << 26);
        private final int value;

        OnOffOptionTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

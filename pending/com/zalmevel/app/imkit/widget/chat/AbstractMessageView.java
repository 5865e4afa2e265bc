/*
 * Abstract base row for one chat message in a list, built on LinearLayout. The constructor
 * inflates a shared frame of avatar, sender, time, read flag, burn, DING and emoji-reply views. It
 * then inserts a subclass layout in front of that frame. A binder sets the listener, touchability,
 * chat target and message, then calls refreshUI() for a full bind, or refreshUI(payload) for a
 * partial one. Background work (FAQ lookup, emoji replies, DING detail and confirm) captures the
 * bound message or its id first, so a result that arrives after the view was reused either goes
 * out as an EventBus event or is dropped. User actions are forwarded to MessageViewListener
 * together with the bound UIMessage.
 */
package com.zalmevel.app.imkit.widget.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.autoservice.IAppLandModeService;
import com.zalmevel.app.imkit.emoji.EmojiManager;
import com.zalmevel.app.imkit.emoji.EmojiUtils;
import com.zalmevel.app.imkit.event.NotifyEmojiReplyMessage;
import com.zalmevel.app.imkit.event.NotifyXiaoeAnswer;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.utils.RenderUtils;
import com.zalmevel.app.imkit.widget.MessagePopupMenu;
import com.zalmevel.app.imkit.widget.PopupMenuAdapter;
import com.zalmevel.app.imkit.widget.RoundTextImgLayout;
import com.zalmevel.app.imkit.widget.avatar.UserInfoRenderTask;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ConversationPersonInfo;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ConversationPersonInfoManager;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ConversationPersonInfoView;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.PersonInfoStyle;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.result.IdentityItem;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.FaqData;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.domain.UITxtImgMessage;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.EmojiReplyData;
import com.zalmevel.app.imlib.model.EmojiReplyMsgSource;
import com.zalmevel.app.imlib.model.EmojiUserList;
import com.zalmevel.app.imlib.model.Ls;
import com.zalmevel.app.imlib.model.MessageOperationMenu;
import com.zalmevel.app.imlib.model.MsgSenderData;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.sdk.param.GetMsgEmojiReplyParam;
import com.zalmevel.app.imlib.utils.DateTimeUtils;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.XiaoeAnswerUtils;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.network.weboffline.OfflineDataUtil;
import com.zalmevel.app.selecttextlibrary.NotifyPopStateChange;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.NumberUtil;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.autoservice.PopMenuEmojiViewClickListener;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.GsonUtil;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.dialog.ProgressWheel;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.task.AppRxTask;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.widget.roundimageview.HeaderImageView;
import com.zalmevel.app.widget.view.FlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Subclasses supply the bubble content through getContentView(). They can change the left or right
 * layout, read-status display, sender display and DING border handling by overriding the protected
 * hooks below.
 */
public abstract class AbstractMessageView extends LinearLayout {
    protected static final int TXT_DEFAULT_WIDTH = 230;
    protected static final int LAYOUT_DEFAULT_WIDTH = 300;
    protected static final int GAP_MARGIN_PADDING = 15;
    protected static final int BG_RADIUS = 3;
    /**
     * Passed through SizeUtils.dp2px for the DING border, so on a density of 2 the stroke becomes
     * (int)(0.5*2+0.5) = 1 pixel.
     */
    protected static final float STROKE_WIDTH_0_POINT_5 = 0.5f; //线宽 0.5dp

    /**
     * The view is recycled across rows, so every render method reads this field. Async callbacks
     * compare against it to detect that the row now shows another message.
     */
    protected UIMessage message; // 保存数据，支持view的重用。

    /**
     * Set by the constructor to pick the inflated layout, then overwritten by setMessage() from
     * whether the sender is the logged-in user.
     */
    protected boolean myMessage;

    protected boolean isChatHistory;
    protected boolean touchable;// 可触摸
    protected boolean hideSenderName; //隐藏发件人名称
    protected MessageViewListener mListener;
    protected Context mContext;
    protected int colorPrimary;
    protected int chatBubbleColor;
    /**
     * Theme bubble color captured in init(); initDingBubbleColor() restores chatBubbleColor from
     * it after a DING message forced it to white.
     */
    private int defaultChatBubbleColor;
    protected int atLinkColor;
    protected Drawable primaryColorDrawable;
    /**
     * Starts true and is replaced by the cached group's groupMsgRead flag in setChatTarget() only
     * when that group is in AppCache.
     */
    private boolean displayReadStatus = true;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * AT_MOST measure spec with a 9999-pixel bound, for subclasses that need a view's content size
     * without a real parent limit.
     */
    protected int wrapContentSpec;

    protected UserInfoRenderTask userInfoRenderTask;

    private TextView mChatHistoryText;
    protected View newMsgDivider;
    protected TextView tvDateTime;
    protected HeaderImageView avatar;
    protected TextView tvSender;
    private RoundTextImgLayout et_robots;
    private TextView ai_helper;

    protected RelativeLayout etMessageLayout;
    protected FrameLayout contentLayout;
    protected TextView tvReadFlag;
    protected ImageView ivFailedMsg;
    private ImageView ivTopicIcon;
    private ProgressBar et_send_progress;
    private LinearLayout ll_burn;
    private TextView tv_burn_times;
    private ImageView img_em_mark;
    /**
     * Tap counter for the avatar, reset to 0 each time the delayed handler task runs; together
     * with handler it tells single from double taps.
     */
    private int clickNum = 0;
    /**
     * Main-looper handler used only for the avatar tap timer, so removeCallbacksAndMessages(null)
     * cancels nothing but that timer.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private IAppLandModeService appLandModeService;

    // 长按后弹出的菜单列表
    protected PopupMenuAdapter popupMenuAdapter;
    public MessagePopupMenu popupMenu;

    private IGetBusinessKitService mService;//获取ImKit module的e-mobile的接口

    protected FlowLayout emojiReplyFlowlayout;

    protected LinearLayout itemLayout;
    protected RoundLinearLayout llItemBorder;

    protected LifecycleOwner lifecycleOwner;
    private ConversationPersonInfoView firstPersonInfoView;
    private ConversationPersonInfoView secondPersonInfoView;

    private ImageView etQuickAddImg;

    private ImageView etXiaoeFaqImg;

    protected TextView mLeftConfirmTv;
    protected FrameLayout mConfirmLayout;
    protected ProgressWheel mProgressWheel;

    protected ImageView mDingIcon;
    protected LinearLayout dingRootLayout;
    protected TextView mBottomLeftText;
    protected LinearLayout mRightLayout;
    protected TextView mBottomPeopleValueOne;
    protected TextView mBottomPeopleTextOne;
    protected ImageView mBottomPeopleReceiveIcon;
    protected TextView mBottomPeopleValueTwo;
    protected TextView mBottomPeopleTextTwo;
    protected ImageView mBottomPeopleNotReceiveIcon;
    protected ImageView mArrowIv;

    /**
     * DING task id taken from the message payload in renderDingInfo(); requestDingConfirm() reads
     * this field when the confirm request runs.
     */
    private String mDingId;
    /**
     * Server DING status from the detail response: "0" means not yet confirmed and "1" means
     * confirmed. The confirm click handler checks it before sending.
     */
    private String mDingStatus;

    protected boolean isDing;

    /**
     * Shared by both person-info lines, so an identity tap from either one reaches onIdentityClick
     * with the identity list.
     */
    ConversationPersonInfoView.OnInfoClickListener mOnInfoClickListener = new ConversationPersonInfoView.OnInfoClickListener() {
        @Override
        public void onClickIdentity(List<IdentityItem> identities) {
            if (mListener != null) {
                mListener.onIdentityClick(identities);
            }
        }
    };

    private TextView tvIdentity;
    public ChatTarget mChatTarget;
    public boolean isBurnPreviewMode = false;

    /**
     * Does not call init(), so no child view is looked up and every view field stays null.
     */
    protected AbstractMessageView(Context context) {
        super(context);
    }

    /**
     * Loads both services before init() because init() and the render methods reach them through
     * appLandModeService and mService.
     */
    protected AbstractMessageView(Context context, boolean myMessage) {
        super(context);
        this.myMessage = myMessage;
        appLandModeService = EmobileServiceLoader.load(IAppLandModeService.class);
        mService = EmobileServiceLoader.load(IGetBusinessKitService.class);
        init(context);
    }

    /**
     * Builds the whole shared frame and caches child views. The myMessage flag must already be set
     * here because it picks both the subclass layout and whether the robot and person-info views
     * are looked up.
     */
    protected void init(Context context) {
        mContext = context;
        // Unwraps the context chain and keeps the last LifecycleOwner found on the way down. That
        // owner later scopes the AutoDispose subscriptions to ON_DESTROY.
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        // After the loop, context is the innermost base context, so inflation uses it while
        // mContext keeps the original wrapper for theme and resource lookups.
        inflate(context, R.layout.et_list_item_message, this);
        setId(R.id.et_message_view);

        LayoutInflater inflater = LayoutInflater.from(context);
        View messageView = inflater.inflate(getInflateLayout(), null);
        // Width 0 with weight 1 makes the subclass layout fill whatever horizontal space the
        // shared frame's other children leave. Index 0 places it first in this LinearLayout.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(messageView, 0, layoutParams);

        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        colorPrimary = ImThemeUtils.getPrimaryColor(context);
        primaryColorDrawable = new ColorDrawable(colorPrimary);
        chatBubbleColor = ImThemeUtils.getChatBubbleColor(context);
        defaultChatBubbleColor = chatBubbleColor;
        atLinkColor = Color.parseColor("#1085FF");
        mChatHistoryText = findViewById(R.id.forward_chat_history_text);
        newMsgDivider = findViewById(R.id.et_new_msg_divider);

        TextView tvNewMsg = findViewById(R.id.tv_new_msg_divider);
        // Text comes from LanguageUtil by id, with the literal as the fallback; the same pattern
        // is used for every user-facing string in this class.
        tvNewMsg.setText(LanguageUtil.getTextFromId("62090", "以下为新消息"));

        tvDateTime = findViewById(R.id.et_tv_date_time);
        avatar = findViewById(R.id.et_avatar);
        tvSender = findViewById(R.id.et_tv_sender);
        // These views are only looked up when myMessage is true. Otherwise they stay null, and
        // renderRobotsView() and handlePersonInfoView() return early.
        if (myMessage) {
            et_robots = findViewById(R.id.et_robots);//机器人对应
            et_robots.setVisibility(GONE);
            ai_helper = findViewById(R.id.tv_ai_helper);
            ai_helper.setVisibility(GONE);
            firstPersonInfoView = findViewById(R.id.view_first_person_info);
            secondPersonInfoView = findViewById(R.id.view_second_person_info);
            firstPersonInfoView.setOnInfoClickListener(mOnInfoClickListener);
            secondPersonInfoView.setOnInfoClickListener(mOnInfoClickListener);
        }
        if (mChatHistoryText != null) {
            mChatHistoryText.setText(LanguageUtil.getTextFromId("40710", "聊天记录"));
        }
        etMessageLayout = findViewById(R.id.etMessageLayout);
        contentLayout = findViewById(R.id.et_content_layout);//子类获取对应的内容布局
        tvReadFlag = findViewById(R.id.et_tv_read_flag);
        ivFailedMsg = findViewById(R.id.et_iv_failed_msg);
        et_send_progress = findViewById(R.id.et_send_progress);
        ivTopicIcon = findViewById(R.id.iv_topic_icon);
        ll_burn = findViewById(R.id.ll_burn);
        tv_burn_times = findViewById(R.id.tv_burn_times);
        emojiReplyFlowlayout = findViewById(R.id.emoji_reply_flowlayout);
        itemLayout = findViewById(R.id.et_item_layout);
        llItemBorder = findViewById(R.id.ll_item_border);
        etQuickAddImg = findViewById(R.id.et_quick_add_img);
        etXiaoeFaqImg = findViewById(R.id.et_xiaoe_faq_img);

        img_em_mark = findViewById(R.id.img_em_mark);

        initDing();

        registerCLickListener();

        setLongClickable(true);

        wrapContentSpec = MeasureSpec.makeMeasureSpec(9999, MeasureSpec.AT_MOST);

        userInfoRenderTask = UserInfoRenderTask.with(mContext);
    }

    /**
     * Wires the frame's fixed click targets once per view. Each handler reads the message field
     * when it fires, so it acts on whatever message is bound at that moment.
     */
    private void registerCLickListener() {
        if (ivTopicIcon != null) {
            RxBindingUtils.setViewClicks(ivTopicIcon, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mListener != null) {
                        mListener.onTopicIconClick(ivTopicIcon, message);
                    }
                }
            });
        }

        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Each tap bumps the counter and restarts a 300 ms timer; only the timer
                    // decides. For example, taps at 0 and 150 ms cancel the first timer, and the
                    // second fires at 450 ms with clickNum 2, giving a double click.
                    ++clickNum;

                    // 300ms 内区分单击与双击
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickNum == 1) {
                                if (mListener != null) {
                                    mListener.onAvatarClick(v, message);
                                }
                            } else if (clickNum >= 2) {
                                if (mListener != null) {
                                    mListener.onAvatarDoubleClick(v, message);
                                }
                            }
                            clickNum = 0;
                        }
                    }, 300);
                }
            });

            avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // Returning false when no listener is set leaves the long press unconsumed.
                    return mListener != null && mListener.onAvatarLongClick(v, message);
                }
            });
        }

        if (tvReadFlag != null) {
            tvReadFlag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReadStatusClick(v, message);
                    }
                }
            });
        }

        if (ivFailedMsg != null) {
            ivFailedMsg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the failed-send icon opens the same long-press menu as the content,
                    // anchored on contentLayout, so resend options appear there.
                    showCustomContextMenu(contentLayout);
                }
            });
        }
    }

    /**
     * Subclasses may override this to supply their own bubble layout; the default picks by
     * myMessage as set at construction time.
     */
    protected int getInflateLayout() {
        return myMessage ? R.layout.et_view_left_message : R.layout.et_view_right_message;
    }

    /**
     * Colour precedence, also used by handleEmojiReplyData() and isLight(): a non-zero
     * message.bubbleColor wins. Otherwise own messages get Utils.getPickColor(chatBubbleColor) and
     * others get white.
     */
    protected void tintBubbleView(RoundViewDelegate... delegate) {
        if (delegate == null) {
            return;
        }
        for (RoundViewDelegate roundViewDelegate : delegate) {
            if (message != null && message.bubbleColor != 0) {
                roundViewDelegate.setBackgroundColor(message.bubbleColor);
            } else {
                if (myMessage) {
                    roundViewDelegate.setBackgroundColor(Utils.getPickColor(chatBubbleColor));
                } else {
                    roundViewDelegate.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    public void setMessageViewListener(MessageViewListener listener) {
        mListener = listener;
    }

    /**
     * Also stored in the field because setContentClick(), the FAQ icon, the icon click handler and
     * the info-width maths read it later. Call this before refreshUI() for the bind to match.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        setClickable(touchable);
        setLongClickable(touchable);
        if (avatar != null) {
            avatar.setClickable(touchable);
            avatar.setLongClickable(touchable);
        }
        if (tvReadFlag != null) {
            tvReadFlag.setClickable(touchable);
        }
        if (ivFailedMsg != null) {
            ivFailedMsg.setClickable(touchable);
        }
        if (etQuickAddImg != null) {
            etQuickAddImg.setClickable(touchable);
        }
        if (etXiaoeFaqImg != null) {
            etXiaoeFaqImg.setClickable(touchable);
        }

        View content = getContentView();
        if (content != null) {
            content.setClickable(touchable);
            content.setLongClickable(touchable);
        }
    }

    /**
     * Message and sender must be non-null, as both are dereferenced. Applying the DING colour here
     * means every later render already sees the forced white bubble.
     */
    public void setMessage(UIMessage message) {
        this.message = message;
        this.myMessage = message.sender.isLoginUser();
        initDingBubbleColor();
    }

    /**
     * When the group is not cached, displayReadStatus keeps whatever value it had before,
     * including one set for an earlier target of a reused view.
     */
    public void setChatTarget(ChatTarget chatTarget) {
        this.mChatTarget = chatTarget;
        if (AppCache.getCachedGroup(chatTarget.getGroupId()) != null) {
            displayReadStatus = AppCache.getCachedGroup(mChatTarget.getGroupId()).groupMsgRead;
        }
    }

    public void hideSenderName(boolean hide) {
        this.hideSenderName = hide;
        if (tvSender != null) {
            tvSender.setVisibility(hide || myMessage ? GONE : VISIBLE);
        }
    }

    public void setIsHistory(boolean isHistory) {
        this.isChatHistory = isHistory;
    }

    /**
     * Attaches the long-press menu to the subclass content view. onViewRecycled() removes it
     * again.
     */
    public void setPopupMenuAdapter(PopupMenuAdapter popupMenuAdapter) {
        this.popupMenuAdapter = popupMenuAdapter;
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setOnLongClickListener(this::showCustomContextMenu);
        }
    }

    /**
     * Returns true only when a menu was shown. It needs an adapter, a bound message and a type
     * known to IMUtils, plus either some menu items or the emoji-reply bar flag.
     */
    protected boolean showCustomContextMenu(View v) {
        if (popupMenuAdapter == null || message == null || !IMUtils.isKownMsgType(message)) {
            return false;
        }
        List<MessageOperationMenu> ids = popupMenuAdapter.createContextMenu(v, this.message);
        boolean isShowEmojiReplyView = AppCacheUtils.get("KEY_IS_SHOW_EMOJI_REPLY", false);
        if (!ids.isEmpty() || isShowEmojiReplyView) {
            // 消息文字长按，是否需要显示正常emoji回复
            popupMenu = MessagePopupMenu.show(mContext, v, message, ids,
                    isShowEmojiReplyView, new PopMenuEmojiViewClickListener() {
                        @Override
                        public void onExpandClick(boolean isExpand) {

                        }

                        @Override
                        public void onEmojiClick(String emojiJsonElement) {
                            popupMenu.dismiss();
                            // The popup hands back an emoji entry as JSON. It is parsed into
                            // EmojiManager.Entry, and its text is converted to a hex code before
                            // reaching the listener.
                            EmojiManager.Entry emoji = GsonUtil.getObject(emojiJsonElement, EmojiManager.Entry.class);
                            mListener.onPopEmojiClick(message, EmojiUtils.getEmojiHex(emoji.text));
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Removes the long-click listener so a recycled row cannot open a menu for stale data until
     * setPopupMenuAdapter() runs again.
     */
    public void onViewRecycled() {
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setOnLongClickListener(null);
        }
    }

    /**
     * The bubble content that receives click, long-click and touchable state; returning null turns
     * those steps into no-ops.
     */
    abstract View getContentView();

    protected boolean displayReadStatus() {
        return displayReadStatus;
    }

    protected boolean displaySenderInfo() {
        return true;
    }

    /**
     * Handles RecyclerView partial-bind payloads. Each element is treated as a String key and
     * applied in order, so every element must be a String or the cast fails.
     */
    public void refreshUI(List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            return;
        }
        for (String payload : (List<String>) payloads) {
            refreshUI(payload);
        }
    }

    /**
     * Runs for every payload key: it first syncs the send-progress indicator and the quick-add
     * icon, then updates only the part the key names. Unknown keys do just those first steps.
     */
    public void refreshUI(String payload) {
        if (et_send_progress != null) {
            if (message.status.isFailed() || message.status.isSuccess()) {
                et_send_progress.setVisibility(GONE);
            } else {
                setSendProgressVisible();
                if (ivFailedMsg != null) {
                    ivFailedMsg.setVisibility(GONE);
                }
            }
        }

        // 比对两个变量的状态
        if (etQuickAddImg != null) {
            // Re-renders only when the icon's current visibility disagrees with
            // message.isShowAddOneAfterTxt, which avoids re-posting the measure task on every
            // payload.
            boolean isShowPreViewImg = etQuickAddImg.getVisibility() == View.VISIBLE;
            if (isShowPreViewImg != message.isShowAddOneAfterTxt) {
                renderQuickAddImg();
            }
        }
        if ("IDENTITY".equals(payload)) {
            handlePersonInfoView();
        } else if ("BURN_MESSAGE_TIME".equals(payload)) {
            renderBurnMsgViews();
        } else if ("READ_STATUS".equals(payload)) {
            renderReadStatus();
        } else if ("FAILED_MSG".equals(payload)) {
            if (ivFailedMsg != null) {
                ivFailedMsg.setVisibility(message.status.isFailed() ? VISIBLE : GONE);
            }
        } else if ("HIGHLIGHT".equals(payload)) {
            // Flashes the message row: five keyframes over 2000 ms give four 500 ms legs from the
            // list background to the bubble colour and back, twice.
            final View targetView = etMessageLayout;
            renderDateTime();
            if (targetView != null) {
                // Cancels a highlight still running from an earlier payload, so two animators do
                // not fight over the same background.
                cancelRunningAnimator(targetView);
                int resIdTransparent = R.color.et_message_list_background;
                final int startColor = ContextCompat.getColor(mContext, resIdTransparent);
                final int endColor = chatBubbleColor;
                ValueAnimator bgColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                        startColor, endColor, startColor, endColor, startColor);
                bgColorAnimator.setDuration(2000);
                bgColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        targetView.setBackgroundColor(color);
                    }
                });

                // 如果只想使用ValueAnimator.addListener(AnimatorListener listener)的话只需要继承AnimatorListenerAdapter
                bgColorAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    //被Cancel()时调用
                    public void onAnimationCancel(Animator animation) {
                        // Both cancel and end leave the row on the transparent list colour, not on
                        // the starting list background colour.
                        targetView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.et_transparent_message_list_background));
                    }

                    @Override
                    //被end()时调用
                    public void onAnimationEnd(Animator animation) {
                        targetView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.et_transparent_message_list_background));
                    }
                });
                bgColorAnimator.start();

                // The animator is stored in the view's tag so a later highlight or
                // onDetachedFromWindow() can find and cancel it.
                targetView.setTag(R.id.et_id_animator, bgColorAnimator);
            }
        }
    }

    private void cancelRunningAnimator(View targetView) {
        if (targetView != null) {
            ValueAnimator preAnimator = (ValueAnimator) targetView.getTag(R.id.et_id_animator);
            if (preAnimator != null && preAnimator.isRunning()) {
                preAnimator.cancel();
            }
        }
    }

    /**
     * 设置消息内容的点击事件
     */
    private void setContentClick() {
        View content = getContentView();
        if (content != null) {
            if (message.messageType != 3 && touchable) {
                content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a dismissAllPop event before forwarding, so open text-selection
                        // popups close before the click is handled.
                        EventBus.getDefault().post(new NotifyPopStateChange("dismissAllPop"));
                        if (mListener != null) {
                            mListener.onMessageClick(content, message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds only when the DING bar is already visible, so it depends on renderDingInfo() having
     * run first, as refreshUI() does.
     */
    private void setDingClick() {
        if (dingRootLayout != null && dingRootLayout.getVisibility() == VISIBLE) {
            RxBindingUtils.setViewClicks(dingRootLayout, o -> {
                if (mListener != null) {
                    mListener.onDingClick(dingRootLayout, message);
                }
            });
        }
    }

    private void setSendProgressVisible() {
        // For message types 4, 7, 2 and 21 the spinner stays hidden even while the send is in
        // progress; every other in-progress type shows it.
        if (message.messageType == 4 || message.messageType == 7 || message.messageType == 2 || message.messageType == 21) {
            et_send_progress.setVisibility(GONE);
        } else {
            et_send_progress.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置话题icon
     */
    private void setTopicIconViews() {
        ivTopicIcon.setVisibility(VISIBLE);
        if (myMessage) {
            ivTopicIcon.setImageResource(R.drawable.topic_icom_right);
        } else {
            ivTopicIcon.setImageResource(R.drawable.topic_icom_left);
        }
    }

    /**
     * 显示阅后即焚标识及剩余时间
     */
    public void renderBurnMsgViews() {
        if (ll_burn != null) {
            //只有开始阅后即焚，才显示ui
            if (!"1".equals(message.des) || isBurnPreviewMode) {
                ll_burn.setVisibility(GONE);
            } else {
                ll_burn.setVisibility(VISIBLE);
                if (myMessage) {
                    if (!TextUtils.isEmpty(message.burnTimes) && message.isOpenTimer) {
                        if (!TextUtils.isEmpty(message.burnTimes) && mService.isShowBurnTimes(message.burnTimes)) {
                            tv_burn_times.setVisibility(VISIBLE);
                            tv_burn_times.setText(IMUtils.getShowBurnTimes(message.burnTimes));
                        } else {
                            tv_burn_times.setVisibility(GONE);
                        }
                    } else {
                        tv_burn_times.setVisibility(GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(message.burnTimes) && message.isOpenTimer) {
                        if (!TextUtils.isEmpty(message.burnTimes) && mService.isShowBurnTimes(message.burnTimes)) {
                            tv_burn_times.setVisibility(VISIBLE);
                            tv_burn_times.setText(IMUtils.getShowBurnTimes(message.burnTimes));
                        } else {
                            tv_burn_times.setVisibility(GONE);
                        }
                    } else {
                        tv_burn_times.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Full bind. The order matters. Sender text is set before handlePersonInfoView() measures it.
     * Person info is shown before renderRobotsView() checks its visibility. The bubble colour is
     * settled before the emoji background uses it. renderDingInfo() runs before setDingClick().
     */
    public void refreshUI() {
        setContentClick();

        newMsgDivider.setVisibility(message.showDivider ? VISIBLE : GONE);
        renderDateTime();
        renderReadStatus();
        renderSenderInfo();

        renderBurnMsgViews();

        if (ivFailedMsg != null) {
            ivFailedMsg.setVisibility(message.status.isFailed() ? VISIBLE : GONE);
        }

        if (et_send_progress != null) {
            if (message.status.isFailed() || message.status.isSuccess()) {
                et_send_progress.setVisibility(GONE);
            } else {
                setSendProgressVisible();
                if (ivFailedMsg != null) {
                    ivFailedMsg.setVisibility(GONE);
                }
            }
        }
        // Shows the mark only when the payload's em value is exactly "1"; a missing payload leaves
        // the mark's visibility untouched.
        if (message.message != null && img_em_mark != null) {
            String em = message.message.getEm();
            if (em != null && em.equals("1")) {
                img_em_mark.setVisibility(VISIBLE);
            } else {
                img_em_mark.setVisibility(GONE);
            }
        }
        if (ivTopicIcon != null) {
            if (message.message != null && message.message.getMsgO() != null) {
                ivTopicIcon.setVisibility(GONE);

                String tf = message.message.getMsgO().getTf();
                // Only tf "2" or "3" can carry related topics. isHasRelTopics 1 shows the icon, 2
                // hides it, and any other value counts as uninitialised.
                if ("2".equals(tf) || "3".equals(tf)) {
                    ivTopicIcon.setVisibility(GONE);
                    if (message.isHasRelTopics == 1) {//有关联话题
                        setTopicIconViews();
                    } else if (message.isHasRelTopics == 2) {//没有关联话题
                        ivTopicIcon.setVisibility(GONE);
                    } else {//未初始化
                        // Writes 1 back into the message, so an unset flag is treated from then on
                        // as having related topics.
                        message.isHasRelTopics = 1;
                        setTopicIconViews();
                    }
                } else {//其它tf类型没有关联话题
                    ivTopicIcon.setVisibility(GONE);
                }
            } else {
                ivTopicIcon.setVisibility(GONE);
            }
        }

        // 不需要气泡颜色的消息清除气泡色
        if (!IMUtils.isNeedBubbleColor(message.message)) {
            message.bubbleColor = 0;
        }

        // 快捷添加信息图标
        renderQuickAddImg();

        // 处理小E 标准回复 按钮的显示
        handleXiaoeAnswer();

        // 处理emoji回复
        if (emojiReplyFlowlayout != null) {
            // Resets the reply area on every bind, because a reused row may still hold another
            // message's chips, background and padding.
            emojiReplyFlowlayout.removeAllViews();
            emojiReplyFlowlayout.setVisibility(GONE);
            itemLayout.setBackground(null);
            itemLayout.setPadding(0, 0, 0, 0);
            if (message.isHaveEmojiReply) {
                // 消息本身字段有的话直接绘制
                if (message.emojiReplyData != null) {
                    handleEmojiReplyData();
                } else { // 没有，尝试从本地离线数据中获取
                    // With no reply data on the message, it falls back to the JSON cached by
                    // loadEmojiReplyData() under the message id.
                    String emojiReply = OfflineDataUtil.getEmojiReplyData(message.id);
                    if (!TextUtils.isEmpty(emojiReply)) {
                        message.emojiReplyData = GsonUtil.getObject(emojiReply, EmojiReplyData.class);
                        if (message.emojiReplyData != null) {
                            handleEmojiReplyData();
                        }
                    }
                }
                // 未请求过则请求一次
                if (!message.isReplyEmojiLoaded) {
                    loadEmojiReplyData();
                }
            }
        }

        // 是否需要显示姓名等
        handlePersonInfoView();
        //是否显示 机器人title
        renderRobotsView();

        //接收到DING处理
        refreshDingUI();
        renderDingInfo();

        setDingClick();
    }

    /**
     * 供子类重写的DING界面处理
     */
    protected void handleDingUIAfterRefresh() {

    }

    /**
     * Exits early unless the robot views exist, which only happens in the myMessage layout. For a
     * robot sender, the badge and AI-helper line show only when the first person-info line is not
     * visible.
     */
    private void renderRobotsView() {
        //展示 机器人标致

        if (et_robots == null) {
            return;
        }
        if (message.sender != null && message.sender.isRobot()) {
            //机器人
            if (firstPersonInfoView != null && firstPersonInfoView.getVisibility() == VISIBLE) {
                //有展示第一行
                et_robots.setVisibility(GONE);
                ai_helper.setVisibility(GONE);
                aiHelperWidth(false, null);
            } else {
                ai_helper.setVisibility(GONE);
                et_robots.setVisibility(VISIBLE);
                et_robots.setImageIcon(R.drawable.robot_icon);
                String txt = LanguageUtil.getTextFromId("250092", "机器人");
                et_robots.setTextString(txt);
                et_robots.setWhiteShapeBg();

                showAiHelperViews();
            }
        } else {
            et_robots.setVisibility(GONE);
            ai_helper.setVisibility(GONE);
            aiHelperWidth(false, null);
        }
    }

    /**
     * Narrows the sender name so it fits beside the helper text. For example, at density 3 with a
     * 150 px helper text, the cap is 690 - 180 - 150 = 360 px. Without helper text the cap is back
     * to 230 dp.
     */
    private void aiHelperWidth(boolean isShow, SpannableStringBuilder sb) {
        if (isShow) {
            int str_with = (int) ai_helper.getPaint().measureText(sb.toString());
            tvSender.setMaxWidth(DensityUtils.dp2px(TXT_DEFAULT_WIDTH) - DensityUtils.dp2px(60) - str_with);
        } else {
            tvSender.setMaxWidth(DensityUtils.dp2px(TXT_DEFAULT_WIDTH));
        }
    }

    /**
     * 显示 AI助手名称
     */
    private void showAiHelperViews() {
        if (ai_helper == null || message.message == null || message.message.getMsgO() == null) {
            return;
        }
        ArrayList<MsgSenderData> sus = message.message.getMsgO().getSus();
        //有值 显示消息
        if (sus != null && !sus.isEmpty()) {
            SpannableStringBuilder sb = RenderUtils.renderRobotAiHelperAtLink(mContext, mChatTarget, sus, message);
            // Links respond only when the row is touchable. Otherwise the movement method is
            // removed so the spans are inert.
            ai_helper.setMovementMethod(touchable ? LinkMovementMethod.getInstance() : null);
            ai_helper.setText(sb);
            ai_helper.setVisibility(VISIBLE);
            aiHelperWidth(true, sb);
        } else {
            ai_helper.setVisibility(GONE);
            aiHelperWidth(false, null);
        }
    }

    private void setSenderViewWidth() {
        if (etMessageLayout == null) {
            return;
        }
        if (myMessage || mChatTarget == null
                || mChatTarget.getConversationType() != ConversationType.GROUP
                || !mService.isGroupIdentityOpen()) {
            RelativeLayout.LayoutParams params_tvSender = (RelativeLayout.LayoutParams) tvSender.getLayoutParams();
            params_tvSender.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvSender.setLayoutParams(params_tvSender);
        } else {
            if (message.identitys != null && !message.identitys.isEmpty()) {
                //有id标签，限制sender的宽度
                tvSender.setMaxWidth(DensityUtils.dp2px(200));
            } else {
                RelativeLayout.LayoutParams params_tvSender = (RelativeLayout.LayoutParams) tvSender.getLayoutParams();
                params_tvSender.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvSender.setLayoutParams(params_tvSender);
            }
        }
    }

    /**
     * Adds fixed dp offsets, the measured sender name width, 4 dp, and 23 dp when not touchable,
     * then lets ConversationPersonInfoManager derive the final width with a 55 dp argument. At
     * density 2 with a 120 px name, the sum is 84+32+24+120+8 = 268 px.
     */
    private int calculateFirstInfoViewWidth() {
        int width = 0;
        width += SizeUtils.dp2px(42);
        width += SizeUtils.dp2px(16);
        width += SizeUtils.dp2px(12);
        width += tvSender != null ? (int) tvSender.getPaint().measureText(tvSender.getText().toString()) : 0; // 昵称
        width += SizeUtils.dp2px(4);
        width += !touchable ? SizeUtils.dp2px(23) : 0;
        return ConversationPersonInfoManager.getInstance().calculateViewWidth(width, SizeUtils.dp2px(55));
    }

    /**
     * Same sum as the first line minus the sender name and the 4 dp gap, because the second line
     * sits under the name, not beside it.
     */
    private int calculateSecondInfoViewWidth() {
        int width = 0;
        width += SizeUtils.dp2px(42);
        width += SizeUtils.dp2px(16);
        width += SizeUtils.dp2px(12);
        width += !touchable ? SizeUtils.dp2px(23) : 0;
        return ConversationPersonInfoManager.getInstance().calculateViewWidth(width, SizeUtils.dp2px(55));
    }

    /**
     * Builds first-line (location 2) and second-line (location 3) person info when the manager
     * enables each line. Styles are keyed by the same location, and group chats add a smaller
     * identity style. Non-normal senders and burn preview get nothing.
     */
    private void handlePersonInfoView() {
        if (firstPersonInfoView == null || secondPersonInfoView == null || etMessageLayout == null || isBurnPreviewMode) {
            return;
        }
        // 非普通用户不展示人员信息
        if (message != null && message.sender != null && !message.sender.isNormalUser()) {
            if (firstPersonInfoView != null) {
                firstPersonInfoView.setVisibility(GONE);
            }
            if (secondPersonInfoView != null) {
                secondPersonInfoView.setVisibility(GONE);
            }
            return;
        }
        if (ConversationPersonInfoManager.getInstance().isShowOnChatFirstLine()) {
            ConversationPersonInfo conversationPersonInfo = new ConversationPersonInfo();
            conversationPersonInfo.setShowLocation(2);
            conversationPersonInfo.setChatTarget(mChatTarget);
            if (message != null && message.sender != null) {
                conversationPersonInfo.setUser(new User(message.sender.getCid(), message.sender.getUid()));
            }
            conversationPersonInfo.setHideSenderName(hideSenderName);
            conversationPersonInfo.setMyMessage(myMessage);
            conversationPersonInfo.setMessage(message);

            if (mChatTarget != null) {
                if (mChatTarget.getConversationType() == ConversationType.PRIVATE || mChatTarget.getConversationType() == ConversationType.SECRET_PRIVATE) {
                    conversationPersonInfo.addStyle(2, "personInfo", new PersonInfoStyle(ImThemeUtils.getPrimaryColor(mContext), 12.0f));
                    conversationPersonInfo.addStyle(2, "workCondi", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 12.0f));
                } else if (mChatTarget.getConversationType() == ConversationType.GROUP) {
                    conversationPersonInfo.addStyle(2, "personInfo", new PersonInfoStyle(ImThemeUtils.getPrimaryColor(mContext), 12.0f));
                    // 组织身份
                    conversationPersonInfo.addStyle(2, "groupIdentity", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 10.0f));
                    conversationPersonInfo.addStyle(2, "workCondi", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 12.0f));
                }
            }

            // 不动态计算，使用给定宽度
            conversationPersonInfo.setDynamicCalculate(false);
            // Dynamic calculation is turned off, so the width from calculateFirstInfoViewWidth()
            // is the only width the view gets. It reads tvSender's text, so the sender name must
            // already be rendered.
            conversationPersonInfo.setTotalWidth(calculateFirstInfoViewWidth());

            firstPersonInfoView.setData(AppActivityManager.getInstance().getCurrentActivity(), lifecycleOwner, conversationPersonInfo);
            firstPersonInfoView.handle(true);
        }
        if (ConversationPersonInfoManager.getInstance().isShowOnChatSecondLine()) {
            ConversationPersonInfo conversationPersonInfo = new ConversationPersonInfo();
            conversationPersonInfo.setShowLocation(3);
            conversationPersonInfo.setChatTarget(mChatTarget);
            if (message != null && message.sender != null) {
                conversationPersonInfo.setUser(new User(message.sender.getCid(), message.sender.getUid()));
            }
            conversationPersonInfo.setHideSenderName(hideSenderName);
            conversationPersonInfo.setMyMessage(myMessage);
            conversationPersonInfo.setMessage(message);
            if (mChatTarget != null) {
                if (mChatTarget.getConversationType() == ConversationType.PRIVATE || mChatTarget.getConversationType() == ConversationType.SECRET_PRIVATE) {
                    conversationPersonInfo.addStyle(3, "personInfo", new PersonInfoStyle(ImThemeUtils.getPrimaryColor(mContext), 12.0f));
                    conversationPersonInfo.addStyle(3, "workCondi", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 12.0f));
                } else if (mChatTarget.getConversationType() == ConversationType.GROUP) {
                    conversationPersonInfo.addStyle(3, "personInfo", new PersonInfoStyle(ImThemeUtils.getPrimaryColor(mContext), 12.0f));
                    // 组织身份
                    conversationPersonInfo.addStyle(3, "groupIdentity", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 10.0f));
                    conversationPersonInfo.addStyle(3, "workCondi", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 12.0f));
                }
            }

            // 不动态计算，使用给定宽度
            conversationPersonInfo.setDynamicCalculate(false);
            conversationPersonInfo.setTotalWidth(calculateSecondInfoViewWidth());

            secondPersonInfoView.setData(AppActivityManager.getInstance().getCurrentActivity(), lifecycleOwner, conversationPersonInfo);
            secondPersonInfoView.handle(true);
        }

        // The final visibility ignores which lines the manager enabled: both lines show only when
        // the sender name is not hidden and the message is not the user's own.
        int sender_show = !hideSenderName && !myMessage ? View.VISIBLE : View.GONE;
        firstPersonInfoView.setVisibility(sender_show);
        secondPersonInfoView.setVisibility(sender_show);

    }

    /**
     * 渲染快捷加一图标
     */
    private void renderQuickAddImg() {
        int size = getResources().getDimensionPixelSize(R.dimen.quick_add_size);
        renderImgAfterMsg(0, etQuickAddImg, message.isShowAddOneAfterTxt, size);
    }

    /**
     * Centres the icon against itemLayout. A height cached for the message id is applied at once
     * to avoid a jump. A posted task then measures the real height after layout and re-applies it,
     * caching it when it differs.
     */
    private void renderImgAfterMsg(final int type, final ImageView imageView, boolean show, final int imgSize) {
        if (imageView == null) {
            return;
        }

        if (show) {
            final String msgId = message.id;

            final Integer pos = XiaoeAnswerUtils.getItemLayoutHeight(msgId);
            if (pos != null && pos > 0) {

                showImgAfterMsg(type, imageView, imgSize, pos);
            }

            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the late update if the row was rebound to another message before the
                    // posted task ran.
                    if (message.id == msgId) {
                        final int preHeight = itemLayout.getHeight();

                        if (pos == null || preHeight != pos) {
                            XiaoeAnswerUtils.saveItemLayoutHeight(msgId, preHeight);
                            showImgAfterMsg(type, imageView, imgSize, preHeight);
                        }
                    }
                }
            });

        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * @param layoutHeight 父布局的高度
     */
    public void showImgAfterMsg(int type, ImageView imageView, int imgSize, int layoutHeight) {
        // Type 0 is tinted with the theme colour. Type 1, the FAQ icon, hides the quick-add icon
        // so the two never show together.
        if (type == 0) {
            imageView.setColorFilter(ImThemeUtils.getPrimaryColor2(getContext()), PorterDuff.Mode.SRC_IN);
        } else if (type == 1) {
            // 隐藏另一个
            etQuickAddImg.setVisibility(GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Top margin centres the icon: a 120 px layout with a 60 px icon gives 30. A 40 px layout
        // would give -10, which is clamped to 0.
        layoutParams.topMargin = (layoutHeight - imgSize) / 2;

        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = 0;
        }

        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(VISIBLE);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks touchable when the tap happens, not when the listener was set.
                if (!touchable) {
                    return;
                }

                if (mListener != null) {
                    if (type == 0) {
                        mListener.onMessageAddOne(v, message);
                    } else if (type == 1) {
                        mListener.onMessageFaq(v, message);
                    }

                }
            }
        });
    }

    /**
     * Only type 1 messages qualify. The icon shows when FAQ data exists with status 0, a positive
     * total, and the row is touchable. renderImgAfterMsg() is still called when it should not
     * show, so the icon gets hidden.
     */
    public void renderXiaoeFaqImg() {
        if (etXiaoeFaqImg == null || message.messageType != 1) {
            return;
        }

        boolean show = message.faqData != null
                && message.faqData.getPersonalFaqAutomaticStatus() == 0
                && message.faqData.getTotal() > 0 && touchable;

        if (show) {
            GradientDrawable xiaoeFaqBg = new GradientDrawable();
            // The background colour comes from the server string. A value Color.parseColor rejects
            // falls back to the fixed blue.
            try {
                xiaoeFaqBg.setColor(Color.parseColor(message.faqData.getIcon_color()));
            } catch (Exception e) {
                xiaoeFaqBg.setColor(0xFF2DB7F5);
            }
            xiaoeFaqBg.setCornerRadius(SizeUtils.dp2px(5));
            etXiaoeFaqImg.setBackground(xiaoeFaqBg);
            // With no icon URL, the built-in icon depends on reqType ("person" or anything else);
            // otherwise Glide loads the URL with a transparent placeholder and error image.
            if (TextUtils.isEmpty(message.faqData.getIcon_url())) {
                if ("person".equals(message.faqData.getReqType())) {
                    etXiaoeFaqImg.setImageResource(R.drawable.et_findperson);
                } else {
                    etXiaoeFaqImg.setImageResource(R.drawable.et_search_white);
                }
            } else {
                GlideApp.with(mContext)
                        .load(NewAPIConst.getPhotoUrl(message.faqData.getIcon_url(), WeaverIMClient.getParamsFromMsg(message)))
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(etXiaoeFaqImg);
            }

        }

        int size = getResources().getDimensionPixelSize(R.dimen.quick_add_size);
        renderImgAfterMsg(1, etXiaoeFaqImg, show, size);
    }

    /**
     * 处理小E 标准回复显示
     */
    private void handleXiaoeAnswer() {
        if (etXiaoeFaqImg != null) {
            etXiaoeFaqImg.setVisibility(View.GONE);
        }

        if (!XiaoeAnswerUtils.isEnable(message, mChatTarget) || mService == null || !mService.isXiaoEAssistantOpen()) {
            return;
        }
        final String msgId = message.id;

        if (message.faqData != null) {
            renderXiaoeFaqImg();
        } else {
            final String searchKey = XiaoeAnswerUtils.getKey(msgId);

            FaqData preData = XiaoeAnswerUtils.getFaqDataFromDb(searchKey);

            if (preData != null) {
                message.faqData = preData;
                renderXiaoeFaqImg();
            } else {
                // The per-id loading flag stops repeated binds from sending duplicate requests. It
                // is cleared on both success and error, so a failed lookup can be retried on a
                // later bind.
                boolean isLoading = XiaoeAnswerUtils.getXiaoeLoad(message.id);
                if (!isLoading) {
                    XiaoeAnswerUtils.saveXiaoeLoad(message.id, true);

                    WeaverIMClient.getInstance().getXiaoeFaq(message.id, message.time, message.content,
                            message.sender, null, mChatTarget, 1)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<FaqData>() {
                                @Override
                                public void accept(FaqData faqData) throws Exception {
                                    XiaoeAnswerUtils.saveXiaoeLoad(msgId, false);
                                    // A null result becomes an empty FAQ with total 0, so the
                                    // event still fires. Only results that would display are saved
                                    // to the database.
                                    if (faqData == null) {
                                        faqData = new FaqData();
                                        faqData.total = 0;
                                    }
                                    if (faqData.personalFaqAutomaticStatus == 0 && faqData.total > 0) {
                                        // 保存
                                        XiaoeAnswerUtils.saveXiaoeAnswerToDb(faqData, searchKey);
                                    }
                                    // The result is not applied to this view directly; it is
                                    // broadcast with the message id, so whichever row shows that
                                    // id can render it.
                                    EventBus.getDefault().post(new NotifyXiaoeAnswer(msgId, faqData));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    XiaoeAnswerUtils.saveXiaoeLoad(msgId, false);
                                }
                            });
                }
            }
        }
    }


    /**
     * 加载回复列表
     */
    private void loadEmojiReplyData() {
        final String msgId = message.id;// 防止重用

        // 防止重复加载
        message.isReplyEmojiLoaded = true;

        List<Long> msgids = new ArrayList<>();
        msgids.add(NumberUtil.parseLong(msgId));

        GetMsgEmojiReplyParam param = new GetMsgEmojiReplyParam();
        param.setSource(new EmojiReplyMsgSource(mChatTarget));
        param.setMsgids(msgids);
        // Each emoji in the response carries at most 50 users.
        param.setUser_page_size(50);

        WeaverIMClient.getInstance().getEmojiReplyDataInMessage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<EmojiReplyData>() {
                    @Override
                    public void accept(EmojiReplyData emojiReplyData) throws Exception {
                        // 刷新
                        EventBus.getDefault().post(new NotifyEmojiReplyMessage(msgId, 1, emojiReplyData));

                        // 保存本地离线数据
                        OfflineDataUtil.putEmojiReplyData(msgId, GsonUtil.toJson(emojiReplyData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure is broadcast with code 2 and no data; success uses code 1 and
                        // also stores the JSON offline for the next bind.
                        EventBus.getDefault().post(new NotifyEmojiReplyMessage(msgId, 2, null));
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 渲染emoji回复列表，每个表情最多显示五个人
     */
    private void handleEmojiReplyData() {

        List<EmojiUserList> emojiReplyDataList = null;

        if (message.emojiReplyData != null) {
            emojiReplyDataList = message.emojiReplyData.getEmojiReplyList();
        }

        if (emojiReplyDataList == null || emojiReplyDataList.size() == 0) {
            return;
        }

        for (int i = 0; i < emojiReplyDataList.size(); i++) {
            EmojiUserList emojiReplyGroup = emojiReplyDataList.get(i);

            // 所有的
            int total = emojiReplyGroup.getTotal();

            final String emoji = emojiReplyGroup.getEmoji();
            List<User> usersList = emojiReplyGroup.getUsers();

            // Groups with no emoji or no users are skipped, so they add no empty chip.
            if (TextUtils.isEmpty(emoji) || usersList == null || usersList.size() == 0) {
                continue;
            }

            View emojiView = LayoutInflater.from(getContext()).inflate(R.layout.et_view_emoji_reply_user, null, false);

            TextView emojiUserTv = emojiView.findViewById(R.id.emoji_reply_tv);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(emoji);

            // The emoji itself becomes a reaction link only when the emoji-reply feature flag is
            // on; it passes the raw emoji string, not the hex code the popup sends.
            boolean isHasEmojiReply = AppCacheUtils.get("KEY_HAS_EMOJI_REPLY_FUNC", false);

            if (isHasEmojiReply) {
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        mListener.onPopEmojiClick(message, emoji);
                    }
                }, 0, sb.length(), 0);
            }

            // Name colour follows bubble brightness: dark grey on a light bubble and white on a
            // dark one.
            final boolean isLight = isLight();

            int length = usersList.size();

            for (int j = 0; j < length; j++) {
                final User user = usersList.get(j);
                UserInfo userInfo = message.emojiReplyData.getUserInfo(user);
                if (j != 0) {
                    // 中文逗号：
                    sb.append("，");
                }

                // Start offset of this name, so the person-card span covers only the name and not
                // the comma before it.
                int showNameLength = sb.length();
                if (userInfo != null) {
                    sb.append(userInfo.getName());
                } else {
                    sb.append(user.getUid());
                }

                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(mContext, isLight ? R.color.color_333333 : R.color.white));
                    }

                    @Override
                    public void onClick(View view) {
                        if (appLandModeService != null) {
                            appLandModeService.startPersonCardView(AppActivityManager.getInstance().getCurrentActivity(),
                                    user.getCid(), user.getUid());
                        }
                    }
                }, showNameLength, sb.length(), 0);

                // 只显示五个
                if (j == 4 && usersList.size() > 5) {
                    String userTotal = String.format(LanguageUtil.getTextFromId("96426", "共%d人"), total);
                    sb.append("..." + userTotal);
                    sb.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ImThemeUtils.getPrimaryColor(getContext()));
                        }

                        @Override
                        public void onClick(View view) {
                            if (appLandModeService != null) {
                                appLandModeService.startEmojiReplyListView(AppActivityManager.getInstance().getCurrentActivity(),
                                        emoji, message.id, new EmojiReplyMsgSource(mChatTarget));
                            }
                        }
                    }, sb.length() - userTotal.length(), sb.length(), 0);
                    break;
                }
            }

            emojiUserTv.setMovementMethod(LinkMovementMethod.getInstance());
            emojiUserTv.setText(sb, TextView.BufferType.SPANNABLE);
            emojiReplyFlowlayout.addView(emojiView);
        }

        // Only when at least one chip was added does the whole item get a bubble-coloured rounded
        // background, with padding that wraps both the content and the chips.
        if (emojiReplyFlowlayout.getChildCount() > 0) {
            GradientDrawable voiceMessageDrawable = new GradientDrawable();
            if (message != null && message.bubbleColor != 0) {
                voiceMessageDrawable.setColor(message.bubbleColor);
            } else {
                if (myMessage)
                    voiceMessageDrawable.setColor(Utils.getPickColor(chatBubbleColor));
                else
                    voiceMessageDrawable.setColor(Color.WHITE);
            }
            voiceMessageDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.et_message_corner));
            emojiReplyFlowlayout.setVisibility(VISIBLE);
            itemLayout.setBackground(voiceMessageDrawable);
            int padding_home_end = getResources().getDimensionPixelSize(R.dimen.et_message_content_margin_horizon);
            int reply_margin = getResources().getDimensionPixelSize(R.dimen.et_reply_margin);
            itemLayout.setPadding(padding_home_end, reply_margin, padding_home_end, reply_margin);
        }
    }

    /**
     * Visibility follows message.showTime, and the text is formatted from message.time on every
     * call.
     */
    private void renderDateTime() {
        tvDateTime.setVisibility(message.showTime ? View.VISIBLE : View.GONE);
        tvDateTime.setText(DateTimeUtils.getDateTimeDisplay(message.time));
    }

    /**
     * Needs mChatTarget to be set. Text appears only for the user's own successfully sent messages
     * outside history, and not for helper, file-assistant or robot chats. For example, unreadCount
     * 3 in a group gives "3" plus a localized suffix in the theme colour.
     */
    private void renderReadStatus() { // 已读未读状态
        if (!displayReadStatus()) {
            if (tvReadFlag != null) {
                tvReadFlag.setVisibility(GONE);
            }
            return;
        }
        if (tvReadFlag == null || (mService != null && !mService.isChatInfoReadStateOpen())) {
            if (tvReadFlag != null) {
                tvReadFlag.setVisibility(View.GONE);
            }
            return;
        }

        ConversationType conversationType = mChatTarget.getConversationType();

        // In a chat with oneself the text is empty, but the flag's visibility is still decided by
        // the last line.
        if (mChatTarget.isLoginUser()) {// 与自己的会话
            tvReadFlag.setText("");
        } else if (!isChatHistory && myMessage && conversationType != ConversationType.HELPER && message.unreadCount >= 0 && (message.status.isSuccess()) && !mChatTarget.isEteamsFileAssistant() && !mChatTarget.isRobot()) {
            if (message.unreadCount > 0) {
                if (conversationType == ConversationType.PRIVATE || conversationType == ConversationType.SECRET_PRIVATE) {
                    tvReadFlag.setText(LanguageUtil.getTextFromId(mContext, "53969", "未读"));
                } else if (conversationType == ConversationType.GROUP) {
                    tvReadFlag.setText(message.unreadCount + LanguageUtil.getTextFromId(mContext, "53971", "人未读"));
                }
                tvReadFlag.setTextColor(ImThemeUtils.getPrimaryColor(getContext()));
            } else {
                tvReadFlag.setTextColor(getResources().getColor(R.color.et_message_read_color));
                if (mChatTarget.getConversationType() == ConversationType.GROUP) {
                    if (message.unreadCount == -1) {
                        tvReadFlag.setText("");
                    } else {
                        tvReadFlag.setText(LanguageUtil.getTextFromId(mContext, "53972", "全部已读"));
                    }
                } else {
                    tvReadFlag.setText(LanguageUtil.getTextFromId(mContext, "53970", "已读"));
                }
            }
        } else {
            tvReadFlag.setText("");
        }
        // Visibility is decided apart from the text: the flag is hidden in helper chats, for
        // failed sends and for centred text-image messages, even when its text is empty.
        tvReadFlag.setVisibility(conversationType != ConversationType.HELPER && !message.status.isFailed() && !message.txtImgCenterHorizontal ? View.VISIBLE : View.GONE);
    }

    /**
     * The name shows for helper, approval-robot, file-assistant and statistics senders, or when
     * the name is not hidden and the message is not the user's own. The avatar is drawn only when
     * avatar info exists and the name is set and differs from the uid; otherwise the default
     * drawable is used.
     */
    private void renderSenderInfo() {
        if (!displaySenderInfo() || tvSender == null || avatar == null) {
            return;
        }
        // Statistics-assistant senders have their name and avatar overwritten in the message with
        // the built-in identity before anything is drawn.
        if (message.sender.isStatisticsAssistant()) {
            UserInfo userInfo = UserInfo.eteamsStatisticsAssistant();
            message.sender.setName(userInfo.getName());
            message.sender.setAvatarInfo(userInfo.getAvatarInfo());
        }
        boolean showTvSender = message.sender.isHelper() || message.sender.isApprovalRobot()
                || message.sender.isFileAssistant() || message.sender.isStatisticsAssistant()
                || (!hideSenderName && !myMessage);//未设置隐藏sender，且不是我的消息，才显示名称
        tvSender.setVisibility(!showTvSender ? GONE : VISIBLE);
        // Anonymous messages clear the avatar tag, so the next non-anonymous bind always sees a
        // different sender.
        if (message.anonymous) {
            if (showTvSender) {
                setTvSenderText(message.sender.getName());
            }
            avatar.setTag(R.id.et_id_tag_avatar, null);
            avatar.setImageResource(R.drawable.et_anonymous_avatar);
        } else {
            Object tag = avatar.getTag(R.id.et_id_tag_avatar);
            // The tag under et_id_tag_avatar is compared with the current sender. When they differ
            // and the name is shown, the name is rendered here.
            if (!Objects.equals(message.sender, tag)) { // 渲染UserInfo。
                if (showTvSender) {// 名称
                    renderSenderInfo(message.sender);
                }
            } else {
                // An empty name clears the tag, so the next bind treats this sender as new again.
                if (TextUtils.isEmpty(message.sender.getName())) {
                    avatar.setTag(R.id.et_id_tag_avatar, null);
                }
            }

            if (message.sender.getAvatarInfo() != null && !TextUtils.isEmpty(message.sender.getName()) && !message.sender.getUid().equals(message.sender.getName())) {
                userInfoRenderTask.renderUserIcon(message.sender, avatar, message.sender.isSystemUser(), message.sender.isRobot());
                renderSenderInfo(message.sender);
            } else {
                try {
                    avatar.setImageResource(userInfoRenderTask.getUserDefaultDrawle(message.sender.isSystemUser(), message.sender.isRobot()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setTvSenderText(SpannableStringBuilder senderText) {
        tvSender.setText(senderText);
    }

    private void setTvSenderText(String senderText) {
        tvSender.setText(senderText);
    }

    /**
     * When a team is set, it is appended after "@" and coloured with the theme colour from the end
     * of the name. For example, name "Ana" and team "Ops" give "Ana@Ops" with the span on
     * characters 3 to 7.
     */
    private void renderSenderInfo(UserInfo sender) {//设置sender信息
        if (!TextUtils.isEmpty(sender.getTeam())) {
            SpannableStringBuilder sb = new SpannableStringBuilder(sender.getName());
            sb.append("@").append(sender.getTeam());
            sb.setSpan(new ForegroundColorSpan(ImThemeUtils.getPrimaryColor(mContext)), sender.getName().length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTvSenderText(sb);
        } else {
            if (sender.isRobot()) {
                setTvSenderText(sender.getName());
            } else if (TextUtils.isEmpty(mService.getChatShowName())) {
                setTvSenderText(sender.getName());
            } else if (TextUtils.isEmpty(sender.getName()) || sender.getUid().equalsIgnoreCase(sender.getName())) {
                setTvSenderText(sender.getName());
            } else {
                setTvSenderText(sender.getName());
            }
        }
    }

    /**
     * Cancels the highlight animator so it stops updating the background of a row that has left
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelRunningAnimator(etMessageLayout);
    }

    /**
     * 气泡色是否为浅色
     */
    private boolean isLight() {
        // 用气泡色，来取色
        int colorPrimary;
        if (message != null && message.bubbleColor != 0) {
            colorPrimary = message.bubbleColor;
        } else {
            if (myMessage)
                colorPrimary = Utils.getPickColor(chatBubbleColor);
            else
                colorPrimary = Color.WHITE;
        }

        return ColorUtils.isLightColor(colorPrimary);
    }

    /**
     * Any of these views may be null when the frame layout lacks them; renderDingInfo() checks
     * only dingRootLayout.
     */
    private void initDing() {
        dingRootLayout = findViewById(R.id.ding_root_layout);
        mDingIcon = findViewById(R.id.ding_icon);
        mBottomLeftText = findViewById(R.id.message_ding_bottom_text);

        mConfirmLayout = findViewById(R.id.confirm_layout);

        mLeftConfirmTv = findViewById(R.id.ding_confirm_tv);
        mProgressWheel = findViewById(R.id.progressWheel);
        mRightLayout = findViewById(R.id.ding_right_layout);

        mBottomPeopleReceiveIcon = findViewById(R.id.ding_receive_people_icon);
        mBottomPeopleValueOne = findViewById(R.id.ding_receive_people_value);
        mBottomPeopleTextOne = findViewById(R.id.ding_receive_text);

        mBottomPeopleNotReceiveIcon = findViewById(R.id.ding_not_receive_people_icon);
        mBottomPeopleValueTwo = findViewById(R.id.ding_not_receive_people_value);
        mBottomPeopleTextTwo = findViewById(R.id.ding_not_receive_text);

        mArrowIv = findViewById(R.id.ding_right);
    }

    /**
     * For a DING message it shows the bar, sets its labels and theme tints, and requests live
     * counts when the payload carries a task id. Every other message hides the bar.
     */
    public void renderDingInfo() {
        if (dingRootLayout == null) {
            return;
        }
        if (isDingMsg()) {
            dingRootLayout.setVisibility(View.VISIBLE);
            mBottomLeftText.setText(LanguageUtil.getTextFromId(getContext(), "57228", "必达"));
            mBottomPeopleTextOne.setText(LanguageUtil.getTextFromId(getContext(), "53462", "人"));
            mBottomPeopleTextTwo.setText(LanguageUtil.getTextFromId(getContext(), "53462", "人"));
            mDingIcon.setColorFilter(ImThemeUtils.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);
            mBottomPeopleReceiveIcon.setColorFilter(ImThemeUtils.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);
            mBottomPeopleValueOne.setTextColor(ImThemeUtils.getPrimaryColor(mContext));
            mBottomPeopleTextOne.setTextColor(ImThemeUtils.getPrimaryColor(mContext));

            if (message.message != null && message.message.getMsgO() != null && message.message.getMsgO().getTk() != null) {
                mDingId = message.message.getMsgO().getTk().getId();
                if (!TextUtils.isEmpty(mDingId)) {
                    requestDingDetail(mDingId);
                }
            }
        } else {
            dingRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Captures the bound message and applies the response only if the row still shows that same
     * object, so a late reply cannot overwrite a reused row.
     */
    private void requestDingDetail(String dingId) {
        final UIMessage boundMessage = message;
        AppRxTask.doWork(new AppCommonCallback<JSONObject>() {
            @Override
            public JSONObject doWork() throws Exception {
                return EmOkHttp.get().url(NewAPIConst.loadDingDetailAPI)
                        .addParams("id", dingId)
                        .build()
                        .executeReturnJson();
            }
        }).compose(RxThreadUtils.observableToMain())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (boundMessage == message) {
                            dealDingDetailData(jsonObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reads counts from a code-200 response. Numbers above 99 show as "99+". The not-received
     * count is receiveCount minus comfirmCount, so 10 received with 4 confirmed shows 6. Parse
     * errors are printed and the bar keeps its previous state.
     */
    private void dealDingDetailData(JSONObject result) {
        try {
            if (result != null && result.optInt("code") == 200 && result.has("data")) {
                JSONObject resultData = result.optJSONObject("data");
                int receiveCount = resultData.optInt("receiveCount");
                int comfirmCount = resultData.optInt("comfirmCount");
                String delType = resultData.optString("deleteType");
                if (comfirmCount > 0) {
                    mBottomPeopleValueOne.setVisibility(View.VISIBLE);
                    mBottomPeopleReceiveIcon.setVisibility(View.VISIBLE);
                    mBottomPeopleTextOne.setVisibility(View.VISIBLE);
                    mBottomPeopleValueOne.setText(comfirmCount > 99 ? "99+" : String.valueOf(comfirmCount));
                } else {
                    mBottomPeopleTextOne.setVisibility(View.GONE);
                    mBottomPeopleValueOne.setVisibility(View.GONE);
                    mBottomPeopleReceiveIcon.setVisibility(View.GONE);
                }

                int notReceiveCount = receiveCount - comfirmCount;
                if (notReceiveCount > 0) {
                    mBottomPeopleTextTwo.setVisibility(View.VISIBLE);
                    mBottomPeopleValueTwo.setVisibility(View.VISIBLE);
                    mBottomPeopleNotReceiveIcon.setVisibility(View.VISIBLE);
                    mBottomPeopleValueTwo.setText(notReceiveCount > 99 ? "99+" : String.valueOf(notReceiveCount));
                } else {
                    mBottomPeopleTextTwo.setVisibility(View.GONE);
                    mBottomPeopleValueTwo.setVisibility(View.GONE);
                    mBottomPeopleNotReceiveIcon.setVisibility(View.GONE);
                }

                //DING状态 是否确认 必达
                mDingStatus = resultData.optString("dingStatus");
                // The sender sees counts and the arrow. A recipient sees instead the confirm
                // button, chosen by dingStatus: "1" confirmed, "0" pending and clickable, anything
                // else hidden.
                if (myMessage) {
                    //如果是自己发 展示人数 隐藏确认
                    mArrowIv.setVisibility(View.VISIBLE);
                    mConfirmLayout.setVisibility(View.GONE);
                    mLeftConfirmTv.setVisibility(View.GONE);
                    mRightLayout.setVisibility(View.VISIBLE);
                } else {
                    //如果是别人发 隐藏人数 展示确认
                    mRightLayout.setVisibility(View.GONE);
                    //DING状态，是否确认 0：确认 1：已确认
                    if ("1".equals(mDingStatus)) {
                        mArrowIv.setVisibility(View.VISIBLE);
                        mConfirmLayout.setVisibility(View.VISIBLE);
                        mLeftConfirmTv.setVisibility(View.VISIBLE);
                        setHasConfirm();
                    } else if ("0".equals(mDingStatus)) {
                        mArrowIv.setVisibility(View.VISIBLE);
                        mConfirmLayout.setVisibility(View.VISIBLE);
                        mLeftConfirmTv.setVisibility(View.VISIBLE);
                        setNotConfirm();
                        setConfirmListener();
                        mLeftConfirmTv.setBackground(Utils.getGradientDrawable(SizeUtils.dp2px(3), ImThemeUtils.getPrimaryColor(mContext)));
                    } else {
                        mConfirmLayout.setVisibility(View.GONE);
                        mLeftConfirmTv.setVisibility(View.GONE);
                        mArrowIv.setVisibility(View.GONE);
                    }
                }

                //逻辑删除标识
                if (!TextUtils.isEmpty(delType) && "1".equals(delType)) {
                    setNotPermissionView();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grey background and "confirmed" text; dealWithConfirmData() reuses it after a successful
     * confirm.
     */
    private void setHasConfirm() {
        mLeftConfirmTv.setBackground(getResources().getDrawable(R.drawable.ding_right_gray_sharp));
        mLeftConfirmTv.setText(LanguageUtil.getTextFromId(getContext(), "92904", "已确认"));
    }

    private void setNotConfirm() {
        mLeftConfirmTv.setBackground(getResources().getDrawable(R.drawable.ding_right_sharp));
        mLeftConfirmTv.setText(LanguageUtil.getTextFromId(getContext(), "92905", "确认收到"));
    }

    /**
     * Hides both count groups and the confirm controls together; the DING root and its label stay
     * visible.
     */
    private void setNotPermissionView() {
        mBottomPeopleTextOne.setVisibility(View.GONE);
        mBottomPeopleValueOne.setVisibility(View.GONE);
        mBottomPeopleReceiveIcon.setVisibility(View.GONE);
        mBottomPeopleTextTwo.setVisibility(View.GONE);
        mBottomPeopleValueTwo.setVisibility(View.GONE);
        mBottomPeopleNotReceiveIcon.setVisibility(View.GONE);
        mLeftConfirmTv.setVisibility(View.GONE);
        mConfirmLayout.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.GONE);
    }

    /**
     * A tap confirms only when the status is "0" and a task id exists, showing the spinner and
     * clearing the text while the request runs. Every other tap is passed to the content view's
     * click.
     */
    private void setConfirmListener() {
        RxBindingUtils.setViewClicks(mLeftConfirmTv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!TextUtils.isEmpty(mDingStatus) && "0".equals(mDingStatus)) {
                    if(TextUtils.isEmpty(mDingId)){
                        if(getContentView() != null){
                            getContentView().performClick();
                        }
                    }else {
                        mProgressWheel.setVisibility(View.VISIBLE);
                        mLeftConfirmTv.setText("");
                        requestDingConfirm();
                    }
                } else {
                    if (getContentView() != null) {
                        getContentView().performClick();
                    }
                }
            }
        });
    }

    /**
     * The spinner is hidden in both outcomes. On failure the button text is restored only if the
     * row still shows the same message, while the failure toast shows regardless.
     */
    private void requestDingConfirm() {
        final UIMessage boundMessage = message;
        AppRxTask.doWork(new AppCommonCallback<JSONObject>() {
            @Override
            public JSONObject doWork() throws Exception {
                return EmOkHttp.get().url(NewAPIConst.updateDingComfirmAPI)
                        .addParams("id", mDingId)
                        .build()
                        .executeReturnJson();
            }
        }).compose(RxThreadUtils.observableToMain())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        mProgressWheel.setVisibility(View.GONE);
                        dealWithConfirmData(jsonObject, boundMessage == message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mProgressWheel.setVisibility(View.GONE);
                        if (boundMessage == message) {
                            mLeftConfirmTv.setText(LanguageUtil.getTextFromId(getContext(), "92905", "确认收到"));
                        }
                        AppToast.toastShort(LanguageUtil.getTextFromId("97487", "确认必达失败"));
                    }
                });

    }

    /**
     * On code 200, the service is told to refresh the DING count and the success toast shows; the
     * button and status change only when the row still shows the same message. Otherwise the
     * server message is shown, with a localized fallback.
     */
    private void dealWithConfirmData(JSONObject result, boolean sameMessage) {
        if (result == null) {
            return;
        }
        int code = result.optInt("code");
        String msg = result.optString("msg");
        if (code == 200) {
            if(mService != null){
                mService.sendRefreshDingNumber();
            }
            if (sameMessage) {
                setHasConfirm();
                mDingStatus = "1";
            }
            AppToast.toastShort(LanguageUtil.getTextFromId("97486", "确认必达成功"));
        } else {
            if (!TextUtils.isEmpty(msg)) {
                AppToast.toastShort(msg);
            } else {
                AppToast.toastShort(LanguageUtil.getTextFromId("97487", "确认必达失败"));
            }
        }
    }

    /**
     * tf "1" or "3" marks a DING message, so tf "3" is both DING and a possible topic message in
     * refreshUI().
     */
    protected boolean isDingMsg() {
        if (message != null && message.message != null && message.message.getMsgO() != null && ("1".equals(message.message.getMsgO().getTf()) || "3".equals(message.message.getMsgO().getTf()))) {
            return true;
        }
        return false;
    }

    public void setDing(boolean ding) {
        isDing = ding;
    }

    /**
     * 刷新处理
     */
    protected void refreshDingUI() {
        setItemBorder(isDingMsg());
    }


    /**
     * 必达消息，气泡必须是白色
     */
    private void initDingBubbleColor() {
        if (message == null) {
            return;
        }
        if (isDingMsg()) {
            message.bubbleColor = 0xFFFFFFFF;
            chatBubbleColor = 0xFFFFFFFF;
        } else {
            chatBubbleColor = defaultChatBubbleColor;
        }
    }

    /**
     * 设置底部圆角
     */
    protected void setRoundLayoutBottomRadius(ViewGroup viewGroup, int bottomRadius) {
        if (viewGroup instanceof RoundLinearLayout) {
            ((RoundLinearLayout) viewGroup).getDelegate().setCornerRadius_BL(bottomRadius);
            ((RoundLinearLayout) viewGroup).getDelegate().setCornerRadius_BR(bottomRadius);
        } else if (viewGroup instanceof RoundRelativeLayout) {
            ((RoundRelativeLayout) viewGroup).getDelegate().setCornerRadius_BL(bottomRadius);
            ((RoundRelativeLayout) viewGroup).getDelegate().setCornerRadius_BR(bottomRadius);
        }
    }

    /**
     * 设置线宽度
     */
    protected void setRoundLayoutStrokeWidth(ViewGroup viewGroup, int width) {
        if (viewGroup instanceof RoundLinearLayout) {
            ((RoundLinearLayout) viewGroup).getDelegate().setStrokeWidth(width);
        } else if (viewGroup instanceof RoundRelativeLayout) {
            ((RoundRelativeLayout) viewGroup).getDelegate().setStrokeWidth(width);
        }
    }

    /**
     * 设置圆角布局背景颜色
     */
    protected void setRoundLayoutBackgroundColor(ViewGroup viewGroup, int backgroundColor) {
        if (viewGroup instanceof RoundLinearLayout) {
            ((RoundLinearLayout) viewGroup).getDelegate().setBackgroundColor(backgroundColor);
        } else if (viewGroup instanceof RoundRelativeLayout) {
            ((RoundRelativeLayout) viewGroup).getDelegate().setBackgroundColor(backgroundColor);
        }
    }

    /**
     * 设置内容布局的宽度
     */
    protected void setContentLayoutWidthAndLayoutParams(View viewGroup, int width) {
        // Reassigning the layout params makes the width change trigger a relayout.
        if (viewGroup == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.width = width;
        viewGroup.setLayoutParams(layoutParams);
    }


    /**
     * 设置内容布局的宽度
     */
    protected void setContentLayoutWidthOnly(ViewGroup.LayoutParams layoutParams, int width) {
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = width;
    }

    /**
     * 设置圆角布局的宽高
     */
    protected void setRoundLayoutWidthAndHeight(ViewGroup.LayoutParams layoutParams, int width, int height) {
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).width = width;
            ((LinearLayout.LayoutParams) layoutParams).height = height;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).width = width;
            ((RelativeLayout.LayoutParams) layoutParams).height = height;
        }
    }

    /**
     * 设置边框
     */
    protected void setItemBorder(boolean isDing) {
        if (llItemBorder == null || mContext == null) {
            return;
        }
        if (isDing) {
            llItemBorder.getDelegate().setStrokeWidth(SizeUtils.dp2px(STROKE_WIDTH_0_POINT_5));
            llItemBorder.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_EBEBEB));
            llItemBorder.getDelegate().setCornerRadius(BG_RADIUS);
            int strokeWidth = SizeUtils.dp2px(STROKE_WIDTH_0_POINT_5);
            llItemBorder.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        } else {
            llItemBorder.getDelegate().setStrokeWidth(0);
            llItemBorder.getDelegate().setCornerRadius(0);
            llItemBorder.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 设置内容布局的marigin
     */
    protected void setContentLayoutMargins(ViewGroup.LayoutParams layoutParams, int margin) {
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
        }
    }

    //设置view的pading
    protected void setViewPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * 处理DING视图的显示隐藏
     * 非DING消息保持view原有的可见性，DING消息使用传入值
     */
    protected void handleViewVisibleByDing(View view, int visibility) {
        if (view == null) {
            return;
        }

        int originVisibility = view.getVisibility();
        //如果当前是DING
        if (isDingMsg()) {
            //传入值 如果要隐藏就是 GONE，如果要显示就是VISIBLE
            view.setVisibility(visibility);
        } else {
            //不是DING 那么Visibility的值还是原值
            view.setVisibility(originVisibility);
        }
    }

    /**
     * 处理emoji回复，在特殊样式下，需要处理边距
     */
    protected void handleEmojiLayoutMarginSpecial() {
        if (itemLayout == null || emojiReplyFlowlayout == null) {
            return;
        }
        //记录emoji表情回复区域的布局
        ViewGroup.LayoutParams layoutParams = emojiReplyFlowlayout.getLayoutParams();
        //首先 判断表情回复是否有内容，没有内容 则置为默认值
        if (emojiReplyFlowlayout.getChildCount() > 0) {
            //表情回复大背景左右marigin
            int padding_home_end = getResources().getDimensionPixelSize(R.dimen.et_message_content_margin_horizon);
            //表情回复的大背景上下边距
            int reply_margin = getResources().getDimensionPixelSize(R.dimen.et_reply_margin);
            //如果当前是DING消息，就需要上下左右都加边距
            if (isDingMsg()) {
                itemLayout.setPadding(padding_home_end, reply_margin, padding_home_end, reply_margin);
                //表情回复只需要加一个上边距
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(0, reply_margin, 0, 0);
                }
            } else {
                //不是DING消息时，ItemLayout不加内边距
                itemLayout.setPadding(0, 0, 0, 0);
                //表情回复需要加一个左右下边距
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(padding_home_end, 0, padding_home_end, reply_margin);
                }
            }
        } else {
            itemLayout.setPadding(0, 0, 0, 0);
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * 开启灰度检测用户列表
     */
    public void startGrayUserList() {
        Activity activty = AppActivityManager.getInstance().getCurrentActivity();
        if (appLandModeService != null && activty != null && !TextUtils.isEmpty(message.id) && mChatTarget.getGroupId() != 0) {
            appLandModeService.startGrayUserList(AppActivityManager.getInstance().getCurrentActivity(), message.id, mChatTarget.getGroupId());
        }
    }

    /**
     * Host callbacks that receive the message bound at the time of the action. Rows never handle
     * navigation or network actions for these events themselves.
     */
    public interface MessageViewListener {
        void onAvatarClick(View view, UIMessage message); // 点击头像

        /**
         * Fired instead of onAvatarClick when two or more taps land within the 300 ms window.
         */
        void onAvatarDoubleClick(View view, UIMessage message); // 双击头像

        /**
         * The return value becomes the avatar's long-click result, so returning false lets the
         * press go on to other handlers.
         */
        boolean onAvatarLongClick(View view, UIMessage message); // 长按头像

        void onMessageClick(View view, UIMessage message);

        void onReadStatusClick(View view, UIMessage message);

        void onImageClick(View view, UIMessage message);

        void onVideoClick(View view, UIMessage message);

        void onTxtImgItemClick(View view, UITxtImgMessage txtImgMessage);

        void onFileSaveClick(View view, UIMessage message);

        void toCooperateDoc(UIMessage message, boolean isEdit);

        void onRevokeMsgReEdit(View view, UIMessage message);

        void onUnSupportMsgClick(View view, UIMessage message); // 不支持的消息的点击

        void onMessageResend(View view, UIMessage message);

        boolean isSupportToCooperateDoc(UIMessage message);

        void onNoticeImageClick(View view, UIMessage message);

        void onExpressionClick(View view, UIMessage message);

        void onRevokeChatHistory(View view, UIMessage message, boolean myMessage);

        void onSummaryAddOne(View view, UIMessage message);

        void onMessageAddOne(View view, UIMessage message);

        void onTopicIconClick(View view, UIMessage message); //点击话题icon

        void onMessageFaq(View view, UIMessage message);

        void onRuleGrayMessageClick(View view, UIMessage uiMessage);//规则灰度消息的点击

        void onReplyContentClick(View view, UIMessage uiMessage);//点击回复内容

        /**
         * Fired by both person-info lines through the shared mOnInfoClickListener.
         */
        void onIdentityClick(List<IdentityItem> identities);

        void handleLsEvent(Ls item, UIMessage message, ChatTarget chatTarget);

        void onFilePreviewClick(View view, UIMessage message); //文件预览

        void onFileUploadAgain(UIMessage message); //点击重试

        void onFileUploadPause(UIMessage message); //取消

        //DING信件，点击
        void onDingClick(View view, UIMessage message);

        /**
         * The popup bar passes the emoji's hex code, while a reply chip passes the emoji string
         * exactly as the server sent it.
         */
        void onPopEmojiClick(UIMessage message, String emoji);

        int getRoleType();

        void onRenderRevoke(TextView revokeTextView);
    }

}

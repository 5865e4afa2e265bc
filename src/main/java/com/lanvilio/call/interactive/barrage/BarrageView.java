/*
 * Shows a meeting's barrage overlay: a scrolling list of barrage messages, a paged emoji panel and
 * an input bar whose tip opens a separate input screen for the result. BarragePresent owns the
 * message data and pushes changes back through its OnDataChangeListener, which updates the adapter
 * and scrolls to the newest entry. Callers construct the view, then call init(talkingState) once;
 * until then the presenter, handler and click actions do not exist, and most public methods return
 * early. Tapping an emoji sends it through either the new IM session or the legacy chat API, and
 * also uploads analytics events.
 */
package com.lanvilio.call.interactive.barrage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.call.interactive.barrage.barragelist.BarrageAdapter;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.view.PenetrateRecyclerView;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageEntity;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.view.richtext.BarrageEmojiManager;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.yltalk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarrageView extends LinearLayout {
    private static final String TAG = "BarrageView";
    /**
     * Public contract with the input screen: KEY_DRAFT and KEY_HEIGHT_CHANGE are written into the
     * launch intent below, and results come back under REQUEST_INPUT; the result keys and codes
     * are not read inside this class.
     */
    public static final int REQUEST_INPUT = 1000;
    public static final String KEY_DRAFT = "KEY_DRAFT";
    public static final String KEY_HEIGHT_CHANGE = "KEY_HEIGHT_CHANGE";
    public static final String KEY_RESULT_DRAFT = "KEY_RESULT_DRAFT";
    public static final String KEY_RESULT_SEND_CONTENT = "KEY_RESULT_SEND_CONTENT";
    public static final int RESULT_CLOSE_INPUT = 1001;
    public static final int RESULT_CLOSE_INPUT_WITH_SEND = 1002;

    /**
     * Delay in milliseconds between successive drains of the presenter's temp barrage list in
     * startShowTempList.
     */
    private static final int INTERVAL_TIME = 300;

    private PenetrateRecyclerView mBarrageListRV;
    private LinearLayout mBottomBarLL;
    private YLViewPager mEmojiPanelRL;
    private LinearLayout mEmojiBtnLL;
    private ImageView mEmojiBtnIV;
    private TextView mTipTV;
    private LinearLayout mFoldLL;

    private BarrageAdapter mAdapter;
    private LinearLayoutManager mManager;
    private EmotionGridAdapter mEmotionGridAdapter;

    private IMeetingHandler mCallApi;
    private Handler mHandler;
    private Context mContext;

    /**
     * Passed to the input screen as KEY_DRAFT; reset to empty whenever the presenter reports that
     * input is not allowed.
     */
    private String mDraft = "";
    /**
     * True between foldView and unFoldView; while set, checkCanShow stops the temp-list draining
     * loop.
     */
    private boolean mIsFold;
    private BarragePresent mPresent;
    private OnViewChangeListener mOnViewChangeListener;
    private View mViewSplitLeft;
    private View mViewSplitRight;
    private AbsTalkingState mTalkingState;
    private BarrageListener mBarrageListener;
    /**
     * Rows of emoji drawable ids; EmotionGridAdapter turns each row into one pager page.
     */
    private Object[][] mResourceData;

    public interface OnViewChangeListener {
        /**
         * 折叠按钮点击回调
         */
        void onFold();
    }

    /**
     * Every constructor only inflates and wires views through initView; init must still be called
     * before messages, input or emoji sending work.
     */
    public BarrageView(Context context) {
        super(context);
        initView(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout first, so the findViewById lookups below
     * resolve against it.
     */
    private void initView(Context context) {
        inflate(context, R.layout.tk_meeting_barrage, this);
        mContext = context;

        mBarrageListRV = findViewById(R.id.rv_barrage_list);
        mBottomBarLL = findViewById(R.id.rl_bottom_bar);
        mEmojiPanelRL = findViewById(R.id.rl_emoji_panel);
        mEmojiBtnLL = findViewById(R.id.ll_emoji_btn);
        mEmojiBtnIV = findViewById(R.id.iv_emoji_btn);
        mTipTV = findViewById(R.id.tv_tip);
        mFoldLL = findViewById(R.id.ll_fold);
        mViewSplitLeft = findViewById(R.id.view_tip_split_left);
        mViewSplitRight = findViewById(R.id.view_tip_split_right);

        initList();
        initEmojiPanel();
    }

    private void initList() {
        // Vertical and not reversed, so the newest entry is at the highest index and goBottom
        // scrolls there.
        mManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mAdapter = new BarrageAdapter();
        mBarrageListRV.setLayoutManager(mManager);
        mBarrageListRV.setAdapter(mAdapter);
        // Without an item animator, rows inserted through notifyItemInserted appear without
        // animation.
        mBarrageListRV.setItemAnimator(null);
    }

    private void initEmojiPanel() {
        mEmotionGridAdapter = new EmotionGridAdapter();
        // Swiping between emoji pages is turned off on the pager.
        mEmojiPanelRL.setScrollable(false);
        mEmojiPanelRL.setAdapter(mEmotionGridAdapter);
    }

    /**
     * Must run once before the view is used. The no-argument Handler binds to the calling thread's
     * looper, so it should be called on the UI thread. The listener is registered before initData
     * so the first data load reaches the adapter.
     */
    public void init(AbsTalkingState talkingState) {
        mTalkingState = talkingState;
        mHandler = new Handler();
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
        mPresent = new BarragePresent();
        mPresent.setOnDataChangeListener(new BarragePresent.OnDataChangeListener() {
            @Override
            public void onInitData(List<BarrageEntity> data) {
                mAdapter.setData(data);
                goBottom();
            }

            @Override
            public void onAddData(List<BarrageEntity> data) {
                // The presenter passes its whole list; only the last index is announced as
                // inserted, so each callback is treated as one appended item.
                mAdapter.setOriginalData(data);
                mAdapter.notifyItemInserted(data.size() - 1);
                goBottom();
            }
        });
        mBarrageListener = new BarrageListener() {
            @Override
            public void onHeightChange(int height) {
                YLog.i(TAG, "onHeightChange：" + height);
                // Every height change from the input screen also toggles the talking state's
                // overlay.
                mTalkingState.toggleOverlay();

                // Lifts the list above the input screen. Worked example: height 900, interactive
                // height 200, edit bar 100 and a 60px subtitle bar give a bottom margin of 540;
                // with subtitles unavailable it is 600.
                int bottom = height
                        - getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_interactive_height)
                        - getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_interactive_edit_bar_height)
                        - (mCallApi.getMeeting().isSubtitleAvailable() ? getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_subtitle_view_height) : 0);
                RelativeLayout.LayoutParams barrageLayoutParams = (RelativeLayout.LayoutParams) mBarrageListRV.getLayoutParams();
                barrageLayoutParams.bottomMargin = bottom;
                mBarrageListRV.setLayoutParams(barrageLayoutParams);
            }
        };

        // 初始化弹幕按钮
        initInputBar();

        if (mPresent != null) {
            mPresent.initData();
        }
    }

    private void initInputBar() {
        // The emoji table feeds the pager, and the panel starts hidden, which also clears the
        // talking state's emoji flag.
        mResourceData = BarrageEmojiManager.getBarrageEmojis(8);
        mEmotionGridAdapter.setData(mResourceData);
        setEmojiPanelShow(false);
        mEmojiBtnLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The talking state's flag, kept in step by setEmojiPanelShow, decides the toggle;
                // hiding also restarts the overlay auto-hide timer.
                if (mTalkingState.getIsEmojiShow()) {
                    setEmojiPanelShow(false);
                    mTalkingState.scheduleOverLayAutoHide();
                } else {
                    setEmojiPanelShow(true);
                }
            }
        });

        mTipTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so the input screen is not launched twice.
                if (YLUtils.isInvalidClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, BarrageInputActivity.class);
                intent.putExtra(KEY_DRAFT, mDraft);
                // The listener cannot travel in an Intent, so it is parked in ValueManager and
                // only its key goes in the extras. The input screen looks it up by this key.
                String keyHeightChange = ValueManager.getInstance().putTempValue(mBarrageListener);
                intent.putExtra(KEY_HEIGHT_CHANGE, keyHeightChange);
                ((Activity) mContext).startActivityForResult(intent, REQUEST_INPUT);
            }
        });

        // Applies the presenter's current input permission to the controls as soon as they are
        // wired.
        updateInputBar();

        mFoldLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnViewChangeListener != null) {
                    mOnViewChangeListener.onFold();
                }
            }
        });
    }

    /**
     * Enables or disables the tip, emoji button and icon together, and swaps the left divider
     * colour to match. Disabling also clears the draft, so a later launch carries an empty one.
     * The tip text is refreshed in both cases.
     */
    public void updateInputBar() {
        if (mPresent == null) {
            return;
        }
        if (!mPresent.canInput()) {
            clearDraft();
            mTipTV.setEnabled(false);
            mEmojiBtnLL.setEnabled(false);
            mEmojiBtnIV.setEnabled(false);
            mViewSplitLeft.setBackgroundColor(getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_10));
        } else {
            mTipTV.setEnabled(true);
            mEmojiBtnLL.setEnabled(true);
            mEmojiBtnIV.setEnabled(true);
            mViewSplitLeft.setBackgroundColor(getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_9));
        }
        mTipTV.setText(mPresent.getInputTip("MEETING_ACTIVITY"));
    }

    /**
     * Both addMsg overloads forward to the presenter, whose listener then updates the list; before
     * init they are ignored.
     */
    public void addMsg(ChatMessageEntity message, boolean fromMyself) {
        if (mPresent == null) {
            return;
        }
        mPresent.addData(message, fromMyself);
    }

    public void addMsg(MeetingChatMessage message, boolean fromMyself) {
        if (mPresent == null) {
            return;
        }
        mPresent.addData(message, fromMyself);
    }

    /**
     * Clears the presenter's pending temp list and sets the fold flag, which halts any running
     * draining loop at its next check.
     */
    public void foldView() {
        if (mPresent == null) {
            return;
        }
        mIsFold = true;
        mPresent.clearTempList();
    }

    public void unFoldView() {
        // No null check is needed here: checkCanShow returns false until init has created the
        // presenter.
        mIsFold = false;
        startShowTempList();
    }

    /**
     * A self-rescheduling loop. Each tick rechecks the conditions, asks the presenter to show the
     * next pending item, then schedules itself again 300 ms later. It stops when the view is
     * folded or the temp list is empty. mHandler is non-null whenever the check passes, because
     * init creates the handler before the presenter.
     */
    public void startShowTempList() {
        if (!checkCanShow()) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked after the delay because the view may have been folded or the list
                // emptied while waiting.
                if (!checkCanShow()) {
                    return;
                }
                if (mPresent == null) {
                    return;
                }
                mPresent.startShowTempList();
                startShowTempList();
            }
        }, INTERVAL_TIME);
    }

    private boolean checkCanShow() {
        return !mIsFold && mPresent != null && mPresent.getTempBarrageList().size() > 0;
    }

    /**
     * Uses the presenter's list size rather than the adapter's; for an empty list lastIndex is -1
     * and nothing scrolls.
     */
    public void goBottom() {
        if (mPresent == null || mManager == null) {
            return;
        }
        int lastIndex = mPresent.getBarrageList().size() - 1;
        if (lastIndex >= 0) {
            mManager.scrollToPosition(lastIndex);
        }
    }

    /**
     * Only ORIENTATION_PORTRAIT uses the portrait height; any other value, including undefined,
     * gets the horizontal height.
     */
    public void onOrientationChanged(int orientation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBarrageListRV.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.height = getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_barrage_panel_portrait_height);
        } else {
            params.height = getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_barrage_panel_horizontal_height);
        }
        mBarrageListRV.setLayoutParams(params);
    }

    /**
     * Expects screen coordinates and is true if the point lies in either the emoji panel or the
     * emoji button.
     */
    public boolean isTouchPointInEmojiUI(int x, int y) {
        return isTouchPointInView(mEmojiPanelRL, x, y) || isTouchPointInView(mEmojiBtnLL, x, y);
    }


    /**
     * Bounds come from the on-screen location plus measured size, with every edge inclusive.
     * Example: a view at (100, 200) measuring 50x40 matches x from 100 to 150 and y from 200 to
     * 240.
     */
    public boolean isTouchPointInView(View view, int x, int y) {
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * 设置弹幕Emoji列表显示隐藏
     */
    public void setEmojiPanelShow(boolean isShow) {
        // The talking state's flag is what the emoji button reads to choose show or hide, so
        // visibility should only change through this method. It needs init to have set
        // mTalkingState.
        if (isShow) {
            mTalkingState.setIsEmojiShow(true);
            mEmojiPanelRL.setVisibility(VISIBLE);
        } else {
            mTalkingState.setIsEmojiShow(false);
            mEmojiPanelRL.setVisibility(GONE);
        }
    }

    public LinearLayout getBottomBar() {
        return mBottomBarLL;
    }

    public RecyclerView getListRv() {
        return mBarrageListRV;
    }

    public void destroy() {
    }

    /**
     * Undoes the bottom margin that onHeightChange applied, returning the list to its resting
     * position.
     */
    public void onActivityBack() {
        YLog.i(TAG, "onActivityBack");
        RelativeLayout.LayoutParams barrageLayoutParams = (RelativeLayout.LayoutParams) mBarrageListRV.getLayoutParams();
        barrageLayoutParams.bottomMargin = 0;
        mBarrageListRV.setLayoutParams(barrageLayoutParams);
    }

    public void setViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public boolean canInput() {
        return mPresent != null && mPresent.canInput();
    }

    /**
     * Only stores the draft while input is allowed; otherwise it empties it, so the next launch
     * sends an empty draft.
     */
    public void setDraft(String draft) {
        if (mPresent == null) {
            return;
        }
        if (!mPresent.canInput()) {
            clearDraft();
        } else {
            mDraft = draft;
        }
    }

    public void clearDraft() {
        mDraft = "";
    }

    /**
     * Inner class because its pages use the outer view's context, call API and talking state when
     * an emoji is tapped.
     */
    public class EmotionGridAdapter extends PagerAdapter {
        private Object[][] mResources;

        public void setData(Object[][] resources) {
            mResources = resources;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One pager page per emoji row; an unset table gives zero pages.
            return mResources != null ? mResources.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a GridLayout holding one inflated cell per emoji id in that row.
            GridLayout layout = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_barrage_emoji_panel, container, false);
            Object[] resources = mResources[position];
            for (int i = 0; i < resources.length; i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_barrage_emoji_item, container, false);
                Object resourceId = resources[i];
                ImageView iv = itemView.findViewById(R.id.iv_emoji);
                // The id is kept in the tag so the click handler reads the same value; a zero id
                // is ignored on click and its cell is disabled below.
                itemView.setTag(resourceId);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object obj = itemView.getTag();
                        if (obj instanceof Integer) {
                            Integer id = (Integer) obj;
                            if (id != 0) {
                                String messageText = BarrageEmojiManager.getEmojiFormatById(id);
                                YLog.i(TAG, "send emoji：" + messageText);
                                uploadBarragePointEvent(id);
                                setEmojiPanelShow(false);
                                mTalkingState.scheduleOverLayAutoHide();
                                // Two send paths: with the new IM enabled, the text goes to the
                                // meeting's public session and nothing is sent while that session
                                // id is 0; otherwise it goes through the legacy chat API.
                                if (MeetingConfig.isEnableNewIm()) {
                                    long publicSessionId = mCallApi.getMeetingIm().getPublicSessionId();
                                    YLog.i(TAG, "groupSessionId:" + publicSessionId);
                                    if (publicSessionId != 0) {
                                        // The one-time report is made before the send and only
                                        // when a session exists.
                                        reportSendBulletMsg();
                                        ChatMessageService.getInstance().sendTextMessage(publicSessionId, messageText, "", -1L, -1L, 1, null);
                                    }
                                } else {
                                    mCallApi.getChat().sendPublicMessageEx(messageText, 2, null);
                                }
                            }
                        }
                    }
                });
                // Unboxing assumes every entry is an Integer; any other type throws
                // ClassCastException here, even though the click path checks instanceof.
                if ((Integer) resourceId != 0) {
                    itemView.setEnabled(true);
                } else {
                    itemView.setEnabled(false);
                }
                iv.setImageResource((Integer) resourceId);
                layout.addView(itemView);
            }
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            // The page view itself is the key returned to the pager, matching the identity test in
            // isViewFromObject.
            container.addView(layout);

            return layout;
        }

        /**
         * 上报发送弹幕消息
         */
        private void reportSendBulletMsg() {
            // The controller-wide flag limits this event to the first emoji sent through the new
            // IM path; later sends skip it.
            if (!MeetingUiController.getInstance().getSendBulletMsg()) {
                MeetingUiController.getInstance().setSendBulletMsg(true);
                AnalyticsManager.uploadBuriedPointEvent("SendBulletMsg", "meetingim", new HashMap<String, String>());
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            // Removes the page that instantiateItem added and returned as its key.
            container.removeView((ViewGroup) obj);
        }
    }


    /**
     * A single map reused for every emoji click; it is cleared at the start of each report.
     */
    private final Map<String, String> mBarragePointMap = new HashMap<>();
    private String mValueEmojiClicked;   // 记录发送的表情类型

    /**
     * 上报点击弹幕表情点
     */
    private void uploadBarragePointEvent(int id) {
        // Each known emoji drawable id maps to a fixed label. Any other id leaves the label empty,
        // so no event is uploaded for it.
        mBarragePointMap.clear();

        mValueEmojiClicked = "";
        if (id == com.lanvilio.basic.resource.R.mipmap.clap) {
            mValueEmojiClicked = "鼓掌";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.ok) {
            mValueEmojiClicked = "OK";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.like) {
            mValueEmojiClicked = "赞";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.shake) {
            mValueEmojiClicked = "握手";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.grip_fist) {
            mValueEmojiClicked = "抱拳";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.peace) {
            mValueEmojiClicked = "胜利";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.rose) {
            mValueEmojiClicked = "鲜花";
        }
        if (id == com.lanvilio.basic.resource.R.mipmap.celebrate) {
            mValueEmojiClicked = "庆祝";
        }

        if (!TextUtils.isEmpty(mValueEmojiClicked)) {
            mBarragePointMap.put("barrage_emoji_type", mValueEmojiClicked);
            AnalyticsManager.uploadBuriedPointEvent("BarrageEmoji", "im", mBarragePointMap);
        }
    }

}

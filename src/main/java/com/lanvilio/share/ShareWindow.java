/*
 * Shows a share panel as a fragment whose inflated layout is added straight into the activity's
 * content frame instead of a fragment container. initView wires the clicks, builds a four-column
 * grid of channels from provideMenuList, and lets subclasses fill the top panel. show adds the
 * fragment and dismiss removes it or pops the back stack, with the mDismissed flag keeping both
 * from running twice. Tapping a grid item asks getShareContent for the message text. The optional
 * OnShareChannelClickListener may then take over the channel before the default ShareUtils call,
 * and the window dismisses itself. Subclasses extend it by overriding provideMenuList,
 * getShareContent, interruptMenuClick, initTopPanel and the WeChat getters.
 */
package com.lanvilio.share;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.common.extend.R;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.ylservice.config.GeneralConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享的window, 可自定义继承扩展
 *
 */
public class ShareWindow extends YlCompatFragment implements
        YLBaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "ShareWindow";
    /**
     * Gates dismissal on taps of the window_bg view only; the cancel button dismisses regardless
     * of this flag.
     */
    private boolean mTouchCancleAble = true;
    public final static String SHARE_MEETING_INFO = "ShareMeetingInfo";

    /**
     * The activity's android.R.id.content frame; the window's view is added here and has to be
     * removed again in onDestroy and on rotation, or it would stay on screen after the fragment is
     * gone.
     */
    protected ViewGroup mRootView;
    private ViewGroup mTopPanelView;
    private TextView mCancelView;
    private RecyclerView mRecyclerView;
    private ShareAdapter mShareAdapter;
    protected View mContentView;
    private String mShareTag;
    /**
     * Optional; when set, each channel handler is asked first, and a true result suppresses the
     * default share action for that channel.
     */
    private OnShareChannelClickListener mChannelClickListener;

    /**
     * 标题
     */
    protected String title;

    /**
     * 分享的内容内容
     */
    protected String content;
    /**
     * Filled together with content by setContent and returned by getWXContent for the WeChat
     * share; the other channels use the text from getShareContent instead.
     */
    protected String wxContent;

    /**
     * 分享的链接
     */
    protected String url;
    /**
     * The message the default getShareContent hands to every channel except WeChat; a null or
     * empty value makes item clicks show a toast and stop.
     */
    protected String shareContent;

    public void setChannelClickListener(OnShareChannelClickListener channelClickListener) {
        mChannelClickListener = channelClickListener;
    }

    /**
     * Each method returns true when the caller has handled that channel itself, so the built-in
     * share is skipped; returning false keeps the default behaviour.
     */
    public interface OnShareChannelClickListener {
        boolean onWX();

        boolean onQQ();

        boolean onCopy();

        boolean onEmail();

        boolean onMessage();

        boolean onMore();
    }


    /**
     * Returns false from every method, so a subclass only overrides the channels it wants to
     * intercept.
     */
    public static abstract class OnShareChannelClickListenerAdapter implements OnShareChannelClickListener {

        public boolean onWX() {
            return false;
        }

        public boolean onQQ() {
            return false;
        }

        public boolean onCopy() {
            return false;
        }

        public boolean onEmail() {
            return false;
        }

        public boolean onMessage() {
            return false;
        }

        public boolean onMore() {
            return false;
        }
    }


    public ShareWindow() {

    }

    /**
     * Overridable so subclasses can give WeChat a different title, text or link than the generic
     * message; onItemClick reads these three getters only for the WeChat channel.
     */
    protected String getWXTitle() {
        return title;
    }

    protected String getWXContent() {
        return wxContent;
    }

    protected String getWXUrl() {
        return url;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.bs_share_window;
    }

    @Override
    protected void initView(View view) {
        // The root view gets the click listener too, but mOnClickLsnr acts only on the window_bg
        // and button_cancel ids.
        view.setOnClickListener(mOnClickLsnr);
        view.setOnTouchListener(mTouchLsnr);
        initViews(view);
    }

    /**
     * Runs at creation and again after each orientation change with a freshly inflated view; it
     * re-adds the view to the content frame, rebuilds the adapter and channel list, and marks the
     * window as shown.
     */
    private void initViews(View view) {
        this.mContentView = view;
        // getActivity must be non-null here; the view is added as the last child of the content
        // frame, on top of the activity's own views.
        mRootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        mTopPanelView = (ViewGroup)view.findViewById(R.id.top_panel);
        mCancelView = (TextView)view.findViewById(R.id.button_cancel);

        view.findViewById(R.id.window_bg).setOnClickListener(mOnClickLsnr);
        mCancelView.setOnClickListener(mOnClickLsnr);

        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        updateGridSize();
        mShareAdapter = new ShareAdapter(view.getContext());
        mShareAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mShareAdapter);

        initShareIconData();

        initTopPanel(mTopPanelView);
        // Cleared here as well as in show, so isShowing keeps reporting true after the view is
        // rebuilt on rotation.
        mDismissed = false;
    }

    @Override
    protected void onScreenOrientationChanged(int orientation) {
        super.onScreenOrientationChanged(orientation);

        mRootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // The old view is detached before a new one is inflated, otherwise both layouts would
        // remain in the content frame after rotation.
        mRootView.removeView(mContentView);
        View view = LayoutInflater.from(AppWrapper.getApp()).inflate(R.layout.bs_share_window, null);
        initViews(view);

        updateGridSize();
    }

    /**
     * The span count is fixed at four, so portrait and landscape grids have the same number of
     * columns.
     */
    private void updateGridSize() {
        Configuration conf = AppWrapper.getResources().getConfiguration();
        int orientation = conf.orientation;
        int spanCount = 4;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }


    private void initShareIconData() {
        List<ShareBean> list = provideMenuList();
        mShareAdapter.setData(list);
    }

    /**
     * Tag ids 1 to 6 are what onItemClick switches on: 1 WeChat, 2 QQ, 3 email, 4 SMS, 5 copy, 6
     * more. Items are added in the order WeChat, QQ, copy, email, SMS, more, which differs from
     * the id order; with every config flag off the list is empty and the grid shows nothing.
     */
    protected List<ShareBean> provideMenuList() {
        List<ShareBean> data = new ArrayList<>();
        ShareBean wechat = new ShareBean(R.drawable.share_wechat, R.string.tk_share_wx, 1);
        ShareBean qq = new ShareBean(R.drawable.share_qq, R.string.tk_share_qq, 2);
        ShareBean mailBox = new ShareBean(R.drawable.share_mailbox, R.string.tk_share_email, 3);
        ShareBean messageSend = new ShareBean(R.drawable.share_news, R.string.tk_share_send_sms, 4);
        ShareBean copy = new ShareBean(R.drawable.share_copy, R.string.tk_share_copy, 5);
        ShareBean more = new ShareBean(R.drawable.share_more, R.string.tk_share_more, 6);

        if (GeneralConfig.View.isShowShareWechat()) {
            data.add(wechat);
        }
        if (GeneralConfig.View.isShowShareQQ()) {
            data.add(qq);
        }
        if (GeneralConfig.View.isShowShareCopy()) {
            data.add(copy);
        }
        if (GeneralConfig.View.isShowShareEmail()) {
            data.add(mailBox);
        }
        if (GeneralConfig.View.isShowShareMessage()) {
            data.add(messageSend);
        }
        if (GeneralConfig.View.isShowShareMore()) {
            data.add(more);
        }
        return data;
    }

    /**
     * Calls onSuccess synchronously with the stored shareContent, so the loading indicator from
     * onItemClick is hidden at once. An override may fetch the text later, but it must call
     * onSuccess or onFailure, because only those callbacks hide the loading indicator.
     */
    protected void getShareContent(CallBack<String, BizCodeModel> callBack) {
        if (null != callBack) {
            callBack.onSuccess(shareContent);
        }
    }

    public ShareWindow setShareContent(String content) {
        this.shareContent = content;
        return this;
    }

    public ShareWindow setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Also overwrites wxContent, replacing any WeChat-specific text a subclass set earlier.
     */
    public ShareWindow setContent(String content) {
        this.content = content;
        this.wxContent = content;
        return this;
    }

    public ShareWindow setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * show(FragmentManager) uses this as the fragment tag; a subclass can return its own tag so
     * different windows do not replace each other.
     */
    public String getSavedTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        // Both fields are still null if the view was never built, so the guard keeps destruction
        // from throwing.
        if(null != mRootView && null != mContentView) {
            mRootView.removeView(mContentView);
        }
        // Marks the window dismissed so a later show on this same instance is allowed again.
        mDismissed = true;
        super.onDestroy();
    }

    public boolean isShowing() {
        // mDismissed flips as soon as show or dismiss is called, before the transaction runs,
        // while isAdded reflects the fragment manager's own state; both must agree for a true
        // result.
        return !mDismissed && isAdded();
    }

    private boolean mDismissed = true;
    private boolean mAddedToBackStack = false;

    /**
     * Does nothing while already showing, since mDismissed is only reset by dismiss() or onDestroy(),
     * or set false by initViews(). Any other ShareWindow under the same tag is removed first, but only if it is
     * still showing, so two overlays never stack. commitAllowingStateLoss lets this run even after
     * the activity state has been saved.
     */
    public void show(FragmentManager manager) {
        if(!mDismissed){
            return;
        }
        mDismissed = false;
        FragmentTransaction ts = manager.beginTransaction();

        final String tag = getSavedTag();

        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment instanceof ShareWindow) {
            ShareWindow shareWindow = (ShareWindow)fragment;
            if (!shareWindow.mDismissed) {
                ts.remove(fragment);
            }
        }
        ts.add(this, tag);
        // No back stack entry is recorded here, so dismiss removes the fragment with a transaction
        // instead of popping.
        mAddedToBackStack = false;
        ts.commitAllowingStateLoss();
    }

    /**
     * Unlike show(FragmentManager), this uses the caller's tag and records a back stack entry, so
     * the Back key closes the window and dismiss pops the stack.
     */
    public void show(FragmentManager manager, String shareTag) {
        if(!mDismissed){
            return;
        }
        mDismissed = false;
        FragmentTransaction ts = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag(shareTag);
        if (fragment instanceof ShareWindow) {
            ShareWindow shareWindow = (ShareWindow)fragment;
            if (!shareWindow.mDismissed) {
                ts.remove(fragment);
            }
        }
        ts.add(this, shareTag);
        ts.addToBackStack(null);
        mAddedToBackStack = true;
        ts.commitAllowingStateLoss();
    }

    public void setShareTag(String shareTag) {
        mShareTag = shareTag;
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // Set before any early return, so a repeated call is ignored even when the fragment
        // manager was already gone.
        mDismissed = true;
        if (null == getFragmentManager()) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }
        try {
            if (mAddedToBackStack) {
                mAddedToBackStack = false;
                // popBackStack reverses the most recent back stack entry, which is this window's
                // add only while nothing was pushed after it.
                getFragmentManager().popBackStack();
                return;
            }
            FragmentTransaction ts = getFragmentManager().beginTransaction();
            ts.remove(this);
            ts.commitAllowingStateLoss();
        }catch (Exception e) {
            // Exceptions from the transaction are printed and swallowed, and mDismissed stays
            // true.
            e.printStackTrace();
        }

    }

    /**
     * Returns false so touches are not consumed and the view's click listener still receives them.
     */
    private View.OnTouchListener mTouchLsnr = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

    };
    private View.OnClickListener mOnClickLsnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            // A background tap respects mTouchCancleAble; the cancel button branch below always
            // dismisses.
            if (id == R.id.window_bg) {
                if (mTouchCancleAble) {
                    dismiss();
                }
            } else if (id == R.id.button_cancel) {
                dismiss();
            }

        }
    };

    /**
     * Empty hook called at the end of every view build, including after rotation, so a subclass
     * that adds views to the top panel may see it run more than once per instance.
     */
    public void initTopPanel(ViewGroup topPanel) {

    }

    /**
     * 点击分享按钮后，中断操作
     */
    protected boolean interruptMenuClick(String shareMsg, ShareBean bean) {

        // Returning true skips the listener, the channel action and the analytics event, and only
        // dismisses the window; it runs after the empty-message check.
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is read before the content request, so an asynchronous getShareContent still
        // acts on the channel that was tapped.
        ShareBean shareBean = mShareAdapter.getItem(position);
        showLoading();
        getShareContent(new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String shareMsg) {
                dismissLoading();
                // A null or empty message leaves the window open and shows a toast instead of
                // sharing.
                if (TextUtils.isEmpty(shareMsg)) {
                    ToastUtil.toast(getActivity(), R.string.tk_shareinfo_loading);
                    return;
                }
                if (interruptMenuClick(shareMsg, shareBean)) {
                    dismiss();
                    return;
                }
                switch (shareBean.getTagId()) {
                    case 1://微信
                        // needShare is declared in the first case and reused by later cases,
                        // because all cases of a switch share one scope.
                        boolean needShare = true;
                        if (mChannelClickListener != null) {
                            needShare = !mChannelClickListener.onWX();
                        }

                        if (needShare) {
                            String url = getWXUrl();
                            String title = getWXTitle();
                            String content = getWXContent();
                            ShareUtils.shareToWechat(getActivity(), title, content, url);
                        }

                        // This analytics event is uploaded even when the listener consumed the
                        // tap; the SMS, copy and more cases do the same, while QQ and email send
                        // none.
                        Map<String, String> param = new HashMap<>();
                        param.put("service_type", "顶部操作栏-会议号");
                        param.put("invite_method", "微信");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite",
                                "meetinginvite", param);
                        break;
                    case 2://QQ
                        needShare = true;
                        if (mChannelClickListener != null) {
                            needShare = !mChannelClickListener.onQQ();
                        }
                        if (needShare) {
                            ShareUtils.shareToQQ(getActivity(), shareMsg);
                        }
                        break;
                    case 3://邮件
                        // Email depends on the meeting router service: if it is not registered,
                        // neither the listener nor the share runs for this channel, and the window
                        // still dismisses.
                        IMeetingUIRouter ylTalkBiz = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                        if (ylTalkBiz != null) {
                            needShare = true;
                            if (mChannelClickListener != null) {
                                needShare = !mChannelClickListener.onEmail();
                            }
                            if (needShare) {
                                String meetingName = ylTalkBiz.getMeetingTitle();
                                ShareUtils.shareToEmail(getActivity(), shareMsg, meetingName);
                            }
                        }
                        break;
                    case 4://短信
                        needShare = true;
                        if (mChannelClickListener != null) {
                            needShare = !mChannelClickListener.onMessage();
                        }
                        if (needShare) {
                            try {
                                // smsto: with no number opens an SMS compose screen, with the text
                                // passed in the sms_body extra; if no activity can handle the
                                // intent, the exception is caught and a toast is shown.
                                Uri uri = Uri.parse("smsto:");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.putExtra("sms_body", shareMsg);
                                startActivity(it);
                            } catch (Exception e) {
                                ToastUtil.toast(AppWrapper.getApp(), R.string.main_unable_open_sms);
                            }
                        }

                        param = new HashMap<>();
                        param.put("service_type", "顶部操作栏-会议号");
                        param.put("invite_method", "短信");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite",
                                "meetinginvite", param);
                        break;
                    case 5://复制
                        needShare = true;
                        if (mChannelClickListener != null) {
                            needShare = !mChannelClickListener.onCopy();
                        }
                        if (needShare) {
                            ShareUtils.shareToCopy(getActivity(), shareMsg);
                        }

                        param = new HashMap<>();
                        param.put("service_type", "顶部操作栏-会议号");
                        param.put("invite_method", "拷贝");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite",
                                "meetinginvite", param);
                        break;
                    case 6: { // 更多
                        needShare = true;
                        if (mChannelClickListener != null) {
                            needShare = !mChannelClickListener.onMore();
                        }
                        if (needShare) {
                            ShareUtils.shareToMore(getActivity(), shareMsg);
                        }

                        param = new HashMap<>();
                        param.put("service_type", "顶部操作栏-会议号");
                        param.put("invite_method", "更多");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite",
                                "meetinginvite", param);
                        break;
                    }
                }
                // Every channel, and any tag id that matches no case, ends with the window
                // dismissed.
                dismiss();
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // A failure to get the content closes the window without any message to the user.
                dismissLoading();
                dismiss();
            }
        });
    }
}

package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.os.Bundle;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.view.more.MorePopWindow;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

/**
 * 更多: opens the More panel. The vote entry of the panel is handed to the bar through
 * OnMoreMenuCallback, since the bar owns the vote dialog.
 */
public class MoreMenu extends MeetingBottomMenuImpl {
    private static final String TAG = "MoreMenu";

    public interface OnMoreMenuCallback {
        void onClickMenuVote();
    }

    private OnMoreMenuCallback mMoreMenuCallback;
    private MorePopWindow mMorePopWindow;

    public void setMoreMenuCallback(OnMoreMenuCallback callback) {
        mMoreMenuCallback = callback;
    }

    @Override
    public int getId() {
        return R.id.more;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_tk_more_setting;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_more_title;
    }

    @Override
    public void onCreate(UIProvider chose, AbsTalkingState highDisplay, Bundle savedInstanceState) {
        super.onCreate(chose, highDisplay, savedInstanceState);
        setMenuVisible(MeetingConfig.View.isShowMoreMenu());
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        mTalkingState.hideOverlay();
        mMorePopWindow = new MorePopWindow();
        mMorePopWindow.setUIProvider(mUIProvider);
        mMorePopWindow.setMorePopWindowItemClickListener(tag -> {
            if (tag == MorePopWindow.TAG_VOTE && mMoreMenuCallback != null) {
                mMoreMenuCallback.onClickMenuVote();
            }
        });
        mMorePopWindow.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
            mMorePopWindow = null;
        }
    }
}

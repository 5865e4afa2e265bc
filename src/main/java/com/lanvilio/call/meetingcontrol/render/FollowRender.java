/*
 * Binds a member row in the follow layout: every load state, from pre-load to failure, renders the
 * same way through updateComView. That method draws avatar and name with the current search key
 * highlighted, toggles the spotlight and camera icons, and finishes with the base class's mic
 * logic.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.utils.StringHighLightUtil;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class FollowRender extends BaseMemberItemRender {
    /**
     * These fields hide the base-class fields of the same names, so code in this class reads the
     * views found here while base methods such as resetOriginView read the base copies.
     */
    protected TextView mTvName;
    protected AvatarView mCivPortrait;
    protected ImageView mIvCamera;
    protected Drawable mDrawableCameraOn, mDrawableCameraOff;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.tk_member_item_follow;
    }

    @Override
    protected void initViews() {
        // The base lookups run first against the follow layout, so inherited views such as the
        // spotlight icon used below are filled from it.
        super.initViews();

        mIvCamera = findView(R.id.iv_camera);
        mTvName = findView(R.id.tv_name);
        mCivPortrait = findView(R.id.civ_portrait);
        // Sets the inherited mic view, which updateMicStatus in the base class reads.
        mIvHandUpOrMic = findView(R.id.iv_handUpOrMic);
        mDrawableCameraOn = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video);
        mDrawableCameraOff = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video_off);
    }

    @Override
    public void showLoadPreView(ItemMemberModel item) {
        updateComView(item);
    }

    @Override
    protected void showLoadingView(ItemMemberModel item) {
        updateComView(item);
    }

    @Override
    protected void showLoadSucView(ItemMemberModel item) {
        updateComView(item);
    }

    @Override
    protected void showLoadFailView(ItemMemberModel item) {
        updateComView(item);
    }

    private void updateComView(ItemMemberModel item) {
        String displayName = item.getDisplayName();
        HeaderHelper.setHeader(mCivPortrait, item);
        // With a search key the name keeps its text but the key is highlighted in blue; an empty
        // or null key shows the plain name.
        if (TextUtils.isEmpty(mSearchKey)) {
            mTvName.setText(displayName);
        } else {
            List<String> list = new ArrayList<>();
            list.add(mSearchKey);
            SpannableString text = StringHighLightUtil.highLightText(displayName, list,
                    ResourcesCompat.getColor(mTvName.getResources(), com.lanvilio.basic.resource.R.color.com_blue_5, null), 0, 0, false, false, true);
            mTvName.setText(text);
        }
        mIvSpotLight.setVisibility(item.getIsSpotLight() ? View.VISIBLE : View.GONE);
        mIvCamera.setVisibility(View.VISIBLE);
        mIvCamera.setImageDrawable(item.getCameraOn() ? mDrawableCameraOn : mDrawableCameraOff);
        // The camera icon is first shown in its on or off state, then hidden when video is
        // disabled globally or the member is audio only.
        if (!MeetingConfig.View.isShowVideo() || item.isAudioType()) {
            mIvCamera.setVisibility(View.GONE);
        }
        updateMicStatus(item);
    }
}

package com.lanvilio.call.chat.part.main.messagelist.component.image;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.view.image.IMessageImageView;
import com.lanvilio.yltalk.R;

/**
 * @see IMessageImageView
 */
public class MeetingChatImageView extends IMessageImageView {

    /**
     * Each constructor chains to the three-argument one, so initView runs exactly once whichever
     * constructor is used.
     */
    public MeetingChatImageView(Context context) {
        this(context, null);
    }

    public MeetingChatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView follows the base constructor, so it sees the base fields already set up.
        initView(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tk_chat_image_view;
    }

    @Override
    protected void setUploadProgressStyle() {
        // Upload shows the progress ring with the light_gray_6 track and the com_vc_6 progress
        // colour.
        mProgress.setVisibility(VISIBLE);
        mProgressValue.setCricleColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_6));
        mProgressValue.setCricleProgressColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.com_vc_6));
    }

    @Override
    protected void setDownloadProgressStyle() {
        // Download uses the same ring colours as upload and also gives the progress overlay a
        // light_gray_2 background.
        mProgress.setVisibility(VISIBLE);
        mProgress.setBackgroundColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_2));
        mProgressValue.setCricleColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_6));
        mProgressValue.setCricleProgressColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.com_vc_6));
    }

    @Override
    protected boolean isAllowCheck() {
        // Both checks always return true for meeting chat images.
        return true;
    }

    @Override
    protected boolean isAllowDownload() {
        return true;
    }
}

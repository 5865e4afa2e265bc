/*
 * Common base for chat list item renders: create stores the activity context and asks the subclass
 * for its view, setData binds a list position, and setTimeText decides whether a time header
 * appears above a message. It also holds the display mode and the listener for popup menu actions;
 * the click, resend and head icon hooks do nothing here.
 */
package com.lanvilio.call.chat.render;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.utils.TimeUtils;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;

/**
 * 聊天记录Render基类：创建View并设置公共View（时间）。
 */
public abstract class BaseRecordRender implements View.OnLongClickListener, View.OnClickListener {
    /**
     * One minute in milliseconds, the largest gap between neighbouring messages that still hides
     * the time header.
     */
    private static final int SHOW_TIME_INTERVAL_TIME_ONE = 1000 * 60 * 1;
    protected Activity mContext;
    protected OnPopMenuItemClickListener mOnPopMenuItemClickListener;
    protected int mMode;

    public void setMode(int mode) {
        mMode = mode;
    }

    public View create(Context context, ViewGroup viewGroup) {
        // The cast requires an Activity; it is stored before onViewCreate so subclasses can
        // inflate with mContext.
        mContext = (Activity) context;
        return onViewCreate(context, viewGroup);
    }

    public abstract View onViewCreate(Context context, ViewGroup viewGroup);

    public abstract void setData(final int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener);


    /**
     * 是否需要显示时间
     */
    private boolean isNeedShowTime(ChatRecordModel entity, ChatRecordModel preEntity) {
        // A message with no predecessor always shows its time.
        if (null == preEntity) {
            return true;
        }
        long delt = entity.getTimeStamp() - preEntity.getTimeStamp();
        // Example: 10:00:00 then 10:00:59 differ by 59000 ms, so the time is hidden; 10:01:01
        // gives 61000 ms and shows it. Exactly 60000 ms hides it.
        if (delt > SHOW_TIME_INTERVAL_TIME_ONE) {
            return true;
        }
        return false;
    }

    protected void setTimeText(TextView mTime, int position, ChatRecordModel entity, ChatRecordModel preEntity) {
        if (isNeedShowTime(entity, preEntity)) {
            // The formatted string is computed once and cached on the entity, so rebinding does
            // not reformat it.
            if (TextUtils.isEmpty(entity.getFormatDisplayTime())) {
                entity.setFormatDisplayTime(TimeUtils.getFormatTimeForMinuteStr(entity.getTimeStamp(), mContext.getResources()));
            }
            mTime.setText(entity.getFormatDisplayTime());
            mTime.setVisibility(View.VISIBLE);
        } else {
            mTime.setVisibility(View.GONE);
        }
    }

    protected void setHeadIcon(CircleImageView mHeadIcon, ChatRecordModel entity) {
    }

    public void setOnPopMenuItemClickListener(OnPopMenuItemClickListener listener) {
        this.mOnPopMenuItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }

    protected void onResend(ChatRecordModel entity) {
    }

    public interface OnPopMenuItemClickListener {
        void onCopy(ChatRecordModel entity);

        void onDelete(ChatRecordModel entity);

        void onRepeal(ChatRecordModel entity);

        void onForward(ChatRecordModel chatRecordModel);

        void onSavePictureToLocal(ChatRecordModel chatRecordModel);

        void onSavePictureToExpression(ChatRecordModel chatRecordModel);
    }
}

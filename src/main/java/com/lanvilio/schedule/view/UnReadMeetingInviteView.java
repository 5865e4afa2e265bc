package com.lanvilio.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.yltalk.R;

/**
 * Bar telling how many meeting invitations are unread; shown only while there are some. A tap opens
 * the history, the close button dismisses it.
 */
public class UnReadMeetingInviteView extends LinearLayout {

    public interface OnListener {
        void onClose();

        void onItemClick();
    }

    private final TextView mText;
    private final TextView mClose;
    private OnListener mListener;

    public UnReadMeetingInviteView(Context context) {
        this(context, null);
    }

    public UnReadMeetingInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mText = new TextView(context);
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClose = new TextView(context);
        mClose.setText(R.string.ytms_close);
        addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick();
            }
        });
        mClose.setOnClickListener(v -> {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onClose();
            }
        });
        setVisibility(GONE);
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public void setUnRead(int count) {
        if (count > 0) {
            mText.setText(getResources().getQuantityString(R.plurals.unread_meeting_invites, count, count));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}

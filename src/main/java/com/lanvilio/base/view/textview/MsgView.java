package com.lanvilio.base.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.R;

/**
 * A red badge on a menu that shows how many items wait unread; it hides itself when there are none.
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.uc_dot);
        setVisibility(View.GONE);
    }

    public void showRedDot(int num) {
        if (num <= 0) {
            setText("");
            setVisibility(View.GONE);
            return;
        }
        setText(num > 99 ? "99+" : String.valueOf(num));
        setVisibility(View.VISIBLE);
    }

    /** The same badge as showRedDot (the chat's member list calls it so). */
    public void show(int num) {
        showRedDot(num);
    }
}

/*
 * DropEditText that centers its text and swaps the edit field's background between focused and
 * unfocused drawables. It shows the soft keyboard when the field gains focus and hides it when
 * focus is lost.
 */
package com.lanvilio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.view.DropEditText;
import com.lanvilio.basic.resource.R;

public class JoinMeetingDropEditText extends DropEditText {
    private Activity mActivity;

    public JoinMeetingDropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view's context must be an Activity because the keyboard helpers are passed one; any
        // other context makes this cast throw when inflation finishes.
        mActivity = (Activity) getContext();
        getEditText().setGravity(Gravity.CENTER);
        getEditText().setBackgroundResource(R.drawable.cloud_bg_join_meeting_drop_edittext_unfocused);
    }

    @Override
    protected void onEditTextFocusChange(boolean hasFocus) {
        super.onEditTextFocusChange(hasFocus);
        if (hasFocus) {
            InputUtil.showInputMethod(mActivity);
            getEditText().setBackgroundResource(R.drawable.cloud_bg_join_meeting_drop_edittext_focused);
        } else {
            InputUtil.hideInputMethod(mActivity);
            getEditText().setBackgroundResource(R.drawable.cloud_bg_join_meeting_drop_edittext_unfocused);
        }
    }
}

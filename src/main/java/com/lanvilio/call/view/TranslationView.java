/*
 * Works as a two-sided switch with a left and a right label, each having a selected and an
 * unselected text view. A click anywhere on the control is reported to a listener along with the
 * current checked state. setChecked swaps which pair is visible: checked shows the left unselected
 * text with the right selected block, and unchecked shows the reverse. A click never changes the
 * state itself; setChecked must be called to change it. Setting the left or right text clears the
 * minimum widths, then after layout gives all four labels the widest measured width, so both
 * halves match.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.yltalk.R;

public class TranslationView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "TranslationView";
    private TextView mTvLeftUnselect;
    private TextView mTvRightUnselect;
    private TextView mTvLeftSelect;
    private TextView mTvRightSelect;
    private View mRlLeftSelect;
    private View mRlRightSelect;
    /**
     * Starts false. Because setChecked ignores a value equal to this, an early setChecked(false)
     * leaves the visibilities from the inflated layout unchanged.
     */
    private boolean checked = false;
    private View mRootView;
    private OnClickCheckedListener onClickCheckedListener;


    public TranslationView(Context context) {
        this(context, null);
    }

    public TranslationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        init(context);
    }

    private void init(Context context) {
        // With a root given, View.inflate attaches the layout to this view and returns this view,
        // so mRootView is this.
        mRootView = View.inflate(context, R.layout.bs_layout_switch_view, this);
        mTvLeftUnselect = mRootView.findViewById(R.id.tv_left_unselect);
        mTvRightUnselect = mRootView.findViewById(R.id.tv_right_unselect);
        mTvLeftSelect = mRootView.findViewById(R.id.tv_left_select);
        mTvRightSelect = mRootView.findViewById(R.id.tv_right_select);
        mRlLeftSelect = mRootView.findViewById(R.id.rl_left_select);
        mRlRightSelect = mRootView.findViewById(R.id.rl_right_select);
    }

    /**
     * Posted so it runs after layout, when getMeasuredWidth reflects the new text. Widths of 80,
     * 60, 70 and 90 all become a minimum width of 90.
     */
    private void update() {
        if (mRootView == null) {
            return;
        }
        mRootView.post(() -> {
            int max = Math.max(Math.max(mTvRightSelect.getMeasuredWidth(), mTvLeftUnselect.getMeasuredWidth()),
                    Math.max(mTvRightUnselect.getMeasuredWidth(), mTvLeftSelect.getMeasuredWidth()));
            YLog.i(TAG, mTvRightSelect.getMeasuredWidth() + "/" + mTvLeftUnselect.getMeasuredWidth() + "/" + mTvRightUnselect.getMeasuredWidth() + "/" + mTvLeftSelect.getMeasuredWidth() + "/" + max);
            mTvRightSelect.setMinWidth(max);
            mTvLeftUnselect.setMinWidth(max);
            mTvRightUnselect.setMinWidth(max);
            mTvLeftSelect.setMinWidth(max);
        });
    }

    /**
     * Unlike setLeftText and setRightText, this does not reset or equalize widths.
     */
    public void setRightUnselectText(String text) {
        mTvRightUnselect.setText(text);
    }

    public void setLeftText(String text) {
        // Old minimum widths are cleared first; otherwise they would inflate the measurement
        // update uses and widths could only grow.
        reset();
        setLeftSelectText(text);
        setLeftUnselectText(text);
        update();
    }

    public void setRightText(String text) {
        reset();
        setRightSelectText(text);
        setRightUnselectText(text);
        update();
    }

    private void reset() {
        mTvRightSelect.setMinWidth(0);
        mTvLeftUnselect.setMinWidth(0);
        mTvRightUnselect.setMinWidth(0);
        mTvLeftSelect.setMinWidth(0);
    }

    /**
     * The single-view setters change one text view without re-equalizing widths.
     */
    public void setLeftSelectText(String text) {
        mTvLeftSelect.setText(text);
    }

    public void setRightSelectText(String text) {
        mTvRightSelect.setText(text);
    }

    public void setLeftUnselectText(String text) {
        mTvLeftUnselect.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Reports the state as it is before any change.
        if (onClickCheckedListener != null) {
            onClickCheckedListener.onClick(checked);
        }
    }

    public void setChecked(boolean checked) {
        // Setting the same value is a no-op.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        // Everything is hidden first so exactly one unselected text and one selected block are
        // visible afterward.
        setViewGone();
        if (checked) {
            mTvLeftUnselect.setVisibility(VISIBLE);
            mRlRightSelect.setVisibility(VISIBLE);
        } else {
            mTvRightUnselect.setVisibility(VISIBLE);
            mRlLeftSelect.setVisibility(VISIBLE);
        }
    }

    /**
     * The selected text views are not hidden here; they follow the visibility of their rl_*
     * containers.
     */
    private void setViewGone() {
        mTvLeftUnselect.setVisibility(GONE);
        mTvRightUnselect.setVisibility(GONE);
        mRlLeftSelect.setVisibility(GONE);
        mRlRightSelect.setVisibility(GONE);
    }

    public void setOnClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;
    }

    public boolean isChecked() {
        return checked;
    }

    public interface OnClickCheckedListener {
        void onClick(boolean checked);
    }
}

/*
 * A compound control that pairs a mute icon with a volume SeekBar, both inflated into this layout.
 * Tapping the icon forces progress to 0 and repaints the bar in its muted look. Releasing the
 * slider repaints the bar according to whether progress ended at zero. setEnAble recomputes every
 * tint and the icon from the current progress and the enabled flag. Progress changes, end of drag
 * and mute are passed to one optional listener, together with the root view.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lanvilio.base.debug.YLog;

public class VolumeSeekBar extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "YlSeekBar";

    private ImageView mAudioMute;
    private SeekBar mVolumeSeekbar;
    private View mRootView;
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    public VolumeSeekBar(Context context) {
        this(context, null);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout to this view, so mRootView is this
        // VolumeSeekBar itself, and that is the view every listener callback receives as
        // parentView.
        mRootView = inflate(context, com.lanvilio.yltalk.R.layout.bs_layout_seekbar_view, this);
        mAudioMute = (ImageView) mRootView.findViewById(com.lanvilio.yltalk.R.id.iv_audio_mute);
        mVolumeSeekbar = (SeekBar) mRootView.findViewById(com.lanvilio.yltalk.R.id.sb_volume);
        mVolumeSeekbar.setOnSeekBarChangeListener(this);
        mAudioMute.setOnClickListener(this);
    }

    /**
     * The argument is a boxed Boolean, so passing null throws when it is unboxed in the first
     * ternary.
     */
    public void setEnAble(Boolean isEnAble) {

        mVolumeSeekbar.setProgressTintList(createColorStateList(isEnAble ? com.lanvilio.basic.resource.R.color.colorPrimary : com.lanvilio.basic.resource.R.color.cloud_home_bg_fragment_top_start));
        mVolumeSeekbar.setProgressBackgroundTintList(createColorStateList(isEnAble ? com.lanvilio.basic.resource.R.color.com_gray_8 : com.lanvilio.basic.resource.R.color.cloud_white_disable));
        if (isEnAble) {
            // Even when enabled, a thumb at progress 0 gets the disabled white tint, matching the
            // muted look set by setMute and onStopTrackingTouch.
            mVolumeSeekbar.setThumbTintList(createColorStateList(mVolumeSeekbar.getProgress() == 0 ? com.lanvilio.basic.resource.R.color.cloud_white_disable : com.lanvilio.basic.resource.R.color.colorPrimary));
            mAudioMute.setBackground(mVolumeSeekbar.getProgress() == 0 ? getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_close) : getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_enable));
        } else {
            // disable颜色
            mVolumeSeekbar.setThumbTintList(createColorStateList(mVolumeSeekbar.getProgress() == 0 ? com.lanvilio.basic.resource.R.color.cloud_white_disable : com.lanvilio.basic.resource.R.color.cloud_home_bg_fragment_top_start));
            mAudioMute.setBackground(mVolumeSeekbar.getProgress() == 0 ? getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_close_disable) : getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_disable));
        }
        // The tints are applied before the widgets are enabled or disabled, and the log then
        // confirms the SeekBar's resulting state.
        mVolumeSeekbar.setEnabled(isEnAble);
        mAudioMute.setEnabled(isEnAble);
        YLog.i(TAG, "isEnabled:" + mVolumeSeekbar.isEnabled());
    }

    public void setMute() {
        // SeekBar only reports a change when the value differs, so the listener first gets
        // onProgressChanged(…, 0, false, root), unless progress was already 0, and then onMute.
        mVolumeSeekbar.setProgress(0);
        mVolumeSeekbar.setProgressTintList(createColorStateList(com.lanvilio.basic.resource.R.color.colorPrimary));
        mVolumeSeekbar.setProgressBackgroundTintList(createColorStateList(com.lanvilio.basic.resource.R.color.cloud_white_disable));
        mVolumeSeekbar.setThumbTintList(createColorStateList(com.lanvilio.basic.resource.R.color.cloud_white_disable));
        mAudioMute.setBackground(getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_close));
        if (mOnSeekBarChangeListener == null) {
            return;
        }
        mOnSeekBarChangeListener.onMute(mRootView);
    }

    /**
     * The single empty state array matches every view state, so the one resolved color applies
     * whether the bar is enabled, pressed or focused.
     */
    private ColorStateList createColorStateList(int radioButtonColor) {
        int[][] states = new int[][]{
                new int[]{}
        };
        int[] colors = new int[]{
                getResources().getColor(radioButtonColor),
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Only moves the slider and, if the value changes, fires onProgressChanged; tints and icon
     * stay as they were until setEnAble, setMute or a finished drag repaints them.
     */
    public void setProgress(int progress) {
        mVolumeSeekbar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.lanvilio.yltalk.R.id.iv_audio_mute) {
            setMute();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mOnSeekBarChangeListener == null) {
            return;
        }
        mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser, mRootView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A drag ending at 0 changes only the thumb and icon; the progress tints are left as they
        // were.
        if (seekBar.getProgress() == 0) {
            mVolumeSeekbar.setThumbTintList(createColorStateList(com.lanvilio.basic.resource.R.color.cloud_white_disable));
            mAudioMute.setBackground(getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_close));
        }

        // Any positive end value restores the full enabled palette, so dragging up from mute
        // undoes everything setMute changed.
        if (seekBar.getProgress() > 0) {
            mAudioMute.setBackground(getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_enable));
            mVolumeSeekbar.setProgressTintList(createColorStateList(com.lanvilio.basic.resource.R.color.colorPrimary));
            mVolumeSeekbar.setProgressBackgroundTintList(createColorStateList(com.lanvilio.basic.resource.R.color.com_gray_8));
            mVolumeSeekbar.setThumbTintList(createColorStateList(com.lanvilio.basic.resource.R.color.colorPrimary));
        }
        // The listener is told only after the repaint, so it sees the final visual state.
        if (mOnSeekBarChangeListener == null) {
            return;
        }
        mOnSeekBarChangeListener.onStopTrackingTouch(seekBar, mRootView);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Callbacks for a VolumeSeekBar; parentView is always the VolumeSeekBar that raised the event.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, View parentView);

        void onStopTrackingTouch(SeekBar seekBar, View parentView);

        void onMute(View parentView);
    }
}

/*
 * Inflates a twelve-key dial pad into this FrameLayout and routes every key to one click handler.
 * A press optionally plays a tone through a lazily created ToneHelper. It then hands the key's
 * character and a synthesised ACTION_DOWN KeyEvent to the registered listener. The helper is
 * released when the view leaves the window and is rebuilt on the next press.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;

import com.lanvilio.base.R;
import com.lanvilio.base.utils.ToneHelper;

public class DialView extends FrameLayout implements View.OnClickListener {
    private OnKeyEventListener mListener;
    private ToneHelper mToneHelper;
    /**
     * When false, key presses still reach the listener but no ToneHelper is created or used.
     */
    private boolean isUseSystemTone = true;

    public DialView(@NonNull Context context) {
        super(context);
        init();
    }

    public DialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToRoot false so that the explicit LayoutParams below apply: full
        // width, with height wrapping the keypad.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.bs_view_dial, this, false);
        addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.number0).setOnClickListener(this);
        findViewById(R.id.number1).setOnClickListener(this);
        findViewById(R.id.number2).setOnClickListener(this);
        findViewById(R.id.number3).setOnClickListener(this);
        findViewById(R.id.number4).setOnClickListener(this);
        findViewById(R.id.number5).setOnClickListener(this);
        findViewById(R.id.number6).setOnClickListener(this);
        findViewById(R.id.number7).setOnClickListener(this);
        findViewById(R.id.number8).setOnClickListener(this);
        findViewById(R.id.number9).setOnClickListener(this);
        findViewById(R.id.star).setOnClickListener(this);
        findViewById(R.id.pound).setOnClickListener(this);
        Flow flow = findViewById(R.id.constraint_flow);
        // The Flow places its referenced views in array order, so this list, not the click wiring
        // above, sets the key sequence: 1 to 9, then star, 0 and pound.
        flow.setReferencedIds(new int[]{R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9, R.id.star, R.id.number0, R.id.pound});
    }

    @Override
    public void onClick(View view) {
        // Each key plays a tone and then notifies the listener. Digits pass their own value as the
        // tone index, star passes 10 and pound 11. Views with any other id are ignored.
        int id = view.getId();
        if (id == R.id.number0) {
            playTone(0);
            onFunctionKey('0', KeyEvent.KEYCODE_0);
        } else if (id == R.id.number1) {
            playTone(1);
            onFunctionKey('1', KeyEvent.KEYCODE_1);
        } else if (id == R.id.number2) {
            playTone(2);
            onFunctionKey('2', KeyEvent.KEYCODE_2);
        } else if (id == R.id.number3) {
            playTone(3);
            onFunctionKey('3', KeyEvent.KEYCODE_3);
        } else if (id == R.id.number4) {
            playTone(4);
            onFunctionKey('4', KeyEvent.KEYCODE_4);
        } else if (id == R.id.number5) {
            playTone(5);
            onFunctionKey('5', KeyEvent.KEYCODE_5);
        } else if (id == R.id.number6) {
            playTone(6);
            onFunctionKey('6', KeyEvent.KEYCODE_6);
        } else if (id == R.id.number7) {
            playTone(7);
            onFunctionKey('7', KeyEvent.KEYCODE_7);
        } else if (id == R.id.number8) {
            playTone(8);
            onFunctionKey('8', KeyEvent.KEYCODE_8);
        } else if (id == R.id.number9) {
            playTone(9);
            onFunctionKey('9', KeyEvent.KEYCODE_9);
        } else if (id == R.id.star) {
            playTone(10);
            onFunctionKey('*', KeyEvent.KEYCODE_STAR);
        } else if (id == R.id.pound) {
            playTone(11);
            onFunctionKey('#', KeyEvent.KEYCODE_POUND);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Released and nulled so its resources are freed when the view leaves the window; playTone
        // creates a fresh helper on the next press if the view is shown again.
        if (mToneHelper != null) {
            mToneHelper.release();
            mToneHelper = null;
        }
    }

    private void playTone(int tone) {
        if (isUseSystemTone) {
            // Created on the first press rather than at construction, so a dial that never plays a
            // tone never allocates a helper.
            if (mToneHelper == null) {
                mToneHelper = new ToneHelper(getContext());
            }
            mToneHelper.startTone(tone);
        }
    }

    private void onFunctionKey(char keyChar, int keyCode) {
        // Only an ACTION_DOWN event is built, with no matching ACTION_UP. With no listener set the
        // key is dropped, although its tone has already played.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        if (mListener != null) {
            mListener.onKeyEvent(keyChar, keyEvent);
        }
    }

    /**
     * Disabling does not release an existing ToneHelper; it only stops further tones until tones
     * are re-enabled or the view is detached.
     */
    public void setUseSystemTone(boolean useSystemTone) {
        isUseSystemTone = useSystemTone;
    }

    public void setListener(OnKeyEventListener listener) {
        mListener = listener;
    }

    public interface OnKeyEventListener {
        /**
         * The first argument is the character on the key ('0' to '9', '*' or '#'), while the event
         * carries the matching KeyEvent key code.
         */
        void onKeyEvent(char keyCode, KeyEvent event);
    }
}

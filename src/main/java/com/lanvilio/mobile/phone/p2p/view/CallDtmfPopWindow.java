/*
 * Shows an in-call keypad sheet that sends DTMF tones and echoes the pressed keys in a read-only
 * field. Each DialView key goes to the field through onKeyDown and to the active phone handler as
 * one DTMF byte. The sheet pushes itself onto BackStackManager in onCreate and removes itself in
 * dismiss and onDestroyView. saved and restore copy the typed digits through a Bundle under the
 * TAG key.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvilio.base.view.DialView;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.mobile.phone.utils.GeneralCallback;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ui.phone.mobile.R;

public class CallDtmfPopWindow extends AbsSheet implements PopWindowManager.ISupportRestore<Bundle> {
    private final static String TAG = "CallDtmfPopWindow";

    private EditText mEtInput;
    private View mBtnDelete;


    @Override
    protected View onCreateContentView(LinearLayout parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.tk_layout_call_dtmf_pop_window, parent, true);

        // Consuming every touch on the root keeps taps in empty areas from reaching views behind
        // the sheet.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mEtInput = rootView.findViewById(R.id_2.et_dtmf_input);
        // The field is not focusable and uses TYPE_NULL, so tapping it never raises the soft
        // keyboard; text only arrives through the synthetic key events below.
        mEtInput.setFocusable(false);
        mEtInput.setFocusableInTouchMode(false);
        mEtInput.setInputType(InputType.TYPE_NULL);

        DialView dialView = rootView.findViewById(R.id_2.dial);
        dialView.setUseSystemTone(false);
        dialView.setListener(new DialView.OnKeyEventListener() {

            @Override
            public void onKeyEvent(char ch, KeyEvent keyEvent) {
                mEtInput.onKeyDown(keyEvent.getKeyCode(), keyEvent);
                String value = String.valueOf(ch);
                // The first byte of the key's character is sent; for a keypad character such as
                // '5' this is its single ASCII byte, 53.
                PhoneUIController.getInstance().getActiveHandler().sendDTMF(value.getBytes()[0], true, new GeneralCallback<>());
            }
        });
        rootView.findViewById(R.id_2.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id_2.btn_hangup).setOnClickListener(this);

        mBtnDelete = rootView.findViewById(R.id_2.btn_delete);
        mBtnDelete.setOnClickListener(this);
        // A long press clears the whole field, while a plain click removes one character through
        // KEYCODE_DEL.
        mBtnDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mEtInput.setText("");
                return true;
            }
        });
        // The delete button starts hidden.
        mBtnDelete.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id_2.btn_close) {
            dismiss();
        } else if (id == R.id_2.btn_hangup) {
            // The sheet is dismissed before the active call is hung up.
            dismiss();
            PhoneUIController.getInstance().getActiveHandler().hangup();
        } else if (id == R.id_2.btn_delete) {
            mEtInput.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onBackPressed() {
        // dismiss also removes the sheet from BackStackManager before the parent's back handling
        // runs.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackStackManager.getInstance().push(this);
    }

    @Override
    public void dismiss() {
        BackStackManager.getInstance().remove(this);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sheet is also removed here, so a sheet whose view is torn down without dismiss does
        // not stay on the back stack.
        BackStackManager.getInstance().remove(this);
    }

    @Override
    public void restore(Bundle savedInstanceState) {
        // The null checks make restore do nothing before the content view exists or when there is
        // no saved state.
        if (mEtInput != null && savedInstanceState != null) {
            mEtInput.setText(savedInstanceState.getString(TAG));
        }
    }

    @Override
    public void saved(Bundle bundle) {
        if (mEtInput != null && bundle != null) {
            bundle.putString(TAG, mEtInput.getText().toString());
        }
    }

    @Override
    public boolean isShowing() {
        // Showing here means added to its host, not necessarily visible.
        return isAdded();
    }

    @Override
    public String getSavedTag() {
        // Fixed tag that identifies this sheet's saved state, separate from the TAG key used
        // inside the bundle.
        return "DTMF_POPMENU";
    }
}

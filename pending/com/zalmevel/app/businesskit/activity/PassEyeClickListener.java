/*
 * Click handler for the password eye icon. It switches the password field between two input-type
 * values, swaps the icon to match, and then restores the cursor.
 */
package com.zalmevel.app.businesskit.activity;

import android.text.InputType;
import android.text.Selection;
import android.view.View;

import com.zalmevel.app.businesskit.R;

class PassEyeClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    PassEyeClickListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The cursor position is read before the change because setInputType can move the
        // selection.
        int size = loginActivity.pass_edit.getSelectionStart();
        // The compared value is the password variation without a class bit. Only when it matches
        // exactly does the field switch to the class-plus-variation value with the closed-eye
        // icon; any other input type gets the bare variation and the open-eye icon.
        if (loginActivity.pass_edit.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            loginActivity.pass_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginActivity.pass_eyes.setImageResource(R.drawable.pass_close_eys);
        } else {
            loginActivity.pass_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginActivity.pass_eyes.setImageResource(R.drawable.pass_open_eys);
        }
        // keep the cursor where it was after the input type change
        try {
            Selection.setSelection(loginActivity.pass_edit.getText(), size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

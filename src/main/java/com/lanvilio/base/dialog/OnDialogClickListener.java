/*
 * Declares the callbacks a dialog sends for taps on its title, top buttons, content, image and
 * bottom, left and right buttons, each carrying a string tag, plus one for its dismissal.
 * DefaultLisener implements all of them as no-ops so a caller can override only the ones it needs.
 */
package com.lanvilio.base.dialog;

import android.content.DialogInterface;

public interface OnDialogClickListener {

    void onTitleClick(String tag);

    void onTop1BtnClick(String tag);

    void onTop2BtnClick(String tag);

    void onContentClick(String tag);

    void onImageClick(String tag);

    void onBottomBtnClick(String tag);

    void onLeftBtnClick(String tag);

    void onRightBtnClick(String tag);

    /**
     * Receives the dialog being dismissed rather than a tag.
     */
    void onDialogDismiss(DialogInterface dialog);

    public static class DefaultLisener implements OnDialogClickListener {

        @Override
        public void onTitleClick(String tag) {

        }

        @Override
        public void onTop1BtnClick(String tag) {

        }

        @Override
        public void onTop2BtnClick(String tag) {

        }

        @Override
        public void onContentClick(String tag) {

        }

        @Override
        public void onImageClick(String tag) {

        }

        @Override
        public void onBottomBtnClick(String tag) {

        }

        @Override
        public void onLeftBtnClick(String tag) {

        }

        @Override
        public void onRightBtnClick(String tag) {

        }

        @Override
        public void onDialogDismiss(DialogInterface dialog) {

        }
    }
}

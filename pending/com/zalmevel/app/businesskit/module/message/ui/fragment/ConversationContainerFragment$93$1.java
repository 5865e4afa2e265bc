/*
 * Result callback that ignores the request code, result code and data and simply rechecks storage
 * permission. If permission is granted it opens the gallery picker with an empty selection and the
 * outer object's burn flags. Otherwise it shows a localized info toast.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.content.Intent;

import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.KeyUtils;

import java.util.ArrayList;

class ConversationContainerFragment$93$1 implements AvoidOnResult.Callback {
    final ConversationContainerFragment$93 this$1;

    ConversationContainerFragment$93$1(ConversationContainerFragment$93 conversationContainerFragment$93) {
        this.this$1 = conversationContainerFragment$93;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (KeyUtils.hasPermissionOfStorage()) {
            this.this$1.this$0.onGalleryClick(new ArrayList<>(), this.this$1.val$isBurnImage, this.this$1.val$isBurnMedia);
        } else {
            AppToast.info(LanguageUtil.getText(this.this$1.this$0.requireActivity(), "picture_jurisdiction"));
        }
    }
}

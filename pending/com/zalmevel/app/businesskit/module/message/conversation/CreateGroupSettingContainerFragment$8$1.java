/*
 * Subscriber to avatar upload progress that ignores partial results. It hands the completed
 * UploadFileInfo to the UI thread, where CreateGroupSettingContainerFragment$8$1$1 applies it to
 * the fragment.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.app.Activity;

import com.zalmevel.app.businesskit.module.message.model.UploadFileInfo;
import com.zalmevel.app.network.callback.ProgressResult;
import com.zalmevel.app.util.rx.BaseSubscriber;

class CreateGroupSettingContainerFragment$8$1 extends BaseSubscriber<ProgressResult<UploadFileInfo>> {
    final CreateGroupSettingContainerFragment$8 callback;

    CreateGroupSettingContainerFragment$8$1(final CreateGroupSettingContainerFragment$8 callback) { this.callback = callback; }

    @Override
    public void onSuccess(ProgressResult<UploadFileInfo> progressResult) {
        if (progressResult != null && progressResult.isComplete()) {
            UploadFileInfo uploadFileInfo = progressResult.getData();
            Activity activity = this.callback.fragment.getActivity();
            // Skipped when the upload data is missing or the fragment no longer has an activity,
            // so no view is touched after detach.
            if (uploadFileInfo != null && activity != null) {
                activity.runOnUiThread(new CreateGroupSettingContainerFragment$8$1$1(this, uploadFileInfo));
            }
        }
    }

    /**
     * A failed upload leaves avatar and the image unchanged.
     */
    @Override
    public void onFail(Throwable throwable) {
    }
}

/*
 * Runs on the UI thread after an avatar upload completes. It stores the uploaded file id in the
 * fragment's avatar field and, when that id is non-empty, loads a thumbnail into ivAvatar with
 * center crop and 4 dp rounded corners.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalmevel.app.businesskit.module.message.model.UploadFileInfo;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

class CreateGroupSettingContainerFragment$8$1$1 implements Runnable {
    final CreateGroupSettingContainerFragment$8$1 subscriber;

    final UploadFileInfo uploadFileInfo;

    CreateGroupSettingContainerFragment$8$1$1(final CreateGroupSettingContainerFragment$8$1 subscriber, final UploadFileInfo uploadFileInfo) { this.subscriber = subscriber; this.uploadFileInfo = uploadFileInfo; }

    @Override
    public void run() {
        // The id is stored even when empty; then only the image load is skipped, and
        // handleCreateGroupParam treats the avatar as unset.
        this.subscriber.callback.fragment.avatar = this.uploadFileInfo.getFileId();
        if (!TextUtils.isEmpty(this.subscriber.callback.fragment.avatar)) {
            // Thumbnail URL for the file id, passed through getImHeadIconRealUrl, unlike the
            // large-image URL that updateAvatar loads.
            String url = NewAPIConst.getImHeadIconRealUrl(WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(this.subscriber.callback.fragment.avatar, null));
            GlideApp.with(this.subscriber.callback.fragment).load(Uri.parse(url)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.et_ic_default_group_avatar).transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(4.0f))).into(this.subscriber.callback.fragment.ivAvatar);
        }
    }
}

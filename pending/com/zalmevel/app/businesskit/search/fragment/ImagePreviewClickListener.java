/*
 * Opens a one-image preview for a message's media id on click. The original URL comes from the
 * client's file URL generator and the thumbnail from the "small" IM URL. Both use parameters taken
 * from the message. The preview starts on the top activity with drag-to-close and an error
 * placeholder.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalmevel.app.imagepreview.ImagePreview;
import com.zalmevel.app.imagepreview.bean.ImageInfo;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.utils.ImUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final UIMessage uiMessage;
    final String medid;

    ImagePreviewClickListener(final SearchResultFragment fragment, final UIMessage uiMessage, final String medid) {
        this.fragment = fragment;
        this.uiMessage = uiMessage;
        this.medid = medid;
    }

    @Override
    public void onClick(View view) {
        //预览图片
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();

        HashMap<String, String> params = WeaverIMClient.getParamsFromMsg(uiMessage);
        imageInfo.setOriginUrl(WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(medid, params));
        imageInfo.setThumbnailUrl(ImUrlUtils.getIMUrl("small", medid, params, true));
        // The list holds only this one entry, which is why the index is fixed at 0.
        imageInfoList.add(imageInfo);
        ImagePreview.getInstance()
                .setContext(ActivityUtils.getTopActivity())
                .setIndex(0)
                .setErrorPlaceHolder(R.drawable.et_ic_image_error_default)
                .setEnableDragClose(true)
                .setImageInfoList(imageInfoList).start();
    }
}

package com.lanvilio.imagepreview.head

import android.content.Context
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.AbsImagePreviewRender

/**
 * 前后端图片预览Apdater 重写generateRender方法 */
class ImagePreviewHeadAdapter(context: Context) : AbsImagePreviewAdapter<String>(context) {
    /**
     * Gives every page a new head render that shows one string path.
     */
    override fun generateRender(): AbsImagePreviewRender<String> {
        return ImagePreviewHeadRender(mContext) as AbsImagePreviewRender<String>
    }
}

/*
 * Computes display width and height for a video or image from its pixel size, returned as a map
 * with the keys width and height. calculateShowSize sets the longer side to maxSize and scales the
 * shorter one. calculateFavoriteShowSize sets the width to maxSize and scales the height.
 */
package com.lanvilio.utils

import com.lanvilio.base.debug.YLog

class VideoUtil {
    companion object {
        const val TAG = "VideoUtil";
        /**
         * 计算视频、图片 展示的长宽度
         */
        fun calculateShowSize(
            videoWidth: Int?,
            videoHeight: Int?,
            minSize: Int,
            maxSize: Int
        ): Map<String, Int> {
            val resultMap = mutableMapOf<String, Int>()
            // Null or zero dimensions return this minSize square; valid input never uses minSize.
            resultMap["width"] = minSize
            resultMap["height"] = minSize
            YLog.i(TAG, "max_width = $maxSize，min_width = $minSize")
            if (videoWidth == null || videoWidth == 0 || videoHeight == null || videoHeight == 0) {
                // 无效宽高
                return resultMap
            }
            YLog.i(TAG, "imgWidth = $videoWidth，imgHeight = $videoHeight")
            var w = videoWidth
            var h = videoHeight
            var show_width: Int
            val show_height: Int
            // After the swap, w is the shorter side and h the longer, so one formula serves
            // landscape and portrait.
            if (w > h) {
                w = videoHeight
                h = videoWidth
            }
            YLog.i(TAG, "w = $w，h = $h")
            // Up to 2:1 the short side is maxSize*short/long, e.g. 1920x1080 with maxSize 400
            // gives 225. Longer ratios are clamped to half maxSize, e.g. 1000x3000 gives 200.
            show_width = if (h <= 2 * w) {
                (maxSize.toFloat() * w / h).toInt()
            } else {
                (maxSize * 0.5f).toInt()
            }
            show_height = maxSize
            // Ties count as landscape, so a square gets maxSize on both sides.
            if (videoWidth >= videoHeight) {
                resultMap["width"] = show_height
                resultMap["height"] = show_width
            } else {
                resultMap["width"] = show_width
                resultMap["height"] = show_height
            }
            YLog.i(TAG, "show_width = $show_width，show_height = $show_height")
            return resultMap
        }

        /**
         * 计算视频、图片 展示的长宽度
         * 收藏列表上面的视频 需要特殊计算
         */
        fun calculateFavoriteShowSize(
            videoWidth: Int?,
            videoHeight: Int?,
            minSize: Int,
            maxSize: Int
        ): Map<String, Int> {
            val resultMap = mutableMapOf<String, Int>()
            // Invalid dimensions give maxSize wide by minSize high.
            resultMap["width"] = maxSize
            resultMap["height"] = minSize
            if (videoWidth == null || videoWidth == 0 || videoHeight == null || videoHeight == 0) {
                // 无效宽高
                return resultMap
            }
            YLog.i(TAG, "max_width = $maxSize，min_width = $minSize,imgWidth = $videoWidth，imgHeight = $videoHeight")

            var show_width = maxSize
            // Height follows the aspect ratio, e.g. 1920x1080 with maxSize 400 gives 225. It is
            // raised to minSize when smaller, has no upper bound, and is truncated by toInt.
            var show_height = (show_width.toFloat() * videoHeight / videoWidth)
            if (show_height < minSize) {
                show_height = minSize.toFloat()
            }

            resultMap["width"] = show_width
            resultMap["height"] = show_height.toInt()

            YLog.i(TAG, "show_width = $show_width，show_height = $show_height")
            return resultMap
        }
    }

}

/*
 * Computes display sizes for message images and collects the on-screen rectangles of images shown
 * in RecyclerView rows. The two size functions scale an image's pixel size into a minSize..maxSize
 * box and return a map with "width" and "height" keys. The rect collectors walk the attached
 * children of a list and read a RectTag from a known view in each row. They pass the matching
 * ImageView to getImageRect, which works out where the drawn image sits on screen. Results are
 * keyed by the tag id as text, or by getReferenceRectId for a quoted message inside a row.
 */
package com.lanvilio.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.im.core.R
import com.lanvilio.view.image.ChatDetailImageView
import com.lanvilio.view.image.IMessageImageView
import com.lanvilio.view.image.bean.RectTag
import com.lanvilio.view.reference.BaseReferenceView
import com.lanvilio.view.video.ChatDetailVideoView
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class ImageUtil {

    companion object {

        const val TAG = "ImageUtil"

        /**
         * Keeps the aspect ratio while fitting both sides into minSize..maxSize. It shrinks first
         * if either side is too large, and otherwise grows if either side is too small. Example:
         * 4000x1000 with min 100 and max 400 gives scales 0.1 and 0.4; the smaller, 0.1, wins, and
         * the result is 400x100.
         */
        fun calculateShowSize(
            imgWidth: Int?, imgHeight: Int?,
            minSize: Int, maxSize: Int
        ): Map<String, Int> {
            val resMap = mutableMapOf<String, Int>()
            resMap["width"] = minSize
            resMap["height"] = minSize
            // Only null or zero sides fall back to the minSize square set above.
            if (imgWidth == null || imgWidth == 0 || imgHeight == null || imgHeight == 0) {
                return resMap
            }
            var showWidth = imgWidth
            var showHeight = imgHeight
            if (showWidth > maxSize || showHeight > maxSize) {
                val scaleX: Float = maxSize.toFloat() / showWidth.toFloat()
                val scaleY: Float = maxSize.toFloat() / showHeight.toFloat()
                // Taking the smaller scale brings the side that overflows most down to exactly
                // maxSize, so the other side lands at or below it.
                val scale = if (scaleX < scaleY) scaleX else scaleY
                showWidth = (showWidth * scale).roundToInt()
                showHeight = (showHeight * scale).roundToInt()
            } else if (showWidth < minSize || showHeight < minSize) {
                val scaleX: Float = minSize.toFloat() / showWidth.toFloat()
                val scaleY: Float = minSize.toFloat() / showHeight.toFloat()
                // Taking the larger scale lifts the shorter side to exactly minSize. Example:
                // 50x200 with min 100 gives scales 2.0 and 0.5, so 2.0 is used and the result is
                // 100x400.
                val scale = if (scaleX > scaleY) scaleX else scaleY
                showWidth = (showWidth * scale).roundToInt()
                showHeight = (showHeight * scale).roundToInt()
            }

            // Clamping can change the ratio when it is wider than maxSize/minSize. For example,
            // 4000x100 scales to 400x10, and the height is then raised to 100.
            showWidth = showWidth.coerceAtMost(maxSize).coerceAtLeast(minSize)
            showHeight = showHeight.coerceAtMost(maxSize).coerceAtLeast(minSize)

            resMap["width"] = showWidth
            resMap["height"] = showHeight
            return resMap
        }

        /**
         * Unlike calculateShowSize, only the width is bounded above; the height is raised to
         * minSize but may grow past maxSize. Example: 1000x3000 with min 100 and max 400 scales by
         * 0.4 to 400x1200, which is returned as is.
         */
        fun calculateFavoriteShowSize(
            imgWidth: Int?, imgHeight: Int?,
            minSize: Int, maxSize: Int
        ): Map<String, Int> {
            val resMap = mutableMapOf<String, Int>()
            resMap["width"] = minSize
            resMap["height"] = minSize
            if (imgWidth == null || imgWidth == 0 || imgHeight == null || imgHeight == 0) {
                return resMap
            }
            var showWidth = imgWidth
            var showHeight = imgHeight
            // The grow check comes before the width cap, so an image with a short side only takes
            // this branch; 50x300 with min 100 becomes 100x600.
            if (showWidth < minSize || showHeight < minSize) {
                val scaleX: Float = minSize.toFloat() / showWidth.toFloat()
                val scaleY: Float = minSize.toFloat() / showHeight.toFloat()
                val scale = if (scaleX > scaleY) scaleX else scaleY
                showWidth = (showWidth * scale).roundToInt()
                showHeight = (showHeight * scale).roundToInt()
            } else if (showWidth > maxSize) {
                val scale: Float = maxSize.toFloat() / showWidth.toFloat()
                showWidth = (showWidth * scale).roundToInt()
                showHeight = (showHeight * scale).roundToInt()
            }

            showWidth = showWidth.coerceAtMost(maxSize).coerceAtLeast(minSize)
            showHeight = showHeight.coerceAtLeast(minSize)

            resMap["width"] = showWidth
            resMap["height"] = showHeight
            return resMap
        }

        /**
         * Joins the row's tag id and the quoted message's tag id with an underscore, so 12 and 5
         * give "12_5". getVisibleImageRect stores reference rects under this key.
         */
        fun getReferenceRectId(msgSeq: Long, parentMsgSeq: Long): String {
            return "${msgSeq}_${parentMsgSeq}"
        }

        /**
         * Returns null when there is no view, no drawable, or a drawable without a positive
         * intrinsic size. It assumes the drawn image fills the view's measured width, takes the
         * height from the drawable's ratio, and centers the result vertically in the view.
         */
        fun getImageRect(image: ImageView?): Rect? {
            if (image == null) return null
            val drawable = image.drawable ?: return null
            val imgWidth = drawable.intrinsicWidth
            val imgHeight = drawable.intrinsicHeight
            if (imgWidth <= 0 || imgHeight <= 0) return null

            // ImageView 的实际宽高
            val viewWidth = image.measuredWidth
            // Before the view is measured these sizes are 0, which gives widthScale 0 and a rect
            // with no width or height.
            val viewHeight = image.measuredHeight

            // Example: a 1000x500 drawable in a view measured 1000x1000 gives widthScale 1.0 and
            // realImageHeight 500.
            val widthScale = viewWidth / imgWidth.toFloat()
            val realImageHeight = imgHeight * widthScale

            val imageLocation = IntArray(2)
            image.getLocationOnScreen(imageLocation)
            val left = imageLocation[0]
            // Continuing the example, top is the view's screen y plus 500 - 250 = 250. Note that
            // viewHeight / 2 is integer division, done before the float subtraction.
            val top = imageLocation[1] + (viewHeight / 2 - realImageHeight / 2)

            val rect = Rect()
            rect.set(
                left,
                top.roundToInt(),
                (left + imgWidth * widthScale).roundToInt(),
                (realImageHeight + top).roundToInt()
            )
            return rect
        }

        /**
         * Looks at each attached child row once. Rows without msg_add_view, or without a RectTag
         * on it, are skipped entirely, including the reference lookup. Entries whose id is not
         * positive or whose image gives no rect are left out, and a later row with the same key
         * replaces an earlier one.
         */
        fun getVisibleImageRect(recyclerView: RecyclerView?): HashMap<String, Rect> {
            val rectList = HashMap<String, Rect>()
            if (recyclerView == null) return rectList
            for (index in 0 until recyclerView.childCount) {
                // childCount counts only views currently attached to the RecyclerView, so rows
                // scrolled away add nothing.
                val view = recyclerView.getChildAt(index) ?: continue
                val imgContainer = view.findViewById<ViewGroup>(R.id.msg_add_view) ?: continue
                val viewTag = imgContainer.tag
                if (viewTag !is RectTag) continue
                val tagId = viewTag.tagId
                val msgType = viewTag.msgType
                // msgType 3 or 7 measures img_image, while 9 measures iv_key_frame if the row has one. Other types
                // add no entry here, but the reference lookup below still runs.
                if (msgType == 3 || msgType == 7) {
                    val image: ImageView = imgContainer.findViewById(R.id.img_image)
                    val rect = getImageRect(image)
                    if (tagId > 0 && rect != null) {
                        rectList[tagId.toString()] = rect
                    }
                }
                if (msgType == 9) {
                    val videoImage: ImageView? = imgContainer.findViewById(R.id.iv_key_frame)
                    val rect = getImageRect(videoImage)
                    if (tagId > 0 && rect != null) {
                        rectList[tagId.toString()] = rect
                    }
                }

                // The reference view is looked up on the whole row rather than the image
                // container, and its own RectTag supplies the second half of the key.
                val referenceView: BaseReferenceView = view.findViewById(R.id.view_msg_reference)
                val referenceViewTag = referenceView.tag
                if (referenceViewTag is RectTag) {
                    val referenceTagId = referenceViewTag.tagId
                    val referenceImage: ImageView = referenceView.findViewById(R.id.img_image)
                    val rect = getImageRect(referenceImage)
                    // The row's tagId must also be positive, because both ids go into the key.
                    if (tagId > 0 && referenceTagId > 0 && rect != null) {
                        val key = getReferenceRectId(tagId, referenceTagId)
                        rectList[key] = rect
                    }
                }
            }
            return rectList
        }

        /**
         * Here the RectTag sits on the iv_favorite_image view itself, and img_image is searched
         * inside it. Only msgType 3 and 7 produce entries; there is no key-frame or reference
         * lookup.
         */
        fun getFavoriteVisibleImageRect(recyclerView: RecyclerView?): HashMap<String, Rect> {
            val rectList = HashMap<String, Rect>()
            if (recyclerView == null) return rectList
            for (index in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(index) ?: continue
                val imageView = view.findViewById<IMessageImageView>(R.id.iv_favorite_image) ?: continue
                val imageTag = imageView.tag
                if (imageTag !is RectTag) continue
                val tagId = imageTag.tagId
                val msgType = imageTag.msgType
                if (msgType == 3 || msgType == 7) {
                    val image: ImageView = imageView.findViewById(R.id.img_image)
                    val rect = getImageRect(image)
                    if (tagId > 0 && rect != null) {
                        rectList[tagId.toString()] = rect
                    }
                }
            }
            return rectList
        }

        /**
         * Uses the same row walk as getVisibleImageRect without the quoted-message pass, so the
         * keys are only tag ids as text.
         */
        fun getRecordVisibleImageRect(recyclerView: RecyclerView?): HashMap<String, Rect> {
            val rectList = HashMap<String, Rect>()
            if (recyclerView == null) return rectList
            for (index in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(index) ?: continue
                val imgContainer = view.findViewById<ViewGroup>(R.id.msg_add_view) ?: continue
                val viewTag = imgContainer.tag
                if (viewTag !is RectTag) continue
                val tagId = viewTag.tagId
                val msgType = viewTag.msgType
                if (msgType == 3 || msgType == 7) {
                    val image: ImageView = imgContainer.findViewById(R.id.img_image)
                    val rect = getImageRect(image)
                    if (tagId > 0 && rect != null) {
                        rectList[tagId.toString()] = rect
                    }
                }
                if (msgType == 9) {
                    val videoImage: ImageView? = imgContainer.findViewById(R.id.iv_key_frame)
                    val rect = getImageRect(videoImage)
                    if (tagId > 0 && rect != null) {
                        rectList[tagId.toString()] = rect
                    }
                }
            }
            return rectList
        }

        /**
         * A row may hold an iv_detail_image, an iv_detail_video, or both, and each is checked on
         * its own. When both carry the same tag id, the video rect is written second and replaces
         * the picture rect.
         */
        fun getDetailVisibleImageRect(recyclerView: RecyclerView?): HashMap<String, Rect> {
            val rectList = HashMap<String, Rect>()
            if (recyclerView == null) return rectList
            for (index in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(index) ?: continue
                val pictureView = view.findViewById<ChatDetailImageView>(R.id.iv_detail_image)
                if (pictureView != null) {
                    val viewTag = pictureView.tag
                    if (viewTag is RectTag) {
                        val tagId = viewTag.tagId
                        val msgType = viewTag.msgType
                        if (msgType == 3 || msgType == 7) {
                            val image: ImageView = pictureView.findViewById(R.id.img_image)
                            val rect = getImageRect(image)
                            if (tagId > 0 && rect != null) {
                                rectList[tagId.toString()] = rect
                            }
                        }
                    }
                }
                val videoView = view.findViewById<ChatDetailVideoView>(R.id.iv_detail_video)
                if (videoView != null) {
                    val videoImageTag = videoView.tag
                    if (videoImageTag is RectTag) {
                        val tagId = videoImageTag.tagId
                        val msgType = videoImageTag.msgType
                        if (msgType == 9) {
                            // This branch skips getImageRect and asks the container for its global
                            // visible rect. That rect covers only the on-screen part of the
                            // container, in window coordinates, rather than the fitted image
                            // bounds.
                            val image = videoView.findViewById<View>(R.id.container)
                            val rect = Rect()
                            image?.getGlobalVisibleRect(rect)
                            if (tagId > 0) {
                                rectList[tagId.toString()] = rect
                            }
                        }
                    }
                }
            }
            return rectList
        }
    }
}

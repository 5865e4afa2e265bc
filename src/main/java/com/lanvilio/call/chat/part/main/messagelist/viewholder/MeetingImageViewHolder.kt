/*
 * Binds an image message. initView converts the margin constants from dp to pixels once. Each
 * refreshView then sets mAddView's margins according to whether the message has a parent, converts
 * the image's stored width and height with dp2px, and lets ImageUtil.calculateShowSize fit them
 * between MIN_IMG and MAX_IMG. It then configures MeetingChatImageView with the size, the upload
 * and sent flags taken from mMsgStateType, a preview click and the shared long click.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import android.widget.ImageView
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.base.utils.LayoutMarginHelper
import com.lanvilio.call.chat.imagepreview.MeetingImagePreviewActivity
import com.lanvilio.call.chat.part.main.messagelist.component.image.MeetingChatImageView
import com.lanvilio.utils.ImageUtil
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity
import com.lanvilio.yltalk.R

/**
 * 图片消息基类
 */
open class MeetingImageViewHolder(view: ChatMsgReadView) : MeetingChatMsgViewHolder(view) {

    private val mImageCV: MeetingChatImageView? = view.findViewById(R.id.msg_image)
    private var mMarginTop = 0
    private var mMarginBottom = 0
    private var mMarginHorizontal = 0

    var mImageInfoEntity: ImageInfoEntity? = null

    override fun initView() {
        super.initView()
        // These are computed once per holder and reused on every bind.
        mMarginTop = DensityUtils.dp2px(mContext, MARGIN_TOP)
        mMarginBottom = DensityUtils.dp2px(mContext, MARGIN_BOTTOM)
        mMarginHorizontal = DensityUtils.dp2px(mContext, MARGIN_HORIZONTAL)
    }

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)

        // Replaced on every bind. The preview click reads this field when tapped, so it uses the
        // message the holder was last bound to.
        mImageInfoEntity = data?.getImageInfoEntity()

        // Both branches set all four margins, so a reused holder never keeps margins from an
        // earlier message. A parented message gets 12dp sides, 10dp top and 8dp bottom, and any
        // other message gets zero.
        if (mData?.haveParent() == true) {
            LayoutMarginHelper.makeConstraints(mAddView)
                    .setMarginLeft(mMarginHorizontal)
                    .setMarginRight(mMarginHorizontal)
                    .setMarginTop(mMarginTop)
                    .setMarginBottom(mMarginBottom)
                    .layout()
        } else {
            LayoutMarginHelper.makeConstraints(mAddView)
                    .setMarginLeft(0)
                    .setMarginRight(0)
                    .setMarginTop(0)
                    .setMarginBottom(0)
                    .layout()
        }
        // 判断图片内容宽高是否可用
        val dataWidth = mImageInfoEntity?.let { DensityUtils.dp2px(mContext, it.getImgWidth().toFloat()) }
        // Without image info, both sizes are null when passed to calculateShowSize.
        val dataHeight = mImageInfoEntity?.let { DensityUtils.dp2px(mContext, it.getImgHeight().toFloat()) }
        val showWidth: Int?
        val showHeight: Int?
        val min = DensityUtils.dp2px(mContext, MIN_IMG)
        val max = DensityUtils.dp2px(mContext, MAX_IMG)
        //设置默认大小
        val map = ImageUtil.calculateShowSize(dataWidth, dataHeight, min, max)
        // A key missing from the map gives null here, and then setShowSize is skipped, so the view
        // keeps its previous size.
        showWidth = map["width"]
        showHeight = map["height"]
        val longClick = getLongClickListener()
        mContent?.setOnLongClickListener(longClick)
        mImageCV?.let { iv ->
            if (showWidth != null && showHeight != null) {
                iv.setShowSize(showWidth, showHeight)
            }
            iv.setScaleType(ImageView.ScaleType.MATRIX)
            iv.setShowHead(true)
            // Both flags come from the same state, so they are never true together.
            iv.setIsUploading(mMsgStateType == 1)
            iv.setIsSendSuccess(mMsgStateType == 3)
            iv.setOnImageClickListener {
                // The rect lambda is invoked only when the preview asks for it, so it measures the
                // recycler view at that moment. A null state is passed as 3.
                MeetingImagePreviewActivity.MeetingChatEntrance(iv.context, mImageInfoEntity,
                        1, true, true, true,
                        true, "", {
                    ImageUtil.getVisibleImageRect(holderLogic?.getMsgRecyclerView())
                }, mMsgStateType ?: 3).enter(iv.imageView) }
            iv.setLongClick(longClick)
            iv.show(mImageInfoEntity)
        }
    }

    companion object {
        const val TAG = "ImageViewHolder"
        /**
         * Lower and upper bounds in dp, converted to pixels before they are passed to
         * calculateShowSize.
         */
        const val MIN_IMG = 36F
        const val MAX_IMG = 160F
        const val MARGIN_TOP = 10F
        const val MARGIN_BOTTOM = 8F
        const val MARGIN_HORIZONTAL = 12F
    }
}

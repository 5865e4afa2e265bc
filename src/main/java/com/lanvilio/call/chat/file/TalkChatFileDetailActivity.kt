/*
 * Shows a chat file's details as a card-style screen on top of the inherited file detail logic,
 * with its own title row (title, more and close icons) in place of the base title bar and status
 * bar. onViewCreate finds the views, wires their clicks to onClick, and then lays the card out for
 * the current orientation through orientationChange; onConfigurationChanged reruns that layout
 * after each rotation. In landscape the card narrows to a fixed width with rounded backgrounds and
 * a visible blank area that closes the screen when tapped; in portrait it fills the width with
 * flat colors. start packs the file and its message identifiers into the launch intent.
 */
package com.lanvilio.call.chat.file

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.yltalk.R

class TalkChatFileDetailActivity : MeetingChatFileDetailActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_tk_file_details
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the title row does not shift when the
     * more button is hidden.
     */
    override fun updateMoreBtnVisible(visible: Boolean) {
        if (!visible) {
            mIcMore?.visibility = View.INVISIBLE
        } else {
            mIcMore?.visibility = View.VISIBLE
        }
    }

    /**
     * The area outside the card; it is only visible in landscape, and tapping it finishes the
     * activity.
     */
    private var mBlankView: View? = null
    private var mFileContainer: View? = null
    private var mFileContent: View? = null
    private var mIcMore: YLIconFontView? = null
    private var mIcClose: YLIconFontView? = null
    private var mTvTitle: TextView? = null

    /**
     * All fields stay null until this runs; orientationChange is called last so every view it
     * touches here has already been looked up.
     */
    override fun onViewCreate(rootView: View) {
        super.onViewCreate(rootView)
        // Both base bars are hidden because this layout supplies its own title row with title,
        // more and close icons.
        titleBarDelegate.titleBarView.visibility = View.GONE
        statusBarView.visibility = View.GONE
        mBlankView = rootView.findViewById(R.id.file_blank)
        mFileContainer = rootView.findViewById(R.id.file_container)
        mFileContent = rootView.findViewById(R.id.file_content)
        mTvTitle = rootView.findViewById(R.id.tv_title)
        mIcMore = rootView.findViewById(R.id.ic_more)
        mIcClose = rootView.findViewById(R.id.ic_close)
        mBlankView?.setOnClickListener(this)
        mIcClose?.setOnClickListener(this)
        mIcMore?.setOnClickListener(this)
        // Applies the layout for the orientation the screen opens in, since onConfigurationChanged
        // only covers later changes.
        orientationChange(resources.configuration.orientation)
    }

    override fun initView(file: FileEntity) {
        super.initView(file)
        // The custom title row shows the file name, after the base class has filled in its own
        // views.
        mTvTitle?.text = file.name
    }

    /**
     * The base class handles its clicks first; the ids matched here belong only to this layout.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ic_more -> onMoreBtnClick()
            R.id.file_blank, R.id.ic_close -> finish()
        }
    }

    /**
     * Both branches set the same views, so a rotation overwrites what the other branch set, e.g.
     * maxLines 1 in landscape becomes Int.MAX_VALUE in portrait. fileImage and fileAction must be
     * non-null and use RelativeLayout.LayoutParams, or the casts throw. Layout params are changed
     * in place and then assigned back, which makes each view request a new layout.
     */
    private fun orientationChange(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFileContainer?.layoutParams?.apply {
                width =
                    AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_landscape_width)
            }.also { param -> mFileContainer?.layoutParams = param }
            (fileImage?.layoutParams).apply {
                (this as RelativeLayout.LayoutParams).topMargin = AppWrapper.getResources()
                    .getDimensionPixelSize(R.dimen.chat_file_detail_image_margin_top_landscape)
            }.also { params -> fileImage?.layoutParams = params }

            (fileAction?.layoutParams).apply {
                (this as RelativeLayout.LayoutParams).topMargin = AppWrapper.getResources()
                    .getDimensionPixelSize(R.dimen.chat_file_detail_action_margin_top_landscape)
            }.also { params -> fileAction?.layoutParams = params }

            // One line, truncated in the middle, so that both the start of the name and its
            // extension stay visible in the narrow card.
            fileName?.let {
                it.ellipsize = TextUtils.TruncateAt.MIDDLE
                it.maxLines = 1
            }
            // The blank area fills the space left beside the narrowed card and acts as a
            // tap-to-close target.
            mBlankView?.visibility = View.VISIBLE
            downloadView?.let {
                it.setBackgroundResource(R.drawable.bg_radius_left_bottom_gray_1)
            }
            // Landscape uses rounded-corner drawables; the portrait branch swaps these for flat
            // colors.
            mFileContent?.setBackgroundResource(R.drawable.bg_radius_left_bottom_gray_3)
            mFileContainer?.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_radius_10)
        } else {
            mFileContainer?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }.also { param -> mFileContainer?.layoutParams = param }
            (fileImage?.layoutParams).apply {
                (this as RelativeLayout.LayoutParams).topMargin = AppWrapper.getResources()
                    .getDimensionPixelSize(R.dimen.chat_file_detail_image_margin_top_portrait)
            }.also { params -> fileImage?.layoutParams = params }

            (fileAction?.layoutParams).apply {
                (this as RelativeLayout.LayoutParams).topMargin = AppWrapper.getResources()
                    .getDimensionPixelSize(R.dimen.chat_file_detail_action_margin_top_portrait)
            }.also { params -> fileAction?.layoutParams = params }

            // In the full-width portrait layout the name wraps over as many lines as it needs.
            fileName?.let {
                it.maxLines = Int.MAX_VALUE
            }
            mBlankView?.visibility = View.GONE
            downloadView?.let {
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.lanvilio.basic.resource.R.color.light_gray_1
                    )
                )
            }
            mFileContent?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.lanvilio.basic.resource.R.color.light_gray_3
                )
            )
            mFileContainer?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.lanvilio.basic.resource.R.color.light_gray_1
                )
            )
        }
    }

    /**
     * Returns a resolved color value rather than a resource id, so the status bar matches the
     * light gray card background.
     */
    override fun getStatusBarBackgroundColorInt(): Int {
        return ContextCompat.getColor(
            this,
            com.lanvilio.basic.resource.R.color.light_gray_1
        )
    }

    /**
     * When a rotation is delivered here instead of recreating the activity, the card is laid out
     * again for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationChange(newConfig.orientation)
    }

    companion object {
        fun start(
            context: Context,
            fileEntity: FileEntity,
            sessionId: Long,
            msgSeq: Long,
            msgId: Long
        ) {
            // The extras use plain string keys, so the side that reads them must use exactly the
            // same strings.
            val intent = Intent().also { intent ->
                intent.setClass(context, TalkChatFileDetailActivity::class.java)
                intent.putExtra("FILE_ENTITY", fileEntity)
                intent.putExtra("FILE_SESSION_ID", sessionId)
                intent.putExtra("FILE_MSG_SEQ", msgSeq)
                intent.putExtra("FILE_MSG_ID", msgId)
            }
            context.startActivity(intent)
        }
    }
}

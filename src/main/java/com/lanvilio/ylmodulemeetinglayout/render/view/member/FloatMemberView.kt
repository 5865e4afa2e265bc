/*
 * A small floating-window member view built on MobileMemberView. After the parent setup runs, init
 * hides the icon, role, mic, name bar and border. The show and state overrides then do nothing, so
 * later calls cannot bring those items back, while the hide overrides still hide. Only the centred
 * name can appear, in 12dp text.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType

/**
 * 浮窗小屏窗口。图标、角色、麦克风、名字栏、边框均不显示 ...
 */
class FloatMemberView : MobileMemberView {


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun init() {
        super.init()
        // The hash code in TAG tells several floating views apart in logs; the hides below run
        // after super.init() so they win over whatever the parent setup sets.
        TAG = "FloatMemberView@${hashCode()}"
        mIconView.visibility = View.GONE
        mRoleNameImgView.visibility = View.GONE
        mMicMuteImgView.visibility = View.GONE
        mLLNameView.visibility = View.GONE
        mBorderView.visibility = View.GONE
    }


    override fun setBorderViewVisible(isBig: Boolean) {
        // do nothing
    }


    override fun showRole() {
        //do nothing
    }

    override fun hideRole() {
        mRoleNameImgView.visibility = View.GONE
    }

    override fun showSmallName(name: String) {
        //do nothing
    }

    /**
     * Hides mNameView, while the name bar mLLNameView was already hidden once in init.
     */
    override fun hideSmallName() {
        mNameView.visibility = View.GONE
    }

    override fun showCenterName(name: String) {
        mCenterNameView.visibility = View.VISIBLE
        // The size is set again on every call, so the floating window always shows the centred
        // name at 12dp, whatever size it had before.
        mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        mCenterNameView.text = name
    }

    override fun hideCenterName() {
        mCenterNameView.visibility = View.GONE
    }

    override fun setMicMute(mute: Boolean) {
        // do nothing
    }

    override fun setMicSpeaking() {
        // do nothing
    }

    /**
     * 不显示满意度反馈
     */
    override fun showFeedbackTypeIcon(type: MeetingFeedbackType) {
        // do nothing
    }


    /**
     * 浮窗都不显示
     */
    override fun showPipMediaOccupyMaskLayer(name: String?) {
        //do nothing
    }

    /**
     * 浮窗都不显示
     */
    override fun hideMediaOccupyMaskLayer() {
        //do nothing
    }
}

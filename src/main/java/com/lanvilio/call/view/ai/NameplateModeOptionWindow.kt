/*
 * A bottom-sheet dialog that lets the user pick a nameplate mode for the active meeting's AI face
 * setting. initView takes the meeting handle and wires the three buttons, and onClick turns a
 * choice into a setAIFaceSetting call that enables the feature with the chosen mode. The
 * asynchronous callback shows a toast for follow mode on success, or for a few known error codes
 * on failure, and dismisses the dialog in both cases.
 */
package com.lanvilio.call.view.ai

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.dialog.BaseDialog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity
import com.lanvilio.yltalk.R

class NameplateModeOptionWindow(context: Context) : BaseDialog(context),
    View.OnClickListener {

    /**
     * This is taken once in initView, and while it is null setNameplateMode sends nothing.
     */
    private var mCallApi: IMeetingHandlerWrapper? = null

    private var mTvModelFixed: TextView? = null
    private var mTvModeFollow: TextView? = null
    private var mTvCancel: TextView? = null

    override fun getLayoutId(): Int = R.layout.view_ai_service_nameplate_mode_option
    override fun initView(rootView: View) {
        mCallApi = ServiceManager.getActiveCall().meeting
        mTvModelFixed = rootView.findViewById(R.id.tv_ai_service_nameplate_mode_fixed)
        mTvModeFollow = rootView.findViewById(R.id.tv_ai_service_nameplate_mode_follow)
        mTvCancel = rootView.findViewById(R.id.tv_ai_service_nameplate_cancel)

        mTvModelFixed?.setOnClickListener(this)
        mTvModeFollow?.setOnClickListener(this)
        mTvCancel?.setOnClickListener(this)

        // Window sizing runs after the views are wired and turns the dialog into a full-width
        // sheet at the bottom.
        requestLayoutParams()
    }

    override fun onClick(view: View) {
        // Nameplate mode 1 is fixed, 2 follows the speaker
        when (view.id) {
            R.id.tv_ai_service_nameplate_mode_fixed -> {
                // Fixed mode closes the dialog at once, and the callback calls dismiss again when
                // the request finishes.
                setNameplateMode(1)
                dismiss()
            }
            R.id.tv_ai_service_nameplate_mode_follow -> {
                // Follow mode keeps the dialog open until the callback dismisses it, so the
                // warning toast and the close come together.
                setNameplateMode(2)
            }
            R.id.tv_ai_service_nameplate_cancel -> {
                dismiss()
            }
        }
    }

    private fun setNameplateMode(nameplateMode: Int) {
        // The first constructor argument is always true here and only the mode varies.
        mCallApi?.setAIFaceSetting(
            AIFaceSettingEntity(true, nameplateMode),
            object : CallBack<Void, BizCodeModel>() {
                override fun onSuccess(result: Void?) {
                    // Only follow mode warns about processor load once it has been applied.
                    if (nameplateMode == 2){
                        ToastUtil.toast(
                            context,
                            R.string.tk_meeting_ai_service_nameplate_follow_cpu_occupy_high
                        )
                    }
                    dismiss()
                }

                override fun onFailure(msg: BizCodeModel?) {
                    // Three business codes get their own messages, while a null message or any
                    // other code shows no toast but still closes the dialog.
                    when (msg?.bizCode) {
                        902003 -> {
                            ToastUtil.toast(
                                context,
                                com.lanvilio.common.core.R.string.err_902003
                            )
                        }
                        902534 -> {
                            ToastUtil.toast(
                                context,
                                com.lanvilio.common.core.R.string.err_902534
                            )
                        }
                        901843 -> {
                            ToastUtil.toast(
                                context,
                                R.string.tk_meeting_ai_service_face_recognition_expire_tip
                            )
                        }
                    }
                    dismiss()
                }
            })
    }

    private fun requestLayoutParams() {
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Gravity is set on the window's attributes object to place the sheet at the bottom, with
        // an up/down animation style.
        val layoutParams = mDialog.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        mDialog.window?.setWindowAnimations(R.style.anim_dlg_updown)
    }
}

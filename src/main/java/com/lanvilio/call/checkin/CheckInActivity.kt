/*
 * Shows a meeting check-in screen and lets the user either check in or close it. On view creation
 * it asks the view model for check-in info, and the observers pass each result to updateView.
 * updateView picks between an empty page and the content page, and within the content between a
 * timer header (countdown or elapsed time) and a status header (stopped or checked in). The
 * confirm button either finishes the activity or calls checkIn, then fetches the info again so the
 * UI redraws through the same observer. Timers run in the view model, and switching to the status
 * header stops them.
 */
package com.lanvilio.call.checkin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.ylkotlin.KtTitleBarActivity
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.call.ICallActivity

/**
 * 签到
 */
class CheckInActivity : KtTitleBarActivity<CheckInViewModel>(), ICallActivity {

    private lateinit var checkInHeaderTimerType: TextView
    private lateinit var checkInHeaderTimer: TimeDisplayView
    private lateinit var checkInHeaderTipIcon: ImageView
    private lateinit var checkInHeaderTipStatus: TextView
    private lateinit var checkInMeetingTitle: TextView
    private lateinit var checkInOperatorName: TextView
    private lateinit var checkInDescription: TextView
    private lateinit var checkInUsername: TextView
    private lateinit var checkInFooterLayout: LinearLayout
    private lateinit var checkInUsernameLayout: LinearLayout
    private lateinit var checkInChangeUsername: ImageView
    private lateinit var checkInStatusTip: TextView
    private lateinit var checkInSure: TextView

    private lateinit var viewSwitcher: ViewSwitcher
    private lateinit var viewSwitcherHeader: ViewSwitcher
    /**
     * Holds the rename dialog only while one is open; the dismiss listener sets it back to null.
     */
    private var modifyNameDialog: ModifyNameDialog? = null

    companion object {
        /**
         * Compared against resultInfo.bizCode; in this class only the early-finish code is
         * actually checked, in updateView.
         */
        const val BIZ_CODE_MEETING_CHECK_IN_FINISHED_NORMAL = 901866
        const val BIZ_CODE_MEETING_CHECK_IN_FINISHED_EARLY = 901867
        fun startAc(activity: Activity) {
            val intent = Intent().apply {
                // Brings an existing instance of this activity to the front instead of stacking a
                // second one.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            intent.setClass(
                activity,
                CheckInActivity::class.java
            )
            activity.startActivity(intent)
        }
    }

    override fun initViewModel(savedInstanceState: Bundle?): CheckInViewModel {
        return YLViewModelFactory.getInstance(application).create(
            CheckInViewModel::class.java,
            this,
            savedInstanceState
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_meeting_check_in
    }


    override fun observerUI(viewModel: CheckInViewModel) {
        viewModel.meetingCheckInInfoLiveData.observe(this) {
            updateView(it)
        }
        // The countdown and the elapsed-time streams both write to the same timer view, so the
        // last value emitted is what shows; updateView decides which of the two gets started.
        viewModel.countdownLiveData.observe(this) {
            checkInHeaderTimer.setTime(it.toInt())
        }
        viewModel.elapsedTimeLiveData.observe(this) {
            checkInHeaderTimer.setTime(it.toInt())
        }
        viewModel.currentUserNameLiveData.observe(this) {
            checkInUsername.text = it
        }
        viewModel.meetingInfoLiveData.observe(this) {
            checkInMeetingTitle.text = it
        }
        // Only a true value closes the screen; false is ignored.
        viewModel.notifyFinishLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun onViewCreate(rootView: View) {
        setTitle(R.string.tk_meeting_check_in_title)
        viewSwitcher = findViewById(R.id.view_switcher)
        viewSwitcherHeader = findViewById(R.id.check_in_body_header)
        checkInHeaderTimerType = findViewById(R.id.check_in_header_timer_type_text)
        checkInHeaderTimer = findViewById(R.id.timeDisplayView)
        checkInHeaderTipIcon = findViewById(R.id.check_in_header_tip_icon)
        checkInHeaderTipStatus = findViewById(R.id.check_in_header_tip_status)
        checkInMeetingTitle = findViewById(R.id.check_in_meeting_title)
        checkInOperatorName = findViewById(R.id.check_in_operator_name)
        checkInDescription = findViewById(R.id.check_in_description)
        checkInUsername = findViewById(R.id.check_in_username)
        checkInFooterLayout = findViewById(R.id.ll_meeting_check_in_username_tip)
        checkInUsernameLayout = findViewById(R.id.check_in_username_layout)
        // A new dialog is built only when none exists or the held one is no longer showing, so
        // repeated taps cannot stack dialogs.
        checkInUsernameLayout.setOnClickListener {
            if (modifyNameDialog == null || modifyNameDialog?.isShowing == false) {
                modifyNameDialog = ModifyNameDialog(this@CheckInActivity)
                // Prefills the dialog with the name currently on screen, which may come from
                // updateView or from the name observer.
                modifyNameDialog?.setData(checkInUsername.text.toString())
                modifyNameDialog?.setDialogEvent(object : ModifyNameDialog.DialogEvent {
                    // Passes the entered name straight to the view model and returns true; the
                    // isCheck flag is not used here.
                    override fun onBtRightClick(model: String, isCheck: Boolean): Boolean {
                        model?.let {
                            mViewModel.modifyName(it)
                        }
                        return true
                    }

                    override fun onBtLeftClick(): Boolean {
                        modifyNameDialog?.dismiss()
                        return true
                    }

                })
                // Clearing the field on dismiss lets the next tap build a fresh dialog with the
                // current name.
                modifyNameDialog?.setOnDismissListener {
                    modifyNameDialog = null
                }
                modifyNameDialog?.showDialog()
            }
        }
        checkInChangeUsername = findViewById(R.id.check_in_username_change)
        checkInStatusTip = findViewById(R.id.check_in_status_tip)
        checkInSure = findViewById(R.id.check_in_sure)
        checkInSure.setOnClickListener {
            // Reads the last posted value; while nothing has loaded it is null, so isCheckedIn is
            // false and the status comparison fails, which leads to the check-in path.
            val checkInInfoModel = mViewModel.meetingCheckInInfoLiveData.value
            val isCheckedIn =
                (checkInInfoModel != null && checkInInfoModel.checkInInfo?.isIsCheckIn == true)

            // 判断是否应该直接关闭页面
            val shouldFinishDirectly =
                isCheckedIn || (checkInInfoModel?.checkInInfo?.meetingCheckInStatus == 0)

            // Example: if the status is 0 (stopped), or the user has already checked in, the
            // button only closes the page; if the status is 1 and the user has not checked in, it
            // calls checkIn.
            if (shouldFinishDirectly) {
                // 直接退出签到页面
                finish()
            } else {
                // 执行签到逻辑
                mViewModel.checkIn {
                    // The callback gets a success flag; the toast appears only on success, but the
                    // info is fetched again in both cases.
                    YLog.i("CheckInViewModel", "checkIn success? $it")
                    if (it) {
                        ToastUtil.toast(this, R.string.tk_meeting_check_in_success)
                    }
                    // 签到操作结束后，重新拉取会议的签到状态，刷新UI
                    mViewModel.getCheckInfo()
                }
            }
        }

        initData()
    }

    private fun initData() {
        mViewModel.getCheckInfo()
    }

    /**
     * A true argument gives the check-in-now label in the filled style and is passed when the user
     * still has to check in; false gives the close label in the white style.
     */
    private fun changeCheckInButton(isCheckedIn: Boolean) {
        if (isCheckedIn) {
            checkInSure.text = getString(R.string.tk_meeting_check_in_now)
            checkInSure.background =
                resources.getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_com_bt_bg_radius_v2)
            checkInSure.setTextColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.com_gray_1))
        } else {
            checkInSure.text = getString(R.string.tk_meeting_check_in_sure_close)
            checkInSure.background =
                resources.getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_com_bt_bg_radius_white_v2)
            checkInSure.setTextColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.com_gray_13))
        }
    }

    /**
     * An empty id means there is no check-in, which shows the empty page; otherwise the status
     * header is used when check-in is stopped (status 0) or the user has checked in, and the timer
     * header in all other cases.
     */
    private fun updateView(model: CheckInViewModel.CheckInInfoUIModel) {
        if (TextUtils.isEmpty(model.checkInInfo.id)) {
            showEmptyState()
        } else {
            showContentState()
            if (model.checkInInfo.meetingCheckInStatus == 0 || model.checkInInfo.isIsCheckIn) {
                showCheckInStatusState()
                changeCheckInButton(false)
                // Status 0 overrides the user flag, so a user who did check in still sees the
                // stopped state once check-in has stopped.
                val isCheckedIn = if (model.checkInInfo.meetingCheckInStatus == 0) {
                    false
                } else {
                    model.checkInInfo.isIsCheckIn
                }
                showCheckInState(isCheckedIn)
                // The footer stays hidden on the status header unless the early-finish code is
                // present; in that case the footer shows the early-finish tip without the name
                // row.
                checkInFooterLayout.visibility = View.GONE
                if (model.checkInInfo.resultInfo.bizCode == BIZ_CODE_MEETING_CHECK_IN_FINISHED_EARLY) {
                    checkInFooterLayout.visibility = View.VISIBLE
                    checkInUsernameLayout.visibility = View.GONE
                    checkInStatusTip.text =
                        getString(R.string.tk_meeting_check_in_finished_early)
                }
            } else {
                if (!model.checkInInfo.isIsCheckIn) {
                    changeCheckInButton(true)
                } else {
                    changeCheckInButton(false)
                }
                showCheckInTimerState()

                // A non-negative duration means a fixed window. The remaining seconds are duration
                // − now + startTime; for example, with startTime 1000, duration 300 and now 1200,
                // 100 seconds are left.
                if (model.checkInInfo.duration >= 0) {
                    checkInHeaderTimerType.text =
                        getString(R.string.tk_check_in_header_timer_type_countdown)
                    val time =
                        model.checkInInfo.duration - System.currentTimeMillis() / 1000 + model.checkInInfo.startTime
                    if (time > 0) {
                        mViewModel.startCountdown(time.toInt())
                    } else {
                        // When the window has already passed, the timer shows 0 and no countdown
                        // is started.
                        checkInHeaderTimer.setTime(0)
                    }
                } else {
                    checkInHeaderTimerType.text =
                        getString(R.string.tk_check_in_header_timer_type_run_time)
                    // A negative duration switches to counting up from startTime.
                    mViewModel.startTimer(model.checkInInfo.startTime)
                }
                checkInFooterLayout.visibility = View.VISIBLE
                checkInUsernameLayout.visibility = View.VISIBLE
                checkInStatusTip.text = getString(R.string.tk_meeting_check_in_before_sign_tip)
            }

            checkInMeetingTitle.text = model.meetingName
            // Formats the operator name into the template, then colours the first place it appears
            // in the primary colour.
            checkInOperatorName.text = AppWrapper.getString(
                R.string.tk_meeting_check_in_operator_text,
                model.checkInOperatorName
            )
            checkInOperatorName.setPartialColor(
                checkInOperatorName.text.toString(),
                model.checkInOperatorName,
                ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.colorPrimary)
            )
            checkInDescription.text = model.checkInInfo.instructions
            // The name is also set by the name observer, so whichever update arrives last is what
            // shows.
            checkInUsername.text = model.currentUserName
        }
    }

    private fun showCheckInState(isCheckedIn: Boolean) {
        if (!isCheckedIn) {
            checkInHeaderTipIcon.setImageDrawable(
                resources.getDrawable(R.drawable.ic_schedule_select_fill_gray_8)
            )
            checkInHeaderTipStatus.text =getString(
                R.string.tk_meeting_check_in_stopped
            )
        } else {
            checkInHeaderTipIcon.setImageDrawable(
                resources.getDrawable(R.drawable.ic_schedule_select_fill_vc_6)
            )
            checkInHeaderTipStatus.text =getString(
                R.string.tk_check_in_header_tip_status_success
            )
        }
    }
    /**
     * Child 0 of the body switcher is the content and child 1 is the empty page; checking the
     * index first keeps repeated calls from flipping back.
     */
    private fun showEmptyState() {
        if (viewSwitcher.displayedChild == 0) {
            viewSwitcher.showNext()
        }
    }
    private fun showContentState() {
        if (viewSwitcher.displayedChild == 1) {
            viewSwitcher.showPrevious()
        }
    }
    /**
     * Child 0 of the header is the timer and child 1 is the status; the timers are stopped only
     * when actually leaving the timer header.
     */
    private fun showCheckInStatusState() {
        if (viewSwitcherHeader.displayedChild == 0) {
            viewSwitcherHeader.showNext()
            mViewModel.stopTimer()
            mViewModel.stopCountdown()
        }
    }

    /**
     * Going back to the timer header does not start a timer itself; updateView starts the
     * countdown or elapsed timer right after this call.
     */
    private fun showCheckInTimerState() {
        if (viewSwitcherHeader.displayedChild == 1) {
            viewSwitcherHeader.showPrevious()
        }
    }
    /**
     * Colours only the first occurrence of targetText. An empty target matches at index 0 and
     * gives a zero-length span; when there is no match, the text is set unstyled.
     */
    fun TextView.setPartialColor(fullText: String, targetText: String, color: Int) {
        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf(targetText)
        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                startIndex + targetText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        } else {
            text = fullText
        }
    }
}

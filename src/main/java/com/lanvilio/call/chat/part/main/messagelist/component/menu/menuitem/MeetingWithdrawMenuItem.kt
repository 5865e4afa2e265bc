/*
 * Withdraws a chat message after checking network access and the owner's view model. When the view
 * model says the message is not the user's own, a cancel/confirm dialog naming the sender guards
 * the withdraw; otherwise the withdraw is sent directly. Both paths hand the view model's result
 * to withdrawCallBack. That callback toasts errors and, for the user's own messages, a timeout
 * text that formatTime builds from the returned limit in seconds.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem

import android.content.res.Resources

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.dialog.DialogType
import com.lanvilio.base.dialog.OnDialogClickListener
import com.lanvilio.base.dialog.YlAlertDialog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.NetworkUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.utils.ErrorUtils
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity
import com.lanvilio.yltalk.R

class MeetingWithdrawMenuItem : MeetingChatMenuItem() {

    override fun getTextStr(): Int {
        return R.string.chat_msg_withdraw
    }

    override fun onItemClick(data: ChatMessageEntity?) {
        // Without an owner activity there is nothing to host the dialog, so the click is dropped
        // before the network check.
        val activity = mOwner?.activity ?: return
        val app = AppWrapper.getApp()
        // The network error is shown even when data is null, because this check runs first.
        if (!NetworkUtils.isNetworkAvailable(app)) {
            ToastUtil.toast(app, R.string.tk_network_error)
            return
        }
        data ?: return
        val isMyMsg = mOwner?.viewModel?.isMyMsg(data) ?: return
        if (!isMyMsg) {
            val name = data.senderName
            val dialog = YlAlertDialog.Builder(activity)
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setContent(
                    AppWrapper.getString(
                        R.string.chat_msg_withdraw_confirm, name
                    )
                )
                .setLeftText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.bs_cancel))
                .setRightText(
                    AppWrapper.getString(
                        com.lanvilio.basic.resource.R.string.bs_confirm
                    )
                )
                .setListener(object : OnDialogClickListener.DefaultLisener() {

                    // The withdraw starts only from the right (confirm) button; the left button
                    // triggers no withdraw here.
                    override fun onRightBtnClick(s: String) {
                        mOwner?.viewModel?.withdrawMsg(data) { bizCode, chatWithDrawEntity ->
                            withdrawCallBack(bizCode, chatWithDrawEntity)
                        }
                    }
                })
                .create()
            dialog.show()
        } else {
            mOwner?.viewModel?.withdrawMsg(data) { bizCode, chatWithDrawEntity ->
                withdrawCallBack(bizCode, chatWithDrawEntity)
            }
        }
    }

    private fun withdrawCallBack(bizCode: Int?, chatWithDrawEntity: ChatWithDrawEntity?) {
        // A null code gives no feedback, and 900200 also returns without a toast.
        bizCode ?: return
        if (bizCode == 900200) {
            return
        }
        val app = AppWrapper.getApp()
        // With no entity, 900599 shows the withdraw network tip, and any other code shows the text
        // ErrorUtils maps it to.
        if (chatWithDrawEntity == null) {
            val s = if (bizCode == 900599) {
                AppWrapper.getString(R.string.withdraw_net_tip)
            } else {
                ErrorUtils.getBizCodeMessage(BizCodeModel(bizCode, ""))
            }
            ToastUtil.toast(app, s)
            return
        }
        val myMsg = chatWithDrawEntity.isMyMsg
        val limitTime = chatWithDrawEntity.limitTime
        val timeFormat = formatTime(
            limitTime,
            mOwner?.activity?.resources
        )
        YLog.i("withdrawCallBack", "isMyMsg = " + myMsg + "，limitTime = " + timeFormat)
        // The timeout toast appears only for the user's own messages; otherwise the callback only
        // logs.
        if (myMsg) {
            val s = AppWrapper.getString(R.string.chat_msg_withdraw_me_timeout, timeFormat)
            ToastUtil.toast(app, s)
        }
    }


    /**
     * 格式化时间
     * @param second        秒
     */
    private fun formatTime(second: Long?, resource: Resources?): String {
        // Splits the seconds into days, hours, minutes and seconds and appends each nonzero part
        // with its unit string. For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second,
        // while 3600 gives only the hour part.
        YLog.d("formatTimeToDay", "second = $second")
        // Null or negative input, or missing Resources, yields an empty string, as does 0 seconds,
        // so the timeout toast is then formatted with an empty time.
        if (second == null
            || second < 0
            || resource == null
        ) {
            return ""
        }
        var sec = (second % 60).toInt()
        var min = (second / 60 % 60).toInt()
        var hour = (second / 60 / 60 % 24).toInt()
        var day = (second / 60 / 60 / 24).toInt()
        val s = StringBuilder()
        if (day > 0) {
            s.append(day.toString() + resource.getString(R.string.time_day))
        }
        if (hour > 0) {
            s.append(hour.toString() + resource.getString(R.string.time_hour))
        }
        if (min > 0) {
            s.append(min.toString() + resource.getString(R.string.time_minute))
        }
        if (sec > 0) {
            s.append(sec.toString() + resource.getString(R.string.time_second))
        }
        return s.toString()
    }
}

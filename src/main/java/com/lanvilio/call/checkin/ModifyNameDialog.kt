/*
 * Dialog for editing a name: it reuses the ConfirmDialog double-button layout, fills the edit box
 * from mModel, caps input at 16 characters and adds a clear icon to the box. initView registers
 * this class as both confirm and cancel listener, so button presses reach onConfirm and onCancel.
 * These pass the trimmed text and checkbox state, or the cancel, to the DialogEvent set by the
 * caller. onDestroy cancels the pending keyboard call from showDialog and detaches the length
 * watcher and the event.
 */
package com.lanvilio.call.checkin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.InputUtil
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.view.ConfirmDialog
import com.lanvilio.yltalk.R

class ModifyNameDialog(context: Context) : ConfirmDialog<String?>(context), ConfirmDialog.IConfirmListener<String?>, ConfirmDialog.ICancelListener {
    private var mDialogEvent: DialogEvent? = null
    /**
     * Main-thread handler for the delayed focus call in showDialog; onDestroy clears every
     * callback it holds.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.com_double_bt_dialog
    }

    override fun initView(view: View) {
        super.initView(view)
        setConfirmListener(this)
        setCancelListener(this)
        mEdit.addTextChangedListener(textWatcher)
        mEdit.hint = AppWrapper.getApp().getString(R.string.tk_meeting_check_in_modify_name_hint)
        mEdit.setHintTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_gray_8))
        mEdit.setupClearButton()
    }

    private var mTextWatcher: TextWatcher? = null

    /**
     * Built once and cached in mTextWatcher, so the watcher initView adds is the same object
     * onDestroy removes.
     */
    private val textWatcher: TextWatcher
        get() {
            if (mTextWatcher == null) {
                mTextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // names are limited to 16 characters
                        if (s.length > 16) {
                            val newText = s.subSequence(0, 16)
                            // setText fires this watcher again, but the text is now exactly 16
                            // long, so there is no loop; e.g. pasting 20 characters keeps the
                            // first 16, moves the cursor to the end and shows the toast.
                            mEdit.setText(newText)
                            mEdit.setSelection(newText.length)
                            ToastUtil.toast(mDialog.window!!.decorView, AppWrapper.getApp() as Context, AppWrapper.getApp().getString(R.string.tk_member_content_too_long))
                        }
                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                }
            }
            return mTextWatcher!!
        }

    /**
     * With a DialogEvent set, its answer is returned to ConfirmDialog unchanged; with none, true
     * is returned.
     */
    override fun onConfirm(model: String?): Boolean{
        if (mDialogEvent != null) {
            val text = mEdit.getText().toString()
            // Strips leading and trailing characters up to the space code, tabs and newlines
            // included, so "  Ann\t" becomes "Ann" and a blank entry arrives as an empty string.
            val strIgnoringSpaces = text.trim { it <= ' ' }
            return if(mDialogEvent != null) mDialogEvent!!.onBtRightClick(strIgnoringSpaces, mCheckBox.isChecked) else false
        }
        return true
    }

    override fun onCancel(): Boolean {
        if (mDialogEvent != null) {
            return if(mDialogEvent != null) mDialogEvent!!.onBtLeftClick() else false
        }
        return true
    }

    /**
     * Shows the dialog with the current model in the edit box and opens the keyboard.
     */
    fun showDialog() {
        show()
        mTvTitle.setText(R.string.tk_meeting_check_in_modify_name)
        // A null model shows an empty box; if the length watcher is attached, a model longer than
        // 16 characters is cut and the toast shown.
        mEdit.setText(if (mModel != null) mModel else "")
        mEdit.setSelection(mEdit.getText().length)
        mEdit.setVisibility(View.VISIBLE)
        mTvSubTitle.setVisibility(View.GONE)
        mTvLeft.setText(com.lanvilio.basic.resource.R.string.bs_cancel)
        mTvRight.setText(com.lanvilio.basic.resource.R.string.bs_confirm)
        // Focus and keyboard wait 300 ms after show(); onDestroy removes this callback so it does
        // not run afterwards.
        mMainHandler.postDelayed({
            mEdit.requestFocus()
            InputUtil.showInputMethod(context, mEdit)
        }, 300)
    }

    fun onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null)
        mEdit.removeTextChangedListener(textWatcher)
        mDialogEvent = null
    }

    fun setDialogEvent(dialogEvent: DialogEvent?) {
        mDialogEvent = dialogEvent
    }

    interface DialogEvent {
        /**
         * click left button
         */
        fun onBtLeftClick(): Boolean

        /**
         * click right button
         * @param model edit box content, trimmed
         * @param isCheck checkbox state
         */
        fun onBtRightClick(model: String, isCheck: Boolean): Boolean
    }

    fun EditText.setupClearButton() {
        // show the clear icon at the end of the edit box
        setCompoundDrawablesWithIntrinsicBounds(
            0, 0, com.lanvilio.basic.resource.R.drawable.uc_bs_clear_selector, 0
        )
        // On finger lift within the icon's width of the right edge, the text is cleared and the
        // touch consumed; e.g. a 600 px box with a 48 px icon reacts from x 552 up. Other touches
        // return false, so normal editing goes on.
        setOnTouchListener { view, event ->
            val clearIcon = this.compoundDrawables[2]
            if (event.action == MotionEvent.ACTION_UP && clearIcon != null) {
                if (event.x >= (this.width - clearIcon.bounds.width())) {
                    this.setText("")
                    return@setOnTouchListener true
                }
            }
            false
        }

        // show the clear icon only while there is text
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    this@setupClearButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                } else {

                    this@setupClearButton.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, com.lanvilio.basic.resource.R.drawable.uc_bs_clear_selector, 0
                    )
                }
            }
        })
    }
}

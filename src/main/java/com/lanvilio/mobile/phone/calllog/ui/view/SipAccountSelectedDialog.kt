/*
 * A bottom-sheet dialog that lists SIP accounts, marks one as selected and reports the chosen
 * extension when the submit button is pressed. initView creates the adapter, so setData does
 * nothing if it is called before the adapter exists. The adapter's number field holds the
 * selection: setData seeds it from the account flagged as current, a row tap overwrites it and
 * redraws every row, and submit passes it to the callback and then dismisses. The cancel icon
 * dismisses without calling the callback.
 */
package com.lanvilio.mobile.phone.calllog.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.account.SipAccountInfo
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.dialog.BaseDialog
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.yltvcommon.abs.utils.ScreenUtils

class SipAccountSelectedDialog(context: Context) : BaseDialog(context) {
    private var mAdapter: SipAccountSelectAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var saveBtn: TextView? = null
    private var onSipAccountPickCallback: OnSipAccountPickCallback? = null

    private var cancelBtn: YLIconFontView? = null

    override fun getLayoutId(): Int = R.layout.dialog_call_number_select
    override fun initView(rootView: View) {
        recyclerView = findViewById(R.id_2.recycler_view)
        saveBtn = findViewById(R.id_2.submit)
        cancelBtn = findViewById(R.id_2.icon_font)
        cancelBtn?.setOnClickListener {
            dismiss()
        }

        recyclerView?.let {
            mAdapter = SipAccountSelectAdapter(it.context)
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }

        saveBtn?.setOnClickListener {
            // Passes the current selection, which is null if no account was flagged current and no
            // row was tapped; the dialog is dismissed either way.
            onSipAccountPickCallback?.onSipAccountPick(mAdapter?.number)
            dismiss()
        }

        // Show as a full-width bottom sheet
        val lp = mDialog!!.window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = DisplayUtils.getScreenWidth(context)
        // The height is a fixed 600 dp converted to pixels, whatever the number of rows.
        lp.height = ScreenUtils.dp2px(context, 600)
        // The attributes are set back on the window so that the changed gravity and size take
        // effect.
        mDialog!!.window!!.attributes = lp
    }

    /**
     * Returns the dialog so calls can be chained. The loop does not stop at the first match, so if
     * several accounts are flagged current the last one wins. If none is flagged, number keeps its
     * previous value.
     */
    fun setData(list: List<SipAccountInfo>?): SipAccountSelectedDialog {
        mAdapter?.apply {
            this.setData(list)
            data?.forEach {
                if (it.isCurrentAccount) {
                    number = it.phoneExtension
                }
            }
            // Every row is redrawn so each checkmark is checked again against the new selection.
            notifyDataSetChanged()
        }
        return this
    }

    /**
     * Passing null leaves submit with only its dismiss behaviour.
     */
    fun setOnSipAccountPickCallback(onSipAccountPickCallback: OnSipAccountPickCallback?): SipAccountSelectedDialog {
        this.onSipAccountPickCallback = onSipAccountPickCallback
        return this
    }

    fun interface OnSipAccountPickCallback {
        fun onSipAccountPick(number: String?)
    }

    inner class SipAccountSelectAdapter(context: Context) : KtBaseAdapter<SipAccountInfo>(context) {
        /**
         * One selected extension is shared by all holders and compared against each row's
         * phoneExtension when that row is bound.
         */
        var number: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<SipAccountInfo> {
            return SipAccountHolder(parent,R.layout.sip_account_item)
        }

        inner class SipAccountHolder(parent: ViewGroup, res: Int) : YLBaseViewHolder<SipAccountInfo>(parent, res) {
            var tvName: TextView? = null
            private var iconSelected: AppCompatImageView? = null
            override fun onBindView(data: SipAccountInfo?, position: Int) {
                super.onBindView(data, position)
                tvName = getView(R.id_2.tv_name) as TextView?
                iconSelected = getView(R.id_2.icon_selected) as AppCompatImageView?
                data?.apply {
                    // Kotlin == on nullable strings counts two nulls as equal, so a row with a
                    // null extension shows as selected while nothing is chosen.
                    if (number == this.phoneExtension) {
                        iconSelected?.visibility = View.VISIBLE
                    } else {
                        iconSelected?.visibility = View.GONE
                    }
                    setAccountName(data, this)
                    // A tap only changes the selection and redraws the whole list, which hides the
                    // previous row's checkmark. Nothing is reported until submit is pressed.
                    itemView.setOnClickListener {
                        number = phoneExtension
                        notifyDataSetChanged()
                    }
                }
            }

            /**
             * The label depends on accountType. Type 0 uses the extension-number string. Type 2
             * uses the outbound string, or its default variant when isDefaultOutbound is set. Any
             * other type shows the display name followed by the extension in brackets, e.g. "Front
             * desk (1001)". The call site passes the same object as both arguments.
             */
            private fun setAccountName(data: SipAccountInfo, it: SipAccountInfo) {
                when (data.accountType) {
                    0 -> {
                        tvName?.text = context.getString(R.string.tk_extension_number, data.phoneExtension)
                    }
                    2 -> {
                        if (data.isDefaultOutbound) {
                            tvName?.text = context.getString(R.string.tk_outbound_number_default, data.phoneExtension)
                        } else {
                            tvName?.text =
                                context.getString(R.string.tk_outbound_number, data.phoneExtension)
                        }
                    }
                    else -> {
                        tvName?.text = "${it.displayName} (${it.phoneExtension})"
                    }
                }
            }

        }

    }
}

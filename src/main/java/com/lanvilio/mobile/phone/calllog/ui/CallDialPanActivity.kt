/*
 * Runs a dial pad screen. Keypad presses are fed into a text field, and every change to that text
 * starts a search in the view model, whose results fill a contact list. A call is placed through
 * CallEntrance2 either from the call button or from a tap on a list row. The screen observes the
 * view model's account list, the list's size and the current account: the size decides whether the
 * account row opens a picker dialog, and the current account sets the caller ID line. The dial
 * method chooses between an audio/video choice sheet and a direct call, then clears the input.
 */
package com.lanvilio.mobile.phone.calllog.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.base.view.ActionSheet
import com.lanvilio.base.view.DialView
import com.lanvilio.base.view.TextChange
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.core.SettingsManager
import com.lanvilio.mobile.phone.CallEntrance2
import com.lanvilio.mobile.phone.calllog.ui.adapter.DialContactAdapter
import com.lanvilio.mobile.phone.calllog.ui.view.NoChineseInputFilter
import com.lanvilio.mobile.phone.calllog.ui.view.SipAccountSelectedDialog
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.CallDialPanViewModel
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.PhoneServiceManager
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.basic.resource.R as BasicR
import com.lanvilio.ylkotlin.KtTitleBarActivity
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.ylservice.config.PhoneConfig

class CallDialPanActivity : KtTitleBarActivity<CallDialPanViewModel>(), View.OnClickListener {

    private val mBtnAddContact by lazy {
        findViewById<View>(R.id_2.btn_add_contact)
    }
    private val mAccountLayout by lazy {
        findViewById<LinearLayout>(R.id_2.layout_account)
    }
    private val mAccountMoreBtn by lazy {
        findViewById<YLIconFontView>(R.id_2.ic_more_account)
    }
    internal val mEditInput by lazy { findViewById<android.widget.TextView>(R.id_2.et_dtmf_input) }
    private val mPhoneNumberText by lazy {
        findViewById<android.widget.TextView>(R.id_2.tv_account)
    }
    private val mBtnCall by lazy {
        findViewById<View>(R.id_2.btn_call)
    }
    private val mBtnDelete by lazy {
        findViewById<View>(R.id_2.btn_delete)
    }
    private val mDialView by lazy {
        findViewById<DialView>(R.id_2.dial)
    }

    private val mRecyclerView by lazy {
        findViewById<RecyclerView>(R.id_2.list)
    }
    private val mAdapter by lazy {
        DialContactAdapter(this@CallDialPanActivity)
    }
    /**
     * A single dialog is created lazily and reused on every account-row tap; onDestroy dismisses
     * it.
     */
    private val mDialog by lazy { SipAccountSelectedDialog(this@CallDialPanActivity) }

    override fun initViewModel(savedInstanceState: Bundle?): CallDialPanViewModel {
        return YLViewModelFactory.getInstance(application).create(CallDialPanViewModel::class.java, this, savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.call_dial_pan_activity
    }

    override fun observerUI(viewModel: CallDialPanViewModel) {
        // Requests the accounts of types 0, 2, 3 and 1; the results arrive through the LiveData
        // values observed below.
        viewModel.getAccountList(intArrayOf(0, 2, 3, 1))
        viewModel.accountListSize.observe(this) {
            it?.also {
                // With exactly one account, the row loses its listener and the more icon is
                // hidden, so the picker cannot open. With more than one, taps go to this
                // activity's onClick. A size of 0 changes neither view.
                if (it == 1) {
                    mAccountLayout?.setOnClickListener(null)
                    mAccountMoreBtn?.visibility = View.GONE
                } else if (it > 1) {
                    mAccountMoreBtn?.visibility = View.VISIBLE
                    mAccountLayout?.setOnClickListener(this)
                }
            }
        }
        viewModel.accountList.observe(this) {
            mDialog.setData(it)
        }
        viewModel.currentAccount.observe(this) {
            // A null or empty extension hides the caller ID line. Otherwise PhoneConfig decides
            // whether it is visible, and the text is set either way.
            if (it.phoneExtension.isNullOrEmpty()) {
                mPhoneNumberText?.visibility = View.GONE
            } else {
                mPhoneNumberText?.visibility = if(PhoneConfig.View.isShowExtensionNumber()) View.VISIBLE else View.GONE
                 // Type 0 wraps the extension in the extension-number string. Type 2 picks the
                 // default or plain outbound string by isDefaultOutbound. Any other type shows the
                 // display name with the extension in brackets: "Ann" and "1001" give "Ann
                 // (1001)".
                 when(it.accountType) {
                     0 -> {
                         mPhoneNumberText?.text =
                             getString(R.string.tk_call_pan_caller_id,
                                 getString(R.string.tk_extension_number, it.phoneExtension))
                     }
                     2 -> {
                         if(it.isDefaultOutbound) {
                             mPhoneNumberText?.text =
                                 getString(
                                     R.string.tk_call_pan_caller_id,
                                     getString(R.string.tk_outbound_number_default, it.phoneExtension)
                                 )
                         } else {
                             mPhoneNumberText?.text =
                                 getString(
                                     R.string.tk_call_pan_caller_id,
                                     getString(R.string.tk_outbound_number, it.phoneExtension)
                                 )
                         }
                     }
                     else -> {
                         mPhoneNumberText?.text =
                             getString(R.string.tk_call_pan_caller_id, it.displayName + " (" + it.phoneExtension +")")
                     }
                 }
            }
        }

        // Each search result list replaces the adapter's data.
        viewModel.searchResultList.observe(this) {
            mAdapter.setData(it)
        }
    }

    override fun onViewCreate(rootView: View) {
       // Registers the twelve keypad key ids and the delete button id with the touch helper's
       // ignore list.
       val touchEventHelper =  activityDelegate.touchEventHelper
        touchEventHelper.addIgnoreViewId(BasicR.id.number0)
        touchEventHelper.addIgnoreViewId(BasicR.id.number1)
        touchEventHelper.addIgnoreViewId(BasicR.id.number2)
        touchEventHelper.addIgnoreViewId(BasicR.id.number3)
        touchEventHelper.addIgnoreViewId(BasicR.id.number4)
        touchEventHelper.addIgnoreViewId(BasicR.id.number5)
        touchEventHelper.addIgnoreViewId(BasicR.id.number6)
        touchEventHelper.addIgnoreViewId(BasicR.id.number7)
        touchEventHelper.addIgnoreViewId(BasicR.id.number8)
        touchEventHelper.addIgnoreViewId(BasicR.id.number9)
        touchEventHelper.addIgnoreViewId(BasicR.id.star)
        touchEventHelper.addIgnoreViewId(BasicR.id.pound)
        touchEventHelper.addIgnoreViewId(R.id_2.btn_delete)

        if (SettingsManager.getInstance().isYmsVersion) {
            title = getString(R.string.calllog_dial_title)
        } else {
            title = getString(R.string.phone_dial_pan_title)
        }

        mBtnCall?.setOnClickListener(this)
        mBtnDelete?.setOnClickListener(this)
        // A long press empties the field, so the text watcher's empty branch hides the delete and
        // add-contact buttons.
        mBtnDelete?.setOnLongClickListener {
            mEditInput?.text = ""
            true
        }

        // Each keypad event goes to the field's onKeyDown, so digits arrive as if typed and then
        // reach the text watcher below.
        mDialView?.setListener { _, event ->
            mEditInput?.onKeyDown(event.keyCode, event)
        }
        mEditInput?.addTextChangedListener(object : TextChange() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the field is empty, highLightText keeps its last value. The search still
                // runs, with an empty string in place of null.
                if (s.isNullOrEmpty()) {
                    mBtnAddContact?.visibility = View.GONE
                    mBtnDelete?.visibility = View.GONE
                } else {
                    mBtnDelete?.visibility = View.VISIBLE
                    mAdapter.highLightText = s.toString()
                }
                mViewModel.dialSearch(s?.toString() ?: "")
            }
        })
        // Input passes NoChineseInputFilter and is capped at 256 characters. With
        // showSoftInputOnFocus off, the system keyboard stays hidden, so the dial pad is the input
        // source.
        mEditInput?.filters = arrayOf(NoChineseInputFilter(),InputFilter.LengthFilter(256))
        mEditInput?.showSoftInputOnFocus = false
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.adapter = mAdapter
        val divider = DividerItemDecoration(this, RecyclerView.VERTICAL)
        divider.setDrawable(resources.getDrawable(BasicR.drawable.uc_list_divider_padding_left_76, null))
        // This if has no braces, so it governs only the next line: the divider is added only in
        // the YMS version.
        if (SettingsManager.getInstance().isYmsVersion)
        mRecyclerView?.addItemDecoration(divider)
        // Reads the row's number from the view tag stored under tv_number and fetches the
        // contact's telephone through the router service. If mobileShowMode is not 1 and the two
        // numbers match, dialMobile is dialled instead. For example, tag "1001", telephone "1001"
        // and mode 0 dial dialMobile. A null tag dials nothing.
        mAdapter.setOnItemClickListener { view, i ->
            val number = view?.getTag(R.id_2.tv_number)?.let { it as String}
            val contactNode = mAdapter?.getItem(i)?.data
            val routerService =
                ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?
            val contactNumber = routerService?.getContactNumberEntity(contactNode)?.telephone
            val showEmail = contactNode?.mobileShowMode == 1
            number?.also {
                dial(if (!showEmail && number == contactNumber)contactNode?.dialMobile  else it)
            }
        }
    }

    /**
     * When video calling is enabled and this is the YMS version, a sheet offers audio at index 0
     * and video at index 1. The call is made only after a button is picked, and index != 0 passes
     * true for video. Cancelling leaves the input untouched.
     */
    private fun dial(number: String?) {
        if (PhoneServiceManager.getPhoneService().isPhoneVideoEnable
            && SettingsManager.getInstance().isYmsVersion) {
            val btnTexts = listOf(
                activity.getString(R.string.use_audio_call),
                activity.getString(R.string.use_video_call)
            )
            ActionSheet.createBuilder(activity)
                .setCancelableOnTouchOutside(true)
                .setMsgText(activity.getString(R.string.tk_call_way))
                .setOtherButtonTitles(btnTexts)
                .setCancelButtonTitle(BasicR.string.bs_cancel)
                .setListener(object : ActionSheet.ActionSheetAdapter() {
                    override fun onOtherButtonClick(actionSheet: ActionSheet, index: Int) {
                        CallEntrance2.dial(
                            number,
                            index != 0,
                        )
                        // The input is cleared only after a choice is made on the sheet.
                        mEditInput?.text = ""
                    }
                })
                .create("CallDialPanActivity&dial")
                .show((activity as FragmentActivity).supportFragmentManager)
        } else {
            // With no sheet, the YMS version uses the two-argument dial with false. Otherwise the
            // four-argument dial receives this activity, true and false.
            if (SettingsManager.getInstance().isYmsVersion) {
                CallEntrance2.dial(
                    number,
                    false
                )
            } else {
                CallEntrance2.dial(
                    this,
                    number,
                    true,
                    false
                )
            }

            mEditInput?.text = ""   // 呼叫后清除内容
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reused account dialog is dismissed here.
        mDialog.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id_2.btn_call -> {
                // An empty field makes the call button do nothing.
                if (mEditInput?.text.isNullOrEmpty()) {
                    return
                }
                dial(mEditInput?.text.toString())
            }
            R.id_2.btn_delete -> {
                // Sends a synthetic DEL key-down event, so one character is removed exactly as a
                // keypad delete would.
                mEditInput?.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL))
            }
            R.id_2.layout_account -> {
                // Fetches the accounts again and fills the dialog from the list's current value. A
                // picked account becomes the current one, which triggers the caller ID observer; a
                // null pick is ignored.
                mViewModel.getAccountList(intArrayOf(0, 2, 3, 1))
                mDialog.setData(mViewModel.accountList.value)?.setOnSipAccountPickCallback { info ->
                     info?.also {
                         mViewModel.setCurrentAccount(it)
                     }
                }?.show()
            }
        }
    }


}

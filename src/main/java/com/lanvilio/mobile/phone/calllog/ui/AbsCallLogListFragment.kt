/*
 * Base screen for call log lists: it sets up a vertical RecyclerView with a CallLogAdapter and a
 * divider, then renders whatever the view model publishes in callLogListBean and toggles an
 * empty-state view. Subclasses only supply the view model; initView must run before observerUI,
 * because the observer writes to the adapter and the empty view created there. Tapping an entry's
 * more button opens a CallLogMorePopMenu, whose choice comes back through onMenuItemClick and is
 * routed by string resource id to copying, redialing, contact or chat screens, deletion or
 * clearing. onDestroyView releases the adapter and drops its listener.
 */
package com.lanvilio.mobile.phone.calllog.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.dialog.DialogType
import com.lanvilio.base.dialog.OnDialogClickListener
import com.lanvilio.base.dialog.YlAlertDialog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.mobile.phone.CallEntrance2
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogAdapter
import com.lanvilio.mobile.phone.calllog.ui.view.CallLogMorePopMenu
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.AbsCallLogListViewModel
import com.lanvilio.router.IContactUIRouter
import com.lanvilio.router.IIMUIARouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylkotlin.KtCompatFragment

/**
 * @Description:  通话记录列表页面基类
 */
abstract class AbsCallLogListFragment<VH : AbsCallLogListViewModel> : KtCompatFragment<VH>(), CallLogAdapter.OnClickMoreListener, CallLogMorePopMenu.OnMenuItemClick {

    /**
     * Set in initView; every use goes through a safe call, so anything that runs before initView
     * does nothing.
     */
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: CallLogAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mLayoutEmptyView: View? = null

    /*********************************************** Override  *********************************************************/

    override fun getLayoutResID() = R.layout.calllog_list_fragment

    override fun initView(view: View) {
        mRecyclerView = findViewById(R.id_2.recycler_view)
        mLayoutEmptyView = findViewById(R.id_2.calllog_list_empty_view)
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = mLayoutManager
        //防止出现无意义的动画，效率问题
        mRecyclerView?.itemAnimator = null
        // The adapter receives this fragment and the RecyclerView; if the RecyclerView lookup
        // failed, no adapter exists and later data updates are skipped.
        mAdapter = mRecyclerView?.let { CallLogAdapter(this, it) }
        mAdapter?.onClickMoreListener = this
        mRecyclerView?.adapter = mAdapter
        val decoration = DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
            setDrawable(resources.getDrawable(com.lanvilio.basic.resource.R.drawable.uc_list_divider_padding_left_52, null))
        }
        mRecyclerView?.addItemDecoration(decoration)
    }

    override fun observerUI(viewModel: VH) {
        // The fragment is the lifecycle owner of this observer; needRefreshAll is handed to the
        // adapter together with the list.
        viewModel.callLogListBean.observe(this) {
            it?.let { callLogListBean ->
                mAdapter?.setData(callLogListBean.list, callLogListBean.needRefreshAll)
                if (callLogListBean.list.isEmpty()) {
                    mLayoutEmptyView?.visibility = View.VISIBLE
                } else {
                    mLayoutEmptyView?.visibility = View.GONE
                }
            }
        }
        // Loading is requested only after the observer is registered.
        viewModel.loadCallLogList()
    }

    override fun onClickMore(callLogGroup: CallLogGroup2) {
        // Each tap builds a new menu that reports back to this fragment; it is shown through the
        // child fragment manager.
        callLogGroup?.let {
            val callLogMorePopMenu = CallLogMorePopMenu()
            callLogMorePopMenu.onMenuItemClick = this
            callLogMorePopMenu.show(it, childFragmentManager)
        }
    }

    override fun onMenuItemClick(callLogGroup: CallLogGroup2?, id: Int?) {
        // Menu ids are string resource ids, so each branch matches the label of the chosen item; a
        // null or unmatched id does nothing.
        when (id) {
            R.string.callLog_copy_number -> {
                val clipboard = getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboard != null) {
                    // This copies displayNumber, while the recall branch dials dialNumber.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, callLogGroup?.displayNumber))
                }
                ToastUtil.toast(getActivity(), com.lanvilio.basic.resource.R.string.bs_had_copy)
            }
            R.string.calllog_recall -> {
                val phoneNumber = callLogGroup?.dialNumber
                val currentNumber = callLogGroup?.lastCalllog?.currentNumber
                // Redials the group's dial number and passes along the last call's currentNumber.
                CallEntrance2.dial(phoneNumber, false, false, currentNumber)
            }
            R.string.calllog_add_contact -> {
                callLogGroup?.let {
                    val routerService = ModuleManager.getService<IContactUIRouter>("/uicontact/ui")
                    // Hands the last call's number to the personal contact editor, with the 1 and
                    // null arguments passed as they stand.
                    routerService?.startEditPersonalContactInfo(requireActivity(), 1, null, callLogGroup.lastCalllog.number)
                }

            }
            R.string.send_message -> {
                val imuiRouter = ModuleManager.getService<IIMUIARouter>("/ylim/ui")
                // Opens a chat by the group's contact id; when there is no contact, a null id is
                // passed on to the router.
                imuiRouter?.startChatWindowActivityByContactId(getActivity(), callLogGroup?.contact?.id)
            }
            R.string.delete -> {
                callLogGroup?.let {
                    // Deletes only this group's record by recordId; any change to the list has to
                    // arrive through callLogListBean.
                    mViewModel.deleteRecord(it.recordId)
                }
            }
            R.string.calllog_contact_detail -> {
                val routerService = ModuleManager.getService<IContactUIRouter>("/uicontact/ui")
                routerService?.startContactDetailActivity(getActivity(), callLogGroup?.contact)
            }
            R.string.calllog_clean -> {
                // Clearing everything requires confirmation: the dialog is built with cancel
                // disabled, and only the right button calls clearRecord.
                YlAlertDialog.Builder(getActivity())
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setContent(getString(R.string.calllog_clear_all))
                    .setCancelEnable(false)
                    .setListener(object : OnDialogClickListener.DefaultLisener() {
                        override fun onRightBtnClick(what: String?) {
                            mViewModel.clearRecord()
                        }
                    })
                    .create().show()
            }

            R.string.calllog_detail_title -> {
                // Passes the whole group, which may be null, to the detail screen.
                CallLogDetailActivity.start(getActivity(), callLogGroup)
            }

        }
    }

    override fun onDestroyView() {
        // The adapter cleanup and listener removal run after the superclass call, which breaks the
        // adapter's link back to this fragment once the views are gone.
        super.onDestroyView()
        mAdapter?.onDestroy()
        mAdapter?.onClickMoreListener = null
    }

}

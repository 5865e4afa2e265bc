/*
 * Shows one grouped call log: a header with avatar, name and job or number, a list of the single
 * calls, and a call button. The group is not put in the intent; start stores it in ValueManager
 * and passes only its key, and observerUI reads it back into the view model. onViewCreate builds
 * the header and list. The view model's callLogList then feeds the adapter, and contactOrgNode
 * drives bindHeaderView, which binds nothing while callLogGroup is still null.
 */
package com.lanvilio.mobile.phone.calllog.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvilio.base.utils.ValueManager
import com.lanvilio.base.view.xrecyclerview.XRecyclerView
import com.lanvilio.mobile.phone.CallEntrance2
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogDetailAdapter
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.CallLogDetailViewModel
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.IContactUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylcontact.datamode.IContactHasHead
import com.lanvilio.ylkotlin.KtTitleBarActivity
import com.lanvilio.ylkotlin.YLViewModelFactory

class CallLogDetailActivity : KtTitleBarActivity<CallLogDetailViewModel>() {

    private val mRecyclerView by lazy { findViewById<XRecyclerView>(R.id_2.recycler_view) }
    private val mAdapter by lazy { CallLogDetailAdapter(this) }
    private val mBtnCall by lazy { findViewById<View>(R.id_2.btn_call) }
    /**
     * The header views are found on the inflated header in onViewCreate and stay null until then,
     * so all uses go through safe calls.
     */
    private var mLayoutHeader : View? = null
    private var mHeadIcon : AvatarView? = null
    private var mTvName : TextView? = null
    private var mTvJob : TextView? = null
    private var mArrowIcon: View? = null

    override fun initViewModel(savedInstanceState: Bundle?): CallLogDetailViewModel {
        return YLViewModelFactory.getInstance(application)
            .create(CallLogDetailViewModel::class.java, this, savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.calllog_detail_activity_v2
    }

    override fun onViewCreate(rootView: View) {
        setTitle(R.string.calllog_detail_title)
        // Dials the group's dialNumber together with the current number of the last call; either
        // may be null if no group is set.
        mBtnCall?.setOnClickListener {
            //拨号
            CallEntrance2.dial(this, mViewModel.callLogGroup?.dialNumber, mViewModel.callLogGroup?.lastCalllog?.currentNumber)
        }

        // The header is inflated with no parent and added as an XRecyclerView header, so its child
        // views are looked up on headView rather than on the activity.
        val headView = View.inflate(this, R.layout.calllog_detail_header_view, null)
        mLayoutHeader = headView?.findViewById(R.id_2.layout_header)
        // Clicking opens the contact detail through the router; bindHeaderView turns clickability
        // off when there is no real contact.
        mLayoutHeader?.setOnClickListener {
            (ModuleManager.getService("/uicontact/ui") as IContactUIRouter?)?.startContactDetailActivity(this, mViewModel.callLogGroup?.contact)
        }
        mHeadIcon = headView?.findViewById(R.id_2.head_icon)
        mTvName = headView?.findViewById(R.id_2.tv_name)
        mTvJob = headView?.findViewById(R.id_2.tv_job)
        mArrowIcon = headView?.findViewById(R.id_2.iv_arrow)

        mRecyclerView?.apply {
            addHeaderView(headView)
            layoutManager = LinearLayoutManager(context)
            setNotAllowPull(true)
            adapter = mAdapter
        }
    }

    private fun bindHeaderView(contact: ContactEntity?) {
        val callLogGroup = mViewModel.callLogGroup ?: return
        // A null contact or type 0 counts as no contact, so the header loses its arrow and click,
        // and the avatar comes from the last call's numberType; for example 3 gives the call-queue
        // icon and 5 falls to the gray default.
        if (contact == null || contact.type == 0) {
            mLayoutHeader?.isClickable = false
            mArrowIcon?.visibility = View.GONE
            // Avatar depends on the number type of the last call
            val headResId = when(callLogGroup.lastCalllog.numberType) {
                2 -> R.drawable.head_service_account
                1 -> R.drawable.head_group
                3 -> R.drawable.uc_ic_call_queue
                else -> R.drawable.head_man_gray
            }
            mHeadIcon?.setUri(headResId)
            // Clears any gender icon left by an earlier bind, since the observer can call this
            // more than once.
            mTvName?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Without a display name the number becomes the name and the job row is hidden, so the
            // number is not shown twice.
            if (callLogGroup.lastCalllog?.displayName.isNullOrEmpty()) {
                mTvName?.text =  callLogGroup.lastCalllog?.number
                mTvJob?.visibility = View.GONE
            } else {
                mTvName?.text = callLogGroup.lastCalllog?.displayName
                mTvJob?.text =  callLogGroup.lastCalllog?.number
                mTvJob?.visibility = View.VISIBLE
            }
        } else {
            mLayoutHeader?.isClickable = true
            mArrowIcon?.visibility = View.VISIBLE
            // Queue numbers keep the queue icon as the fallback even when a contact is known;
            // setUri gets it with the contact.
            val headResId = if (callLogGroup.lastCalllog.numberType == 3) R.drawable.uc_ic_call_queue else R.drawable.head_man_gray
            // The contact must implement IContactHasHead here and be a ContactNodeEntity below, or
            // the casts throw ClassCastException.
            mHeadIcon?.setUri(contact as IContactHasHead, headResId)
            mTvName?.text = contact.displayName
            // 1: male, 2: female
            val sexResId = when(contact.gender){
                1 -> R.drawable.ic_male
                2 -> R.drawable.ic_female
                else -> 0
            }
            mTvName?.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexResId, 0)
            // Title is added only when the service exists and reports field 5 visible; a
            // department is joined with " | ". A title "Engineer" and department "R&D" give
            // "Engineer | R&D", and a hidden title gives just "R&D".
            val job = StringBuilder()
            (contact as ContactNodeEntity).let {
                if (!it.title.isNullOrEmpty()){
                    val serviceOf10W = ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?
                    if(serviceOf10W != null && serviceOf10W.checkFieldVisiable(5)) {
                        job.append(it.title)
                    }
                }

                if(!it.departName.isNullOrEmpty()) {
                    if(job.isNotEmpty()) {
                        job.append(" | ")
                    }
                    job.append(it.departName)
                }
            }

            mTvJob?.text = job.toString()
            // The job row stays visible even when both parts are empty.
            mTvJob?.visibility = View.VISIBLE
        }
    }

    override fun observerUI(viewModel: CallLogDetailViewModel) {
        viewModel.callLogList.observe(this, Observer {
            // Null entries are removed before the list reaches the adapter.
            mAdapter.setData(it?.filterNotNull())
        })

        viewModel.contactOrgNode.observe(this, Observer {
            bindHeaderView(it)
        })

        // If the key is missing or has no stored value, the view model keeps the group it already
        // holds.
        viewModel.callLogGroup = (ValueManager.getInstance().getTempValue(intent?.getStringExtra("param_key")) as CallLogGroup2?) ?:
                viewModel.callLogGroup
    }

    companion object {
        fun start(context: Context?, callLogGroup: CallLogGroup2?) {
            if (context == null || callLogGroup == null) {
                return
            }
            val intent = Intent()
            intent.setClass(context, CallLogDetailActivity::class.java)
            // The key put here is the one read back under "param_key" in observerUI.
            val key = ValueManager.getInstance().putTempValue(callLogGroup)
            intent.putExtra("param_key", key)
            context.startActivity(intent)
        }
    }
}

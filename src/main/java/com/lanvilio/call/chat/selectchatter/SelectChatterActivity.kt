/*
 * Shows a full-screen list of chat entries and lets the user pick one, returning the choice to the
 * starting activity through setResult with code 9008. onViewCreate binds the views, attaches the
 * adapter and search watcher, then asks the view model to fetch entries. The observers fill the
 * adapter from chatterList, or from searchList while a search is active. The trimmed search text
 * is stored in the view model's searchKey, which decides whether full-list updates may overwrite
 * the shown data. Orientation switches between a fixed-width landscape panel and a full-width
 * portrait layout.
 */
package com.lanvilio.call.chat.selectchatter

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.call.chat.dialog.ChatItemWrapper
import com.lanvilio.call.chat.dialog.SelectChatPersonAdapter
import com.lanvilio.ylkotlin.KtCompatActivity
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.call.ICallActivity
import com.lanvilio.basic.resource.R as BasicResource

/**
 *  [类型] 选人界面
 */
class SelectChatterActivity : KtCompatActivity<SelectChatterViewModel>(), ICallActivity {

    private var mEtSearch: EditText? = null

    private var mTvNoData: View? = null

    private var mRecyclerView: RecyclerView? = null

    private var mBlankView: View?=null

    private var mSelectChatContainer:View?=null

    var mAdapter: SelectChatPersonAdapter? = null

    /**
     * Kept as a field so onDestroy removes the very instance that was added to the search box.
     */
    private var mTextWatcher: TextWatcher? = null

    companion object {
        const val TAG = "SelectChatterActivity"
        /**
         * The caller receives the pick in onActivityResult under req, with result code 9008 set in
         * onSelectChatMember.
         */
        fun start(context: Activity, req: Int) {
            val intent = Intent(context, SelectChatterActivity::class.java)
            context.startActivityForResult(intent, req)
        }
    }

    override fun initViewModel(savedInstanceState: Bundle?): SelectChatterViewModel {
        return YLViewModelFactory.getInstance(application).create(SelectChatterViewModel::class.java,this,savedInstanceState)
    }

    override fun observerUI(viewModel: SelectChatterViewModel) {
        viewModel.searchList.observe(this) {
            val count = it?.size ?: 0
            YLog.i(TAG, "searchList change,size:$count")
            // A null or empty result shows the no-data view but leaves the adapter's old data in
            // place, only hidden.
            if (count > 0) {
                mRecyclerView?.visibility = View.VISIBLE
                mAdapter?.setData(it)
                mTvNoData?.visibility = View.GONE
            } else {
                mTvNoData?.visibility = View.VISIBLE
                mRecyclerView?.visibility = View.GONE
            }
        }
        viewModel.chatterList.observe(this) {
            YLog.i(TAG, "chatterList change,size:${it?.size}")
            // While a search key is set, full-list updates are dropped so they don't replace the
            // filtered results. Clearing the search reloads chatterList.value from the text
            // watcher instead.
            if (!TextUtils.isEmpty(viewModel.searchKey)){
                return@observe
            }
            mAdapter?.setData(it)
        }
        viewModel.isFinish.observe(this){
            if (it==true){
                finish()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_select_chat_person
    }

    override fun onViewCreate(rootView: View) {
        window.setWindowAnimations(R.style.anim_left_right)
        val ivClose = rootView.findViewById<View>(R.id.iv_close) as ImageView
        mRecyclerView = rootView.findViewById<View>(R.id.recycler_view) as RecyclerView
        mTvNoData = rootView.findViewById(R.id.tv_noData)
        mEtSearch = rootView.findViewById<View>(R.id.et_search) as EditText
        // These two views are looked up on the activity rather than on rootView.
        mBlankView = findViewById(R.id.select_chatter_blank)
        mSelectChatContainer = findViewById(R.id.select_chatter_container)

        ivClose.setOnClickListener {
            finish()
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mAdapter = SelectChatPersonAdapter()
        mRecyclerView?.adapter = mAdapter
        mEtSearch?.addTextChangedListener( getTextWatcher())
        mAdapter?.setOnItemHolderClickListener { holder, data, view, position ->
            onSelectChatMember(data as? ChatItemWrapper)
        }
        // The fetch is requested after mAdapter exists, because the observers write through
        // mAdapter?. and would drop data while it is null.
        mViewModel.fetchChatItemWrappers()

        mBlankView?.setOnClickListener {
            finish()
        }

        // Applies the starting orientation, since onConfigurationChanged only reports later
        // changes.
        orientationChange(resources.configuration.orientation)
    }

    private fun getTextWatcher(): TextWatcher? {
        if (mTextWatcher==null){
            mTextWatcher = object:TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val value = s.toString()
                    var str: CharSequence = value
                    var st = 0
                    var end = str.length - 1
                    var changed = false
                    // 去掉首尾空白字符
                    while (st <= end) {
                        val charAt = if (changed) str[end] else str[st]
                        if (charAt <= ' ') {
                            if (changed) {
                                end--
                            } else {
                                st++
                            }
                        } else {
                            if (changed) {
                                break
                            }
                            changed = true
                        }
                    }
                    str = str.subSequence(st, end + 1).toString()
                    val value1 = str.toString()
                    // Stored before either branch so the chatterList observer knows whether a
                    // search is active.
                    mViewModel.searchKey = value1
                    // An empty key restores the full list directly, without asking the view model
                    // to search.
                    if (TextUtils.isEmpty(value1)) {
                        mRecyclerView?.visibility = View.VISIBLE
                        mTvNoData?.visibility = View.GONE
                        mAdapter?.setData(mViewModel.chatterList.value)
                        return
                    }
                    mViewModel.searchAvailableChatMembers(value1)
                }

                override fun afterTextChanged(s: Editable) {

                }

            }
        }
        return mTextWatcher
    }

    private fun onSelectChatMember(chatItemWrapper: ChatItemWrapper?) {
        if (chatItemWrapper == null) {
            YLog.e(TAG, "onSelectChatMember error, cos of chatItemWrapper == null")
            return
        }
        // Entries with viewType 2 do nothing when tapped, and the screen stays open.
        if (chatItemWrapper.viewType == 2) {
            return
        }
        val intent = Intent()
        if (!chatItemWrapper.isGroupChatPage) {
            intent.putExtra("USER_ID", chatItemWrapper.userId)
            YLog.i(TAG, "userId:${chatItemWrapper.userId}")
            setResult(9008, intent)
        } else {
            // A group-chat entry puts the Int 0 under USER_ID instead of a user id.
            intent.putExtra("USER_ID", 0)
            setResult(9008, intent)
        }
        finish()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationChange(newConfig.orientation)
    }

    private fun orientationChange(orientation: Int) {
        // The params object is changed in place and then set back on the view, which makes the
        // view request a new layout with the new width.
        val layoutParams = mSelectChatContainer?.layoutParams
        // In landscape the panel gets a fixed width and rounded background, and the blank area
        // beside it is shown and closes the screen on tap. In portrait the panel fills the width
        // and the blank area is hidden.
        if (orientation== Configuration.ORIENTATION_LANDSCAPE){
            mSelectChatContainer?.layoutParams?.width = AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_landscape_width)
            mSelectChatContainer?.layoutParams = layoutParams
            mSelectChatContainer?.setBackgroundResource(BasicResource.drawable.cloud_bg_radius_10)
            mBlankView?.visibility = View.VISIBLE
        }else{
            mSelectChatContainer?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mSelectChatContainer?.layoutParams = layoutParams
            mSelectChatContainer?.setBackgroundColor(ContextCompat.getColor(this,BasicResource.color.light_gray_1))
            mBlankView?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher so text changes during teardown no longer reach the view model or
        // adapter.
        mEtSearch?.removeTextChangedListener(mTextWatcher)
    }
}

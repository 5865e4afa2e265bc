/*
 * Shows a single avatar image full screen as a variant of the generic preview state. observerUI
 * configures the tool area and, for a YlTitleBarActivity, restyles the title bar. It then passes
 * the bundle to the view model, makes a tap run the exit animation, starts the enter animation,
 * and observes pathLiveData. Finally it calls loadAvatar. Each path the view model emits replaces
 * the adapter's data with a one-item list. That first item is what getLocalFilePath and isImgExist
 * read.
 */
package com.lanvilio.call.chat.imagepreview.head

import android.os.Bundle
import android.view.View
import com.lanvilio.base.framework.YlTitleBarActivity
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.call.chat.imagepreview.MeetingImagePreviewFragment
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.head.ImagePreviewHeadAdapter
import com.lanvilio.imagepreview.state.BaseImagePreviewState
import com.lanvilio.ylkotlin.YLViewModelFactory

class MeetingImagePreviewHeadState(f: MeetingImagePreviewFragment, val bundle: Bundle?) : BaseImagePreviewState<MeetingImagePreviewHeadViewModel, MeetingImagePreviewFragment>(f, bundle) {
    override fun initViewModel(savedInstanceState: Bundle?): MeetingImagePreviewHeadViewModel {
        return YLViewModelFactory.getInstance(targetFragment.requireActivity().application)
            .create(MeetingImagePreviewHeadViewModel::class.java, targetFragment, savedInstanceState)
    }

    override fun getAdapter(): AbsImagePreviewAdapter<*> {
        return ImagePreviewHeadAdapter(activity)
    }

    override fun observerUI(viewModel: MeetingImagePreviewHeadViewModel) {
        super.observerUI(viewModel)
        // The tool row stays visible, but the more icon is hidden, so this screen offers no
        // more-actions sheet.
        mToolLL?.setVisibility(View.VISIBLE)
        mMoreIC?.setVisibility(View.GONE)

        // Title bar styling applies only when the host is a YlTitleBarActivity. Any other host
        // keeps its default title.
        if (activity is YlTitleBarActivity) {
            (activity as YlTitleBarActivity).titleView?.setVisibility(View.VISIBLE)
            (activity as YlTitleBarActivity).titleView?.setBackgroundResource(com.lanvilio.basic.resource.R.color.cloud_black)
            (activity as YlTitleBarActivity).setTitle(com.lanvilio.yltalk.R.string.tk_title_avatar_detail)
            (activity as YlTitleBarActivity).setTitleBarIconFontVisibility(
                1,
                View.VISIBLE
            )
            (activity as YlTitleBarActivity).setTitleBarDrawable(
                1,
                0,
                0
            )
            (activity as YlTitleBarActivity).setTitleBarTextColor(
                3,
                resources.getColor(com.lanvilio.basic.resource.R.color.cloud_white)
            )
            (activity as YlTitleBarActivity).setTitleBarIconFontColorStateList(
                1,
                com.lanvilio.basic.resource.R.color.cloud_white
            )
            (activity as YlTitleBarActivity).setTitleBarIconFont(
                1,
                com.lanvilio.basic.resource.R.string.ic_arrow_left
            )
        }
        // initData receives the bundle before pathLiveData is observed and before loadAvatar is
        // called.
        mViewModel.initData(bundle)
        mAdapter?.setOnItemClickListener(object : AbsImagePreviewAdapter.OnItemListener {
            override fun onClick() {
                runExitAnim()
            }

            override fun onLongClick() {
            }

            override fun onFling() {
            }
        })

        runEnterAnim()

        // The cast assumes mAdapter is the ImagePreviewHeadAdapter that getAdapter creates. Each
        // new path replaces the shown list rather than adding to it.
        mViewModel.pathLiveData.observe(targetFragment, {
            (mAdapter as ImagePreviewHeadAdapter).setData(arrayListOf(it))
        })
        mViewModel.loadAvatar()

    }

    /**
     * Converts the adapter's first entry to a string. It returns an empty string when there is no
     * adapter or the list is empty.
     */
    override fun getLocalFilePath(): String? {
        mAdapter?.let {
            return if (it.getDataList()?.isNotEmpty() == true) it.getDataList()[0].toString() else ""
        }
        return ""
    }

    override fun isImgExist(): Boolean {
        return FileUtils.fileCanRead(getLocalFilePath())
    }

    override fun runEnterAnim() {
        super.runEnterAnim()
        // Posting defers the animation until the pager has been handled by the view queue. It then
        // animates over 300 ms to full scale with zero translation while the background animation
        // runs.
        mViewPager?.let {
            it.post(Runnable {
                mShowBgAnim?.start()
                mViewPager?.setVisibility(View.VISIBLE)
                it
                    .animate()
                    .setInterpolator(mInterpolator)
                    .setDuration(300)
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .start()
            })
        }
    }

}

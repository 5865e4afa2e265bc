/*
 * Drives a placeholder built on an existing view: a spinning icon while loading, a tappable text
 * on failure, and the whole view hidden in the normal state. Tapping the text switches to loading,
 * then runs the callback given to setRetryClick.
 */
package com.lanvilio.view.messagelist.component

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.im.core.R

class ChatMessageEmptyView(private val mView: View) {
    private var mLoadingIC: YLIconFontView? = mView.findViewById(R.id.loading_icon)
    private var mLoadingTV: TextView? = mView.findViewById(R.id.loading_text)

    private var mRetryClick: (() -> Unit)? = null

    private var mAnimator: ObjectAnimator? = null

    /**
     * The spinner turns from 0 to 360 degrees once per second, linearly and without end. Both
     * children start hidden.
     */
    init {
        mAnimator?.cancel()
        mLoadingIC?.rotation = 0f
        mLoadingIC?.let {
            mAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
        }
        mAnimator?.apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        mLoadingIC?.visibility = View.GONE
        mLoadingTV?.visibility = View.GONE
        mLoadingTV?.setOnClickListener {
            onLoadingState()
            mRetryClick?.invoke()
        }
    }

    fun onNormalState() {
        mAnimator?.cancel()
        mLoadingIC?.rotation = 0f
        mView.visibility = View.GONE
    }

    fun onFailState() {
        mView.visibility = View.VISIBLE
        mAnimator?.cancel()
        mLoadingIC?.rotation = 0f
        mLoadingIC?.visibility = View.GONE
        mLoadingTV?.visibility = View.VISIBLE
    }

    /**
     * Leaves the root's visibility alone, so the spinner shows only if onVisible or onFailState
     * has already made the root visible.
     */
    fun onLoadingState() {
        mLoadingIC?.visibility = View.VISIBLE
        mLoadingTV?.visibility = View.GONE
        mAnimator?.start()
    }

    fun setRetryClick(retryClick: (() -> Unit)?) {
        mRetryClick = retryClick
    }

    /**
     * Shows the root only. The icon and text keep whatever visibility the last state gave them.
     */
    fun onVisible() {
        mView.visibility = View.VISIBLE
    }

    fun onDestroy() {
        mAnimator?.cancel()
    }
}

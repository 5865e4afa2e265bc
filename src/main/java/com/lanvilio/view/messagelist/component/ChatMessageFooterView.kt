/*
 * Implements BaseFooterView's load-more states with the chat_msg_loading layout returned by
 * getLoadMoreView. Loading shows a spinning icon and failure shows a tappable text. Normal hides
 * both and resets the spin, and ready changes nothing. Tapping the text calls the base retry() and
 * then the callback from setRetryClick.
 */
package com.lanvilio.view.messagelist.component

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.base.view.xrecyclerview.BaseFooterView
import com.lanvilio.im.core.R

class ChatMessageFooterView(context: Context) : BaseFooterView(context) {

    /**
     * mView is inherited from BaseFooterView. A missing id leaves the field null, and every use
     * skips it through a safe call.
     */
    private var mLoadingIC: YLIconFontView? = mView.findViewById(R.id.loading_icon)
    private var mLoadingTV: TextView? = mView.findViewById(R.id.loading_text)

    private var mRetryClick: (() -> Unit)? = null

    private var mAnimator: ObjectAnimator? = null

    /**
     * The spinner makes one linear turn per second and repeats until cancelled.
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
            retry()
            mRetryClick?.invoke()
        }
    }

    override fun onReadyState() {

    }

    override fun onNormalState() {
        mAnimator?.cancel()
        mLoadingIC?.rotation = 0f
        mLoadingIC?.visibility = View.GONE
        mLoadingTV?.visibility = View.GONE
    }

    override fun onLoadingState() {
        mLoadingIC?.visibility = View.VISIBLE
        mLoadingTV?.visibility = View.GONE
        mAnimator?.start()
    }

    /**
     * Hides the icon without cancelling the animator. Only onNormalState and onDestroy cancel it.
     */
    override fun onFailStatus() {
        mLoadingIC?.visibility = View.GONE
        mLoadingTV?.visibility = View.VISIBLE
    }

    override fun getLoadMoreView(): Int {
        return R.layout.chat_msg_loading
    }

    fun setRetryClick(retryClick: (() -> Unit)?) {
        mRetryClick = retryClick
    }

    fun onDestroy() {
        mAnimator?.cancel()
    }
}

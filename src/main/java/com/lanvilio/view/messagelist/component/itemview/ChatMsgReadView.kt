/*
 * Wraps a message layout (baseView) in a full-width, wrap-height row, grafts an extra view into
 * the layout's rl_msg_content group, and passes window attach and detach events to an optional
 * listener.
 */
package com.lanvilio.view.messagelist.component.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvilio.im.core.R

class ChatMsgReadView : LinearLayout {

    private var baseView: View? = null
    private var addView: View? = null

    var listener: ReadReceiptListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context?, baseView: View, addView: View) : super(context) {
        this.addView = addView
        this.baseView = baseView
        initView()
    }


    /**
     * With both views given, addView gets the id msg_add_view so holders can find it, joins
     * rl_msg_content, and baseView fills the row; the plain constructors leave both null, so only
     * the row's own params are set.
     */
    fun initView() {
        val rootView = baseView?.findViewById<ViewGroup>(R.id.rl_msg_content)
        addView?.id = R.id.msg_add_view
        rootView?.addView(addView)
        baseView?.layoutParams = ViewGroup.LayoutParams(-1, -1)

        baseView?.let { addView(it, LayoutParams(-1,-1)) }

        layoutParams = LayoutParams(-1, -2)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.attachToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.detachToWindow()
        // The listener is cleared after it is told, so it must be set again before the next
        // attach.
        listener = null
    }


    interface ReadReceiptListener {
        fun attachToWindow()
        fun detachToWindow()
    }
}

/*
 * Shows one line of text in a bar built from a layout: each constructor inflates the layout into
 * this view and keeps its text view, and show then replaces the text displayed.
 */
package com.lanvilio.call.chat.part.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvilio.yltalk.R

class MeetingBottomNoPermissionView : LinearLayout {
    private var mContainer: View? = null
    private var mTextView: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this view as root, inflate attaches the layout's children here and returns this
        // view itself, so mContainer is the same object as this.
        mContainer = inflate(context, R.layout.tk_chat_bottom_no_permission_view, this)
        mTextView = mContainer?.findViewById(R.id.tv_no_permission)
    }

    fun show(text: String) {
        mTextView?.text = text
    }
}

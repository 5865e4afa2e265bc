/*
 * Declares an open view holder that adds nothing to BaseViewHolder, for subclasses to extend.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import android.view.View
import com.lanvilio.view.messagelist.component.viewholder.BaseViewHolder

open class MeetingLineTipViewHolder(view: View) : BaseViewHolder(view) {

}

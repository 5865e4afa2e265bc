/*
 * Base holder type whose subclasses bind one item of type T, with optional join and item click
 * listeners.
 */
package com.lanvilio.meeting.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setData(meeting:T, mJoinClickLsnr: View.OnClickListener?, mItemClickLsnr: View.OnClickListener?)
}

/*
 * Binds contact search results into dial-screen rows: the display name, one chosen phone number
 * with the searched text coloured, and an avatar or info button that opens contact details. The
 * number is the source content of the first match whose type is in a fixed set; failing that, the
 * contact service's extension; failing that, the contact's own number. The contact and the number
 * shown are stored as view tags, so onClick and other code can read them back from a view. Which
 * button gets the click listener depends on SettingsManager's isYmsVersion flag.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.core.SettingsManager
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.IContactUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylservice.search.SearchResultEntity

class DialContactAdapter(context: Context) :
    YLBaseRecyclerAdapter<SearchResultEntity<ContactNodeEntity>, YLBaseViewHolder<SearchResultEntity<ContactNodeEntity>>>(
        context
    ), View.OnClickListener {

    /**
     * Text to colour inside each bound number; while it is null, numbers are shown plain.
     */
    var highLightText: String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): YLBaseViewHolder<SearchResultEntity<ContactNodeEntity>> {

        return YLBaseViewHolder<SearchResultEntity<ContactNodeEntity>>(
            parent,
            R.layout.dial_search_item
        )
    }


    public override fun onBindViewHolder(
        vh: YLBaseViewHolder<SearchResultEntity<ContactNodeEntity>>,
        position: Int
    ) {
        super.onBindViewHolder(vh, position)
        // getItem may return null; the safe calls below then show an empty name and number and
        // store null tags.
        val item = getItem(position)
        val headIcon = vh.getView<AvatarView>(R.id_2.head_icon)
        val infoIcon = vh.getView<AppCompatImageView>(R.id_2.detail)
        vh.setText(R.id_2.tv_name, item?.data?.displayName)

        var number: String? = null
        // match types whose source content is a number
        val matchEntity = item?.matchContentEntity?.filter {
            it.matchType == 3
                    || it.matchType == 4
                    || it.matchType == 15
                    || it.matchType == 16
                    || it.matchType == 13
        }
        // With no number-type match, the contact service is looked up by route; if that service is
        // absent or returns no extension, the contact's stored number is used.
        if (matchEntity.isNullOrEmpty()) {
            val contactNumberEntity = (
                    ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?
                    )?.getContactNumberEntity(item?.data)
            number = contactNumberEntity?.phoneExtension
            if (number.isNullOrEmpty()) {
                number = item?.data?.number
            }
        } else {
            // Only the first qualifying match is shown, even when several matched.
            number = matchEntity[0].sourceContent
        }
        val numberText = SpannableStringBuilder(number ?: "")
        // Only the first occurrence is coloured: for number 13800001234 and text 0001, indexOf
        // gives 4, so characters 4 to 7 are spanned (end 8, exclusive). If the text is absent,
        // indexOf gives -1 and no span is set.
        highLightText?.let {
            val index = number?.indexOf(it)
            if (index != null && index != -1) {
                numberText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext,
                            com.lanvilio.basic.resource.R.color.colorPrimary
                        )
                    ), index, index + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        vh.getView<TextView>(R.id_2.tv_number)?.text = numberText
        headIcon?.setUri(item?.data)
        // Tags use the view's own id as key, which lets onClick pull the bound contact from
        // whichever view was clicked.
        headIcon?.setTag(R.id_2.head_icon, item?.data)
        infoIcon?.setTag(R.id_2.detail, item?.data)

        // In Yms mode the avatar opens details and the info button is hidden; otherwise the info
        // button does. Both buttons share this adapter as listener, and onClick tells them apart
        // by view id.
        if (SettingsManager.getInstance().isYmsVersion) {
            headIcon?.setOnClickListener(this)
            infoIcon.visibility = View.GONE
        } else {
            infoIcon.visibility = View.VISIBLE
            infoIcon.setOnClickListener(this)
        }

        // The row carries the contact as its plain tag and, under the tv_number key, the exact
        // number displayed, so that number can be read back from the row view.
        vh.itemView.setTag(item?.data)
        vh.itemView.setTag(R.id_2.tv_number, number)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The avatar path passes the whole tagged entity, cast to ContactEntity, while the
            // info path passes only its id; a missing UI router service makes either path do
            // nothing.
            R.id_2.head_icon -> {
                val row = v?.getTag(R.id_2.head_icon) as ContactNodeEntity?
                (ModuleManager.getService("/uicontact/ui") as IContactUIRouter?)?.startContactDetailActivity(
                    v?.context,
                    row as ContactEntity?
                )
            }
            R.id_2.detail -> {
                val row = v?.getTag(R.id_2.detail) as ContactNodeEntity?
                (ModuleManager.getService("/uicontact/ui") as IContactUIRouter?)?.startContactDetailActivityById(
                    v?.context,
                    row?.id
                )
            }

        }


    }
}

/*
 * Writes @-mentions into an input field as markup and later turns that markup into styled,
 * clickable text. inputAtByChat and inputAtByMemberList map a message sender or a member list to
 * AtBean entries and pass them to inputAtSpan. Like inputAtAll, inputAtSpan writes <at
 * id="...">name</at> plus a space at the cursor, optionally replacing the character just before
 * it. PATTERN finds that markup again. setAt lays a YLAiteSpan over each tag and leaves the text
 * unchanged, while setAtNoEdit replaces each tag with "@name" carrying a YLAtSpan, a zero-width
 * space and an optional icon.
 */
package com.lanvilio.utils.at

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.textview.YLAiteSpan
import com.lanvilio.base.view.textview.YLAtSpan
import com.lanvilio.base.view.textview.YLEmojiEditText
import com.lanvilio.base.view.textview.YLSpanClickListener
import com.lanvilio.im.core.R
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.MemberItemEntity
import java.util.regex.Pattern

class AtManager {
    companion object {
        const val TAG = "AtManager"

        private const val AT_SYMBOL = "@"
        private const val BLANK_SYMBOL = " "
        private const val AT_LIMIT_SHOW_STR_LENGTH = 9

        const val META_DATA_USER_ID = "atUserIds"

        const val META_DATA_USER_INFO = "contentUserInfos"

        const val META_DATA_USER_INFO_ID = "id"
        const val META_DATA_USER_INFO_TYPE = "type"

        const val META_DATA_USER_INFO_ROLE = "role"

        /**
         * 特殊标记字段key
         */
        const val META_DATA_EXT_DATA = "appExtData"

        /**
         * Id meaning everyone; with an empty name, both renderers show "@" followed by the
         * im_sl_at_all string.
         */
        const val AT_ALL_FLAG = "all"
        private const val PREFIX = "<at id=\""
        private const val INFIX = "\">"
        private const val SUFFIX = "</at>"
        /**
         * Group 1 is the whole tag, group 2 the id and group 3 the name; the lazy .*? makes two
         * tags in one text match separately rather than as one long match.
         */
        private val PATTERN = Pattern.compile("(<at id=\"(.*?)\">(.*?)</at>)")


        /**
         * @param needClear 是否需要清除光标前@符号
         */
        fun inputAtByChat(editText: YLEmojiEditText?, entity: ChatMessageEntity?, needClear: Boolean) {
            if (entity == null) {
                return
            }

            val sender = entity.sender ?: return

            val atBean = AtBean()
            atBean.id = sender.id.toString()
            val receptionistInfo = entity.receptionistInfo
            // For chatterRole 4 the receptionist's sendName is shown instead of the sender's
            // displayName, while the id is still the sender's.
            if (receptionistInfo != null && receptionistInfo.chatterRole == 4) {
                atBean.name = receptionistInfo.sendName
            } else atBean.name = sender.displayName.toString()

            inputAtSpan(editText, mutableListOf(atBean), needClear)
        }

        /**
         * @param needClear 是否需要清除@字符
         */
        fun inputAtByMemberList(editText: YLEmojiEditText?, atMemberList: List<MemberItemEntity>?, needClear: Boolean) {
            if (atMemberList.isNullOrEmpty()) {
                return
            }
            val atBeans: MutableList<AtBean> = ArrayList()
            // Members keep their list order and are inserted in one go; role 4 uses name, any
            // other role uses displayName.
            for (memberEntity in atMemberList) {
                val atBean = AtBean()
                atBean.id = memberEntity.id
                if (memberEntity.role == 4) {
                    atBean.name = memberEntity.name.toString()
                } else atBean.name = memberEntity.displayName.toString()
                atBeans.add(atBean)
            }
            inputAtSpan(editText, atBeans, needClear)
        }

        /**
         * EditText 光标处插入格式为 <at id="id">name</at> 的 “@”
         *
         * @param needClear 是否需要清除光标前面的@字符
         */
        private fun inputAtSpan(editText: YLEmojiEditText?, list: List<AtBean>?, needClear: Boolean) {
            if (list == null) {
                return
            }
            // Each entry becomes markup plus a space, e.g. id 7 and name Ann give <at
            // id="7">Ann</at> followed by a space.
            val atIdSb = StringBuffer()
            for (atBean in list) {
                atIdSb.append(PREFIX)
                atIdSb.append(atBean.id)
                atIdSb.append(INFIX)
                atIdSb.append(atBean.name)
                atIdSb.append(SUFFIX)
                atIdSb.append(BLANK_SYMBOL)
            }
            // The string is empty only for an empty list, and then nothing is inserted.
            if (TextUtils.isEmpty(atIdSb.toString())) {
                return
            }
            val editable = editText?.text
            val index = editText?.selectionStart ?: return

            editable?.let {
                // needClear swaps the character before the cursor, the typed "@", for the markup:
                // cursor 5 deletes 4..5 and inserts at 4, while at cursor 0 the delete is empty
                // and insertion happens at 0.
                if (needClear) {
                    it.delete((index - 1).coerceAtLeast(0), index.coerceAtLeast(0))
                    it.insert((index - 1).coerceAtLeast(0), atIdSb)
                } else {
                    it.insert(index.coerceAtLeast(0), atIdSb)
                }
            }
        }

        /**
         * EditText 光标处插入格式为 <at id="all"></at> 的@All全体成员
         *
         * @param needClear 是否需要清除光标前面的@字符
         */
        fun inputAtAll(editText: YLEmojiEditText?, needClear: Boolean) {
            // Same insertion as inputAtSpan, with the all flag as id and an empty name: <at
            // id="all"></at> plus a space.
            val atIdSb = StringBuffer()
            atIdSb.append(PREFIX)
            atIdSb.append(AT_ALL_FLAG)
            atIdSb.append(INFIX)
            atIdSb.append(SUFFIX)
            atIdSb.append(BLANK_SYMBOL)
            if (TextUtils.isEmpty(atIdSb.toString())) {
                return
            }
            val editable = editText?.text
            val index = editText?.selectionStart ?: return

            editable?.let {
                if (needClear) {
                    it.delete((index - 1).coerceAtLeast(0),index.coerceAtLeast(0))
                    it.insert((index - 1).coerceAtLeast(0), atIdSb)
                } else {
                    it.insert(index.coerceAtLeast(0), atIdSb)
                }
            }
        }

        /**
         * @param text 内容
         * @param atTextColor @文字颜色
         * @param clickListener @点击事件
         */
        fun setAt(context: Context, ssb: Spannable, text: CharSequence, start: Int, atTextColor: Int, clickListener: YLSpanClickListener?){
            // text must sit at offset start inside ssb, because match offsets are shifted by start
            // to place the spans; the markup stays in the text under the span.
            val m = PATTERN.matcher(text)
            while (m.find()) {
                val s1 = start + m.start()
                val e1 = start + m.end()

                val at = m.group(2)
                val name = m.group(3)

                if(!TextUtils.isEmpty(at)){
                    val showText =
                            if(AT_ALL_FLAG == at && TextUtils.isEmpty(name)) {
                                AT_SYMBOL + context.resources.getString(R.string.im_sl_at_all)
                            } else {
                                // Example: name "Ann" gives "@Ann"; longer names are cut as
                                // AT_LIMIT_SHOW_STR_LENGTH describes.
                                val sb = StringBuilder(name).insert(0, AT_SYMBOL)
                                if (sb.length > AT_LIMIT_SHOW_STR_LENGTH) {
                                    sb.substring(0, AT_LIMIT_SHOW_STR_LENGTH) + "..."
                                } else sb.toString()
                            }

                    // clickListener must be null or implement YLAiteSpan.AiteSpanListener, or the
                    // cast throws; the span gets the tag's offsets and length.
                    ssb.setSpan(if(at != null) YLAiteSpan(
                        at, showText, atTextColor, s1, e1,
                        e1 - s1, false,
                        clickListener as YLAiteSpan.AiteSpanListener?
                    ) else null, s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        /**
         * @param ssb Spannable
         * @param atTextColor @text color
         * @param clickListener @click listener
         */
        fun setAtNoEdit(context: Context, ssb: Spannable, atTextColor: Int, clickListener: YLSpanClickListener?,map: HashMap<String, Int>?) {
            // ssb must be a SpannableStringBuilder, or the cast throws. Each call replaces only
            // the first tag with a non-empty id and then calls itself on the changed text, because
            // the edit shifts offsets and invalidates the matcher. Recursion ends when no such tag
            // is left, so its depth grows with the number of tags.
            val builder = ssb as SpannableStringBuilder
            val localMatcher = PATTERN.matcher(builder)
            var haveAt = false
            // True only for a non-null, non-empty map from id to drawable id.
            var hasMap = map?.isEmpty() == false
            while (localMatcher.find()) {
                val start = localMatcher.start(1)
                val end = localMatcher.end(1)
                YLog.d(TAG,"setAtNoEdit start = " + start + "，end = " + end)
                val id = builder.subSequence(localMatcher.start(2), localMatcher.end(2)).toString()
                val name = builder.subSequence(localMatcher.start(3), localMatcher.end(3)).toString()
                if (TextUtils.isEmpty(id)) {
                    continue
                }

                // E.g. <at id="7">Ann</at> (19 characters) becomes "@Ann", and newAt receives 19
                // as the length.
                val text = (AT_SYMBOL +
                        if(AT_ALL_FLAG == id && TextUtils.isEmpty(name)) {
                            context.resources.getString(R.string.im_sl_at_all)
                        } else {
                            name
                        } )

                // The tag is removed first, so the replacement goes in at the same start offset.
                builder.delete(localMatcher.start(1), localMatcher.end(1))
                var atSpan = newAt(id,text, atTextColor, end - start, clickListener)
                if (hasMap && map != null && map.containsKey(id) && map[id] != null) {
                    val drawableId = map[id]
                    // A drawable id of 0 means no icon; the icon span covers index text.length,
                    // which is the zero-width space that newAt appends after the name.
                    if (drawableId == null || drawableId != 0) {
                        val span = drawableId?.let { VerticalImageSpan(context, it) }
                        atSpan.setSpan(span, (text +" ").length-1,(text +" ").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                builder.insert(start, atSpan)
                haveAt = true
                break
            }
            if (haveAt) setAtNoEdit(context, builder, atTextColor, clickListener,map)
        }

        private fun newAt(id: String,userName: String, linkTextColor: Int, length: Int, listener: YLSpanClickListener?) : SpannableStringBuilder {
            // YLAtSpan covers only the display text and is given the original tag length; the
            // zero-width space after it stays outside the span and gives setAtNoEdit a character
            // to hold the icon.
            val ssb = SpannableStringBuilder(userName)
            ssb.setSpan(
                YLAtSpan(
                    id,
                    userName,
                    linkTextColor,
                    length,
                    listener as YLAiteSpan.AiteSpanListener?
                ), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append("\u200B")
            return ssb
        }
    }
}

/*
 * Turns a small set of Markdown and HTML-like markup into Android text spans, and cuts raw text
 * into typed blocks. splitContentToList uses cutContentWithType to break a string into plain-text,
 * horizontal-rule and image pieces as MarkDownContent records. Each set, extract and clear method
 * edits one SpannableStringBuilder in place. It finds the first match of its pattern, swaps the
 * markup for the inner text (wrapped in a span from a new helper where styling applies), and calls
 * itself again with a fresh matcher until no match is left. The methods share only the compiled
 * patterns, but the patterns overlap, so the order in which a caller runs them over the same
 * builder changes the result.
 */
package com.lanvilio.utils.markdown

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.textview.YLSpanClickListener
import com.lanvilio.base.view.textview.YLURLSpan
import java.util.regex.Pattern

class MarkDownManager {

    companion object {
        const val TAG = "MarkDownManager"

        /**
         * Values stored in MarkDownContent.type to tag a piece as plain text, a horizontal rule or
         * an image.
         */
        const val DEFAULT = 0
        const val LINE = 1
        const val IMAGE = 2

        /**
         * Matches a newline, a space, three or more dashes and a newline, so a dash line with no
         * leading space is not treated as a rule.
         */
        private val LINE_PATTERN = Pattern.compile("(\\n -{3,}\\n)")
        private val IMAGE_PATTERN = Pattern.compile("(!\\[([\\s\\S]*?)\\]\\((.*?)\\))")
        private val DIFFERENT_LINK_PATTERN = Pattern.compile("(\\[([\\s\\S]*?)\\]\\((.*?)\\))")
        private val LINK_PATTERN = Pattern.compile("(<a>(.*?)</a>)")
        /**
         * Group 1 is the whole "**text**" and group 3 is the inner text, which may not contain an
         * asterisk. The optional leading non-asterisk character sits outside group 1, so it is
         * kept when group 1 is replaced.
         */
        private val BOLD_PATTERN = Pattern.compile("[^*]?(([*])\\2([^*]*?)\\2\\2)")
        /**
         * Group 1 is "*text*" with at least one non-asterisk character inside, so "**" alone never
         * matches.
         */
        private val ITALIC_PATTERN = Pattern.compile("[^*]?(([*])([^*]+?)\\2)")
        /**
         * Group 1 is "~~text~~"; the inner text may be empty, so "~~~~" matches and is simply
         * removed.
         */
        private val DELETE_PATTERN = Pattern.compile("[^~]?((~{2})([^~]*?)\\2)")
        /**
         * DOTALL lets each of the three captured parts span line breaks.
         */
        private val DETAIL_PATTERN =
            Pattern.compile("(<details>(.*?)<summary>(.*?)</summary>(.*?)</details>)", Pattern.DOTALL)

        /**
         * Makes two passes: first it cuts on rule lines, then it cuts every non-rule piece on
         * image markup. Rule pieces pass through untouched, and their content keeps the
         * surrounding newlines. Empty input ends up as an empty list, because the single empty
         * DEFAULT piece produced by the first cut is then skipped.
         */
        fun splitContentToList(str: String): List<MarkDownContent> {
            val contentList = ArrayList<MarkDownContent>()
            val lineList = cutContentWithType(str, LINE_PATTERN, LINE)
            for (i in lineList.indices) {
                val type = lineList[i].type
                val content = lineList[i].content
                if (type == LINE) {
                    contentList.add(lineList[i])
                } else if (!TextUtils.isEmpty(content)) {
                    val imageList = cutContentWithType(content, IMAGE_PATTERN, IMAGE)
                    for (j in imageList.indices) {
                        contentList.add(imageList[j])
                    }
                }
            }
            return contentList
        }

        /**
         * Returns the pieces in source order, with each match of group 1 tagged with the given
         * type and the text around it tagged DEFAULT. For example, "a\n ---\nb" with the rule
         * pattern gives DEFAULT "a", LINE "\n ---\n" and DEFAULT "b".
         */
        fun cutContentWithType(
            ssb: String,
            pattern: Pattern,
            type: Int
        ): List<MarkDownContent> {
            var last = 0
            val contentList = ArrayList<MarkDownContent>()
            var find = false
            val pat = pattern.matcher(ssb)
            while (pat.find()) {
                find = true
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "cutContentWithType start = $start，end = $end")
                // Only non-empty gaps become entries, so two adjacent matches produce no empty
                // DEFAULT piece between them.
                if (last < start) {
                    val content = ssb.substring(last, start)
                    val markDownContent = MarkDownContent()
                    markDownContent.type = DEFAULT
                    markDownContent.content = content
                    contentList.add(markDownContent)
                }
                val typeContent = ssb.substring(start, end)
                val markDownContent = MarkDownContent()
                markDownContent.type = type
                markDownContent.content = typeContent
                contentList.add(markDownContent)
                last = end
            }

            // Here the whole input becomes a single DEFAULT entry, even when it is empty.
            if (!find) {  // 不含匹配内容的情况下
                val markDownContent = MarkDownContent()
                markDownContent.type = DEFAULT
                markDownContent.content = ssb
                contentList.add(markDownContent)
                return contentList
            }

            // Adds the text after the last match; nothing is added when a match ends the string.
            if (last < ssb.length) {
                val content = ssb.substring(last, ssb.length)
                val markDownContent = MarkDownContent()
                markDownContent.type = DEFAULT
                markDownContent.content = content
                contentList.add(markDownContent)
            }
            return contentList
        }

        /**
         * Rewrites one bold match per call and then recurses, so the recursion depth equals the
         * number of bold runs. For example, "a **b** c" becomes "a b c" with a bold span over "b".
         */
        fun setBold(context: Context, ssb: Spannable) {
            // The cast throws ClassCastException if the caller passes any Spannable other than a
            // SpannableStringBuilder.
            val builder = ssb as SpannableStringBuilder
            var find = false
            val pat = BOLD_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "setBold start = $start，end = $end")
                // When the bounds check fails, find is reset and the loop moves to the next match.
                // A later valid match sets find back to true.
                if (!checkInCode(builder, start, end)) {
                    YLog.d(TAG, "setBold continue start = $start，end = $end，length = ${builder.length}")
                    find = false
                    continue
                }
                // SpannableStringBuilder.subSequence returns a SpannableStringBuilder, so the cast
                // holds and spans already applied inside the inner text are kept.
                val content = builder.subSequence(pat.start(3), pat.end(3)) as SpannableStringBuilder
                YLog.d(TAG, "setBold content$content")
                // The matcher keeps the offsets it recorded before the delete, so start(1) still
                // points at where the markup began.
                builder.delete(pat.start(1), pat.end(1))
                builder.insert(pat.start(1), newBold(content))
                // The edit shifts every later offset, so the loop stops and the recursive call
                // starts a new matcher on the changed text.
                break
            }
            // Each rewrite removes four asterisks and inserts none, so the recursion always ends.
            if (find) {
                setBold(context, builder)
            }
        }

        /**
         * The span covers the whole copy and is exclusive at both ends, so text typed next to it
         * does not turn bold.
         */
        private fun newBold(str: CharSequence): SpannableStringBuilder {
            val builder = SpannableStringBuilder(str)
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        /**
         * This must run after setBold for double asterisks to become bold. On "**b**" this pattern
         * matches "*b*" starting at index 1, which leaves "*b*" with italic "b", and the next pass
         * strips the remaining pair. The result is italic "b" and no bold.
         */
        fun setItalic(context: Context, ssb: Spannable) {
            val builder = ssb as SpannableStringBuilder
            YLog.d(TAG, "setItalic builder = $builder")
            var find = false
            val pat = ITALIC_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "setItalic start = $start，end = $end")
                if (!checkInCode(builder, start, end)) {
                    YLog.d(TAG, "setItalic continue start = $start，end = $end，length = ${builder.length}")
                    find = false
                    continue
                }

                val content = builder.subSequence(pat.start(3), pat.end(3)) as SpannableStringBuilder
                YLog.d(TAG, "setItalic content$content")
                builder.delete(pat.start(1), pat.end(1))
                builder.insert(pat.start(1), newItalic(content))
                break
            }
            if (find) {
                setItalic(context, builder)
            }
        }

        private fun newItalic(str: CharSequence): SpannableStringBuilder {
            val builder = SpannableStringBuilder(str)
            builder.setSpan(
                StyleSpan(Typeface.ITALIC),
                0,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        /**
         * Works the same way as setBold, with two tildes on each side, and removes four tildes per
         * pass.
         */
        fun setDelete(context: Context, ssb: Spannable) {
            val builder = ssb as SpannableStringBuilder
            YLog.d(TAG, "setDelete builder = $builder")
            var find = false
            val pat = DELETE_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "setDelete start = $start，end = $end")
                if (!checkInCode(builder, start, end)) {
                    YLog.d(TAG, "setDelete continue start = $start，end = $end，length = ${builder.length}")
                    find = false
                    continue
                }
                val content = builder.subSequence(pat.start(3), pat.end(3)) as SpannableStringBuilder
                YLog.d(TAG, "setDelete content$content")
                builder.delete(pat.start(1), pat.end(1))
                builder.insert(pat.start(1), newDelete(content))
                break
            }
            if (find) {
                setDelete(context, builder)
            }
        }

        private fun newDelete(str: CharSequence): SpannableStringBuilder {
            val builder = SpannableStringBuilder(str)
            builder.setSpan(StrikethroughSpan(), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }

        /**
         * Handles "<a>text</a>", where the same inner text is used both as the visible label and
         * as the click target passed to YLURLSpan.
         */
        fun setLink(
            context: Context,
            ssb: Spannable,
            linkTextColor: Int,
            lsnr: YLSpanClickListener?
        ) {
            val builder = ssb as SpannableStringBuilder
            var find = false
            val pat = LINK_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "setLink start = $start，end = $end")
                if (!checkInCode(builder, start, end)) {
                    YLog.d(TAG, "setLink continue start = $start，end = $end，length = ${builder.length}")
                    find = false
                    continue
                }
                val url = builder.subSequence(pat.start(2), pat.end(2)) as SpannableStringBuilder
                YLog.d(TAG, "setLink content$url")
                builder.delete(pat.start(1), pat.end(1))
                builder.insert(pat.start(1), newLink(url, url, linkTextColor, lsnr))
                break
            }
            if (find) {
                setLink(context, builder, linkTextColor, lsnr)
            }
        }

        /**
         * The zero-width space is appended after setSpan, so it lies outside the exclusive span
         * and is not part of the link.
         */
        private fun newLink(
            linkUrl: CharSequence,
            clickUrl: CharSequence,
            color: Int,
            lsnr: YLSpanClickListener?
        ): SpannableStringBuilder {
            val stringBuilder = SpannableStringBuilder(linkUrl)
            stringBuilder.setSpan(
                YLURLSpan(
                    linkUrl.toString(),
                    clickUrl.toString(),
                    color,
                    lsnr as YLURLSpan.OnUrlSpanListener?
                ),
                0,
                linkUrl.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 链接后追加零宽空格
            stringBuilder.append("\u200b")
            return stringBuilder
        }

        /**
         * Handles "[label](url)". If this runs before clearImage, "![a](b)" matches from "[" and
         * becomes "!" followed by a link "a", so images should be cleared first.
         */
        fun setTextLink(
            context: Context,
            ssb: Spannable,
            linkTextColor: Int,
            lsnr: YLSpanClickListener?
        ) {
            val builder = ssb as SpannableStringBuilder
            var find = false
            val pat = DIFFERENT_LINK_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "setTextLink start = $start，end = $end")
                if (!checkInCode(builder, start, end)) {
                    YLog.d(TAG, "setTextLink continue start = $start，end = $end，length = ${builder.length}")
                    find = false
                    continue
                }
                val linkUrl = builder.subSequence(pat.start(2), pat.end(2)) as SpannableStringBuilder
                val clickUrl = builder.subSequence(pat.start(3), pat.end(3)) as SpannableStringBuilder
                YLog.d(TAG, "setTextLink url$linkUrl，clickUrl$clickUrl")
                builder.delete(pat.start(1), pat.end(1))
                // An empty url yields the bare label with no span and no trailing zero-width
                // space.
                if (TextUtils.isEmpty(clickUrl)) {
                    builder.insert(pat.start(1), linkUrl)
                } else {
                    builder.insert(
                        pat.start(1), newLink(linkUrl, clickUrl, linkTextColor, lsnr)
                    )
                }
                break
            }
            if (find) {
                setTextLink(context, builder, linkTextColor, lsnr)
            }
        }

        /**
         * Flattens a details block into plain text with no separators, in the order
         * text-before-summary, summary, then body. For example,
         * "<details>x<summary>S</summary>D</details>" becomes "xSD".
         */
        fun extractDetailSummary(context: Context, ssb: Spannable) {
            val builder = ssb as SpannableStringBuilder
            var find = false
            val pat = DETAIL_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "extractDetailSummary start = $start，end = $end")
                if (!checkInCode(builder, start, end)) {
                    YLog.d(
                        TAG,
                        "extractDetailSummary continue start = $start，end = $end，length = ${builder.length}"
                    )
                    find = false
                    continue
                }
                val before = builder.subSequence(pat.start(2), pat.end(2)) as SpannableStringBuilder
                val summary = builder.subSequence(pat.start(3), pat.end(3)) as SpannableStringBuilder
                val detail = builder.subSequence(pat.start(4), pat.end(4)) as SpannableStringBuilder
                // The string template calls toString on each part, so any spans inside the block
                // are dropped from the inserted text.
                val content = "${before}${summary}${detail}"
                YLog.d(TAG, "extractDetailSummary content$content")
                builder.delete(pat.start(1), pat.end(1))
                builder.insert(pat.start(1), content)
                // Each pass removes one closing details tag, so the recursion ends.
                break
            }
            if (find) {
                extractDetailSummary(context, builder)
            }
        }

        /**
         * Removes every "![alt](src)" markup completely, and neither the alt text nor the source
         * is kept.
         */
        fun clearImage(context: Context, ssb: Spannable) {
            val builder = ssb as SpannableStringBuilder
            var find = false
            val pat = IMAGE_PATTERN.matcher(builder)
            while (pat.find()) {
                find = true
                // 获取第一步匹配到的字符串
                val start = pat.start(1)
                val end = pat.end(1)
                YLog.d(TAG, "clearImage start = $start，end = $end")
                if (!checkInCode(builder, start, end)) {
                    YLog.d(TAG, "clearImage continue start = $start，end = $end，length = ${builder.length}")
                    find = false
                    continue
                }
                builder.delete(pat.start(1), pat.end(1))
                builder.insert(pat.start(1), "")
                break
            }
            if (find) {
                clearImage(context, builder)
            }
        }

        // 检查start，end是否在区间内
        private fun checkInCode(builder: SpannableStringBuilder, start: Int, end: Int): Boolean {
            // Returns false only when an offset lies past the end of the builder, and callers then
            // skip that match.
            return !(start > builder.length ||  end > builder.length)
        }
    }


}

/*
 * Builds the text for chat search results: message text with its matches coloured, message text
 * cut to start near the first match, and file names shortened around the match. All three size
 * their output by getLineMaxNumber, a rough count of the characters that fit on one line. Search
 * terms pass through escapeExprSpecialWord so that they are matched literally and
 * case-insensitively. "···" marks each place where text was cut.
 */
package com.lanvilio.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvilio.base.AppWrapper
import com.lanvilio.im.core.R
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.search.MatchContentEntity
import java.util.regex.Pattern
import kotlin.math.roundToInt

object ChatSearchTool {

    private const val START_POINT_LENGTH = 3 // 悬浮起始点的位置
    private const val END_POINT_LENGTH = 6 // 悬浮末尾的长度
    /**
     * Caps how many match entities setHighlight colours.
     */
    const val MAX_MATCH_SIZE = 5 // 聊天搜索最大的预览匹配项数量

    @JvmStatic
    fun setHighlight(
        textView: TextView,
        content: String?,
        matchContentEntity: List<MatchContentEntity>?
    ) {
        val realContent = content ?: ""
        val spannableStringBuilder = SpannableStringBuilder(realContent)
        if (matchContentEntity != null && matchContentEntity.size > 0) {
            val subList = matchContentEntity.subList(0, Math.min(MAX_MATCH_SIZE, matchContentEntity.size))
            val lineMaxNumber = getLineMaxNumber(textView)
            // Each entity's term list is cut once the running total of term lengths reaches the
            // line estimate, and the term that crossed the limit is kept. Example: with a limit of
            // 10 and term lengths 4, 4, 4, the totals are 4, 8, 12, so subSize is 2 and all three
            // terms are kept. If the total never reaches the limit, the whole list is kept.
            subList.forEachIndexed() { _: Int, match ->
                val matchContentList = match.matchContentList
                var subSize = matchContentList.size
                var numberCount = 0
                for ((index, matchContent) in match.matchContentList.withIndex()) {
                    numberCount += matchContent.length
                    if (numberCount >= lineMaxNumber) {
                        subSize = index
                        break
                    }
                }
                match.matchContentList.subList(0, Math.min(subSize + 1, match.matchContentList.size))
                    .forEachIndexed { matchIndex: Int, matchName: String ->
                        val rContent = escapeExprSpecialWord(matchName)
                        val pattern = Pattern.compile(rContent, Pattern.CASE_INSENSITIVE)
                        var matcher = pattern.matcher(realContent)
                        if (matcher.find()) {
                            // Colours occurrences in order and stops after the first one that ends
                            // at or past the line estimate; later occurrences stay uncoloured.
                            do {
                                val start = matcher.start(0)
                                val end = matcher.end(0)
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            textView.context,
                                            R.color.com_blue_6
                                        )
                                    ),
                                    start,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            } while (end < lineMaxNumber && matcher.find()
                            )
                        }
                    }
            }
        }
        textView.text = spannableStringBuilder
    }

    @JvmStatic
    fun getMsgContent(
        textView: TextView,
        content: String?,
        matchContentEntity: List<MatchContentEntity>?): String? {
        //默认展示全部内容
        var finalContent: String? = content ?: return content
        //但是如果有匹配内容，则展示一条从匹配首项开始后的长度
        if (!matchContentEntity.isNullOrEmpty() && !matchContentEntity[0].matchContentList.isNullOrEmpty()){
            val lineMaxNumber = getLineMaxNumber(textView)
            val rContent = escapeExprSpecialWord(matchContentEntity[0].matchContentList[0])
            val pattern = Pattern.compile(rContent, Pattern.CASE_INSENSITIVE)
            // Only the first term of the first entity is searched; if it is not found, the full
            // content is returned unchanged.
            val matcher = pattern.matcher(content!!)
            // Example: content length 50, term found at 40, line estimate 20. Then 10 characters
            // remain, 13 < 20, and padding = 20 - 10 - 6 - 3 = 1, so start becomes 39 and the
            // result is "···" plus the last 11 characters. A negative padding is undone by min, so
            // start never moves past the match.
            if (matcher.find()) {
                var start = matcher.start(0)
                // 整句句首开始长度，用来比较判断是否换行时起始点前的空余位置是否需要填充
                val contentLengthFromStart = content.length - start
                if (contentLengthFromStart + START_POINT_LENGTH < lineMaxNumber) {
                    // 此时需要向前移动，
                    // 移动的量为 行最大宽度 - 句首开始长度 - END_POINT_LENGTH - START_POINT_LENGTH
                    val padding = lineMaxNumber - contentLengthFromStart - END_POINT_LENGTH - START_POINT_LENGTH
                    start = Math.min(start, Math.max(0, start - padding))
                }
                val startPointAdd = if (start > 0) "···" else ""
                finalContent = startPointAdd + content.substring(start, content.length)
            }
        }
        return finalContent
    }

    @JvmStatic
    fun getFileName(
        fileEntity: FileEntity?,
        matchContentEntity: List<MatchContentEntity>?,
        lineMaxNumber: Int
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        if (fileEntity == null) {
            return spannableStringBuilder
        }
        val name = fileEntity.name

        // 因为文件名称中存在可能出现多个点，比如"xxx.………….ext"，so找到最后一个点的所在即可判断出文件是xxx.ext格式
        var realFileName = name
        // A dot at index 0 does not count as an extension separator, so a name such as ".config"
        // keeps its dot.
        val headNameIndex = realFileName.lastIndexOf(".")
        if (headNameIndex > 0) {
            realFileName = realFileName.substring(0, headNameIndex)
        }

        // 文件省略之后的最大展示长度，这里去掉后缀的长度
        val maxNumber = lineMaxNumber - fileEntity.ext.length
        // 总体的展示长度，在其之外展示省略号，且对匹配到的字体变色，需要考虑到 开始省略号 结束省略号
        val remainderMaxNumber = maxNumber - START_POINT_LENGTH - START_POINT_LENGTH
        var matchFileName = ""
        var innerIndex = 0
        if (!matchContentEntity.isNullOrEmpty() && !matchContentEntity[0].matchContentList.isNullOrEmpty()) {
            matchFileName = escapeExprSpecialWord(matchContentEntity[0].matchContentList[0]).toString()
            val pattern = Pattern.compile(matchFileName, Pattern.CASE_INSENSITIVE)
            var matcher = pattern.matcher(realFileName)
            // Position of the first match in the name without its extension; 0 when there is no
            // term or no match.
            innerIndex = if (matcher.find()) matcher.start(0) else 0
        }
        // 平均每个字符的展示长度，这里要考虑字体粗体大小等原因，暂定是2
        val averageShowLength = 2
        // The length comes from the escaped term, so each escaped regex character adds one to it.
        val matchLength = matchFileName.length
        val length = Math.max(1, (remainderMaxNumber - matchLength) / averageShowLength)
        // x steps back from the match by (maxNumber - matchLength) rounded down to a multiple of
        // length, clamped to 0..name length; y is x plus maxNumber, capped at the name length.
        // Example: line estimate 30, extension length 3, and a 6-character term at 30 in a
        // 40-character name. Then maxNumber is 27, remainderMaxNumber 21, length 7, x = 30 - 7*3 =
        // 9 and y = 36.
        val x = realFileName.length.coerceAtMost(
            0.coerceAtLeast(innerIndex - length * ((maxNumber - matchLength) / length))
        )
        val y = realFileName.length.coerceAtMost(maxNumber + x)
        val isAll = y == realFileName.length
        val sub = realFileName.substring(x, y)
        val head = if (x > 0) "···" else ""
        spannableStringBuilder.append(head + sub)
        // The trailing marker is added only when the name was cut before its end; the extension is
        // always appended in full.
        if (!isAll) spannableStringBuilder.append("···")
        spannableStringBuilder.append(fileEntity.ext)
        return spannableStringBuilder
    }

    @JvmStatic
    fun escapeExprSpecialWord(keyword: String?): String? {
        var rContent = keyword
        if (keyword != null && keyword.isNotEmpty()) {
            // Backslash is escaped first, so the backslashes added for later characters are not
            // escaped again; for example a.b becomes a\.b. Null or empty input is returned
            // unchanged.
            val fbsArr = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
            for (key in fbsArr) {
                if (keyword.contains(key)) {
                    rContent = rContent?.replace(key, "\\$key")
                }
            }
        }
        return rContent
    }

    @JvmStatic
    fun getLineMaxNumber(textView: TextView?): Int {
        textView ?: return 0
        val metrics = AppWrapper.getResources().displayMetrics
        // Screen width in pixels divided by text size in pixels, rounded: 1080 / 42 ≈ 25.7 gives
        // 26. This uses the full display width, not the view's own width, and a null view gives 0.
        return (metrics.widthPixels / textView.textSize).roundToInt()
    }

}

/*
 * Splits a file name into a body and a tail for a middle-ellipsis text view, so the extension and
 * the two characters before it stay visible when the body is shortened. Without an extension, the
 * whole name is shown with its end truncated.
 */
package com.lanvilio.call.chat.tool

import android.text.TextUtils
import com.lanvilio.base.view.textview.MiddleEllipseTextView
import com.lanvilio.ylservice.chat.bean.FileEntity

internal class MeetingFileParseTool {
    companion object {
        const val TAG = "FileParseTool"
        private const val ELLIPSIS_PREFIX_LENGTH = 2 //文件名省略前缀长度

        fun setFileName(
            textViewName: MiddleEllipseTextView?, fileEntity: FileEntity?, fileName: String?
        ) {
            // 将文件名信息拆分出来：接口给出的为x.mp4 转换后为 x(后缀名)
            if (textViewName == null || fileName == null) return
            var fn = fileName // 文件名
            var postfix: String? = fileEntity?.ext // 后缀名
            if (postfix == null || TextUtils.isEmpty(postfix)) {
                // 防止异常导致文件名没有展示出来
                textViewName.setText(fn, TextUtils.TruncateAt.END) // 省略尾
                return
            }

            var i = fn.lastIndexOf(postfix) // 如果存在相同后缀名，优先选择最后的位置
            if (i != -1) {
                fn = fn.substring(0, i) // 获取前面的文件名
                // For "report.mp4" with ext "mp4", i is 7 and fn is "report.", so s is 5; the text
                // becomes "repor" and the tail becomes "t.mp4".
                val s = i - ELLIPSIS_PREFIX_LENGTH // 截取后缀的前两位之后
                // Requiring s above zero leaves at least one character in the body, so "a.mp4"
                // keeps "a." as the body.
                if (s > 0 && s < fn.length) { // 确认后缀名前两位存在
                    val other = fn.substring(s)
                    postfix = other + postfix // 文件名的省略内容需要添加到后缀名前去
                    fn = fn.substring(0, s) // 本来的文件名也要进行省略部分的截取，只保留前面的部分
                }
            }
            textViewName.setText(fn, postfix)
        }
    }
}

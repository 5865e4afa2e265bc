/*
 * Builds the text for a MiddleEllipseTextView from a file name: a leading part and a tail that
 * holds the extension plus two preceding characters, so the tail stays visible when the name is
 * shortened. With no extension the name is truncated at the end, and a message whose permission
 * disallows checking shows the whole name with an empty tail.
 */
package com.lanvilio.utils

import android.text.TextUtils
import com.lanvilio.base.view.textview.MiddleEllipseTextView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

class FileParseTool {
    companion object {
        const val TAG = "FileParseTool"
        private const val ELLIPSIS_PREFIX_LENGTH = 2

        /**
         * 设置文件名时保留后缀名
         *
         * @param textView textView
         * @param str 文件名
         */
        fun setFileName(textView: MiddleEllipseTextView?, msg: ChatMessageEntity?, str: String?) {
            if (textView == null || str == null) {
                return
            }
            //后缀名
            var ext = msg?.file?.ext
            if (ext == null || TextUtils.isEmpty(ext)) {
                textView.setText(str, TextUtils.TruncateAt.END)
                return
            }
            if (msg?.permission != null && msg?.permission?.isAllowCheck == false) {
                textView.setText(str, "")
                return
            }
            var fileName = str
            // Example with ext "pdf" and str "report_v2.pdf": index is 10, so fileName becomes
            // "report_v2.". Then o is 8, so the tail becomes "2.pdf" and the leading part becomes
            // "report_v". If ext does not occur in str, the whole str is the leading part and ext
            // is still shown as the tail.
            val index = fileName.lastIndexOf(ext)
            if (index != -1) {
                fileName = fileName.substring(0, index)
                val o = index - ELLIPSIS_PREFIX_LENGTH
                // A name with two or fewer characters before the extension is not split further.
                if (o > 0 && o < fileName.length) {
                    val startStr = fileName.substring(o)
                    ext = "$startStr$ext"
                    fileName = fileName.substring(0, o)
                }
            }
            textView.setText(fileName, ext)
        }
    }
}

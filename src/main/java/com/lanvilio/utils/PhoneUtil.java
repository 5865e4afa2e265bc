/*
 * Formats meeting numbers as digit groups of three, four and then the rest, separated by spaces.
 * For example, "800233345" becomes "800 2333 45". The setMeetingNumberBlank overloads share one
 * grouping loop and differ in how they read the text and where they put the cursor. Each writes
 * back only when the formatted text differs from what is shown, so a repeat call on formatted text
 * changes nothing. getFormatNumber groups plain strings and passes IPv4 addresses (checked by
 * isIp) through unchanged, and removeBlank strips every space instead.
 */
package com.lanvilio.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanvilio.ylservice.config.GeneralConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {

    /**
     * 设置本地计算得出的会议号码，自动进行空格处理
     *
     * @param editText EditText
     * @param source   Editable source
     * @param start    int start
     * @param before   int before
     * @param count    int count
     */
    public static void setMeetingNumberBlank(EditText editText, CharSequence source, int start, int before, int count) {
        if (editText == null || source == null || source.length() == 0) {
            return;
        }
        // index starts at start, the offset where the change began, and is moved below so the
        // cursor lands after the typed or deleted character.
        int index = start;
        StringBuilder strBuffer = new StringBuilder();
        int mLength = source.length();
        // Spaces are dropped except at input offsets 3 and 8. When the output reaches 4 or 9
        // characters without ending in a space, a space goes before the last character. For
        // example, "8002" becomes "800 2", while a typed "800 2" keeps its own space and gets no
        // second one.
        for (int i = 0; i < mLength; i++) {
            if (i != 3 && i != 8 && source.charAt(i) == ' ') {      // 删掉输入的空格
                continue;
            }
            strBuffer.append(source.charAt(i));     // 获取最新输入的会议号（因为系统默认会自己添加输入的字符）
            if (strBuffer.length() == 4 || strBuffer.length() == 9) {   // 手动添加空格处理
                if (strBuffer.charAt(strBuffer.length() - 1) != ' ') {
                    strBuffer.insert(strBuffer.length() - 1, ' ');
                }
            }
        }
        /**
         * 光标处理，占时处理方式不佳，待优化
         */
        if (!strBuffer.toString().equals(source.toString())) {
            // Typing '2' after "800" gives start 3 and before 0, and the formatted "800 2" has a
            // space at 3, so index goes 3 → 4 → 5, just after the '2'.
            index++;
            // If start lies beyond the formatted text, nothing is written back and the raw text
            // stays.
            if (start >= strBuffer.length()) {
                return;
            }
            if (strBuffer.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // before == 1 means one character was removed, so the earlier increment is undone.
                if (before == 1) {
                    index--;
                }
            }
            editText.setText(strBuffer.toString());
            editText.setSelection(index);
        }
    }

    /**
     * 自动进行空格处理
     *
     * @param editText e
     */
    public static void setMeetingNumberBlank(EditText editText) throws RuntimeException {
        if (editText == null) {
            return;
        }
        String number = editText.getText().toString();
        // Every space is stripped first, so the offset 3/8 exception in the loop never applies
        // here.
        number = number.replace(" ", "");
        if (number.length() == 0) {
            editText.getText().clear();
            return;
        }

        StringBuilder strBuffer = new StringBuilder();
        int mLength = number.length();
        for (int i = 0; i < mLength; i++) {
            if (i != 3 && i != 8 && number.charAt(i) == ' ') {      // 删掉输入的空格
                continue;
            }
            strBuffer.append(number.charAt(i));     // 获取最新输入的会议号（因为系统默认会自己添加输入的字符）
            if (strBuffer.length() == 4 || strBuffer.length() == 9) {   // 手动添加空格处理
                if (strBuffer.charAt(strBuffer.length() - 1) != ' ') {
                    strBuffer.insert(strBuffer.length() - 1, ' ');
                }
            }
        }

        // The formatted text is run through each of the field's InputFilters as if typed into an
        // empty field. If any filter changes it, for example a length limit too short for the
        // added spaces, a RuntimeException is thrown and the field is left as it was.
        if (!strBuffer.toString().equals(editText.getText().toString()) && editText.getEditableText() != null) {
            InputFilter[] filters = editText.getEditableText().getFilters();
            CharSequence charSequence = strBuffer;
            for (InputFilter f : filters) {
                Spanned dest = new SpannedString("");
                CharSequence cs = f.filter(charSequence, 0, charSequence.length(), dest, 0, 0);
                // A null result from an InputFilter means it accepts the text unchanged.
                if (cs != null) {
                    charSequence = cs;
                }
            }
            if (!strBuffer.toString().equals(charSequence.toString())) {
                throw new RuntimeException("EditText Filters lead to not support of using this");
            }
            Editable editable = editText.getText();
            if (editable != null) {
                editable.replace(0, editable.length(), strBuffer.toString(), 0, strBuffer.toString().length());
                // The whole content is replaced, and the cursor always ends up at the end of the
                // text.
                editText.setSelection(strBuffer.length());
            }
        }
    }

    public static void setMeetingNumberBlank(EditText editText, CharSequence source) {
        if (editText == null || source == null || source.length() == 0 || source.toString() == null) {
            return;
        }
        String number = source.toString().trim();
        // The cursor offset is read before the rewrite, and indexAdd counts a space inserted just
        // before the character the cursor follows.
        int selectionIndex = editText.getSelectionEnd();

        int indexAdd = 0;
        StringBuilder strBuffer = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i != 3 && i != 8 && number.charAt(i) == ' ') {      // 删掉输入的空格
                continue;
            }
            strBuffer.append(number.charAt(i));     // 获取最新输入的会议号（因为系统默认会自己添加输入的字符）
            if (strBuffer.length() == 4 || strBuffer.length() == 9) {   // 手动添加空格处理
                if (strBuffer.charAt(strBuffer.length() - 1) != ' ') {
                    // Example: the field holds "8002" with the cursor at 4. At i = 3 a space goes
                    // in before '2', and since i + 1 == 4 the cursor moves to 5, after "800 2".
                    if (i + 1 == selectionIndex) {
                        indexAdd++;
                    }
                    strBuffer.insert(strBuffer.length() - 1, ' ');
                }
            }
        }
        // source is compared untrimmed, so leading or trailing spaces alone cause a rewrite.
        if (!strBuffer.toString().equals(source.toString())) {
            Editable editable = editText.getText();
            if (editable != null) {
                editable.replace(0, editable.length(), strBuffer.toString());
                editText.setSelection(Math.max(0, Math.min(selectionIndex + indexAdd, editable.length())));
            }
        }
    }

    /*
     * 格式化显示号码
     * 如8002显示“800 2”，8002333显示“800 2333”
     */
    public static String getFormatNumber(String text) {
        // With formatting turned off in GeneralConfig, the input is returned as is, null included;
        // with it on, null or empty input gives null.
        if(!GeneralConfig.isFormatNumber()){
            return text;
        }
        if (text == null || text.length() == 0) {
            return null;
        }
        if (isIp(text)) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        // Spaces go before input offsets 3 and 7: "8002" gives "800 2" and "8002333" gives "800
        // 2333".
        for (int i = 0; i < text.length(); i++) {
            if (i == 3 || i == 7) {
                result.append(" ");
            }
            result.append(text.charAt(i));
        }
        return result.toString();
    }

    public static boolean isIp(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) return false;
        String regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(ipAddress);
        return matcher.matches();
    }

    /**
     * Removes every space from source and writes it back only if that changed it. The cursor keeps
     * its old offset, clamped to the new length.
     */
    public static void removeBlank(EditText editText, CharSequence source) {
        if (editText == null || source == null || source.length() == 0 || source.toString() == null) {
            return;
        }
        String number = source.toString();
        number = number.trim();
        int selectionIndex = editText.getSelectionEnd();
        int indexAdd = 0;
        StringBuilder strBuffer = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(i) == ' ') {      // 删掉输入的空格
                continue;
            }
            strBuffer.append(number.charAt(i));
        }
        if (!strBuffer.toString().equals(source.toString())) {
            Editable editable = editText.getText();
            if (editable != null) {
                editable.replace(0, editable.length(), strBuffer.toString());
                editText.setSelection(Math.max(0, Math.min(selectionIndex + indexAdd, editable.length())));
            }
        }
    }

    /**
     * 设置会议号码，自动进行空格处理
     *
     * @param editText EditText
     * @param keyCode  上一次的光标位置
     */
    public static void setMeetingNumberBlank(EditText editText, int keyCode) throws RuntimeException {
        if (editText == null) {
            return;
        }
        //先获取光标，再取出输入的数字
        if (!TextUtils.equals((CharSequence) editText.getTag(1073741823), editText.getText().toString())) {
            StringBuffer mInputStr = new StringBuffer(editText.getText().toString());
            int cursorPos = editText.getSelectionStart();
            // keyCode is compared as the previous cursor offset. Moving from 3 to 4 or from 8 to 9
            // means a digit was typed at a group boundary, so the cursor skips the space the
            // regrouping adds.
            if ((keyCode == 3 && cursorPos == 4) || (keyCode == 8 && cursorPos == 9)) {
                cursorPos += 1;
            } else if (keyCode == 4 && cursorPos == 3) {
                mInputStr.deleteCharAt(2);
                cursorPos -= 1;
            } else if (keyCode == 9 && cursorPos == 8) {
                mInputStr.deleteCharAt(7);
                cursorPos -= 1;
            }
            String inputStr = mInputStr.toString();
            String number = inputStr.replace(" ", "");
            if (number.length() == 0) {
                editText.getText().clear();
                return;
            }
            StringBuilder strBuffer = new StringBuilder();
            int mLength = number.length();
            for (int i = 0; i < mLength; i++) {
                if (i != 3 && i != 8 && number.charAt(i) == ' ') {      // 删掉输入的空格
                    continue;
                }
                strBuffer.append(number.charAt(i));     // 获取最新输入的会议号（因为系统默认会自己添加输入的字符）
                if (strBuffer.length() == 4 || strBuffer.length() == 9) {   // 手动添加空格处理
                    if (strBuffer.charAt(strBuffer.length() - 1) != ' ') {
                        strBuffer.insert(strBuffer.length() - 1, ' ');
                    }
                }
            }

            // The cursor is clamped to the new length when it is written back.
            if (!strBuffer.toString().equals(editText.getText().toString())) {
                Editable editableText = editText.getEditableText();
                if (editableText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        //先记录格式化后的文本，避免重复处理
                        editText.setTag(1073741823, strBuffer.toString());
                        editable.replace(0, editable.length(), strBuffer.toString(), 0, strBuffer.toString().length());
                        //设置光标移至新的位置
                        editText.setSelection(cursorPos > editable.length() ? editable.length() : cursorPos);
                    }
                }
            }
        }
    }
}

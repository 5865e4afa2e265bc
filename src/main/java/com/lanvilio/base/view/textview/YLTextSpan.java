/*
 * Draws a replacement string in place of the characters a span covers, sized to that string's
 * measured width.
 */
package com.lanvilio.base.view.textview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

public class YLTextSpan extends ReplacementSpan {
    /**
     * Empty or null means the span takes no width and draws nothing.
     */
    private String mText; //span中需要替换到String,比如文字，emoji表情等
    private int length; //span的长度
    public YLTextSpan(String str,int length){
        mText = str;
        this.length = length;

    }

    //获取span的长度
    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {

        if(!TextUtils.isEmpty(mText)){
            // Width is the replacement's measured width, independent of the covered text, so the
            // line wraps around what is drawn.
            return (int) paint.measureText(mText, 0, mText.length());
        }
        return 0;
    }

    public int getLength(){
        if(!TextUtils.isEmpty(mText)){
            // Stored length minus the replacement length; e.g. length 10 with "abc" gives 7.
            return length - mText.length();
        }else{
            return length;
        }
    }
    //span的绘制
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        if (!TextUtils.isEmpty(mText)) {
            // save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();
            // Shifts the baseline so the text's descent meets the line bottom; e.g. bottom 40,
            // baseline 32, descent 6 moves it down by 2.
            int transY = bottom - y -  paint.getFontMetricsInt().descent;
            canvas.translate(0, transY);
            canvas.drawText(mText, 0 , mText.length(), x , y, paint);
            canvas.restore();
        }
    }

}

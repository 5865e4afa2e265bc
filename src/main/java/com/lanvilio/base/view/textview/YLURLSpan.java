/*
 * A clickable link span that draws in a chosen color with no underline. On tap it passes a
 * normalized URL to a listener, or falls back to the platform URLSpan behavior. It can be written
 * to a Parcel, and the display text can differ from the URL that is opened.
 */
package com.lanvilio.base.view.textview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import java.util.regex.Pattern;

/**
 * 匹配地址颜色
 */
public class YLURLSpan extends URLSpan implements YLClickableSpanInterface {

    public static final Pattern PATTERN = Pattern.compile("(http://|https://|www\\.)[-a-zA-Z0-9!\"#$%&'\\(\\)*+,./:;=?\\\\^_{|}~]*(?<![.,;!?(){}\"'])");

    private int mColor;
    private String mClickUrl;
    private OnUrlSpanListener mSpanClickListener;

    public YLURLSpan(String url, int color, OnUrlSpanListener listener) {
        this(url, url, color, listener);
    }

    /**
     * The title goes to URLSpan as its URL, while mClickUrl is what getURL later returns.
     */
    public YLURLSpan(String title, String clickUrl, int color, OnUrlSpanListener listener) {
        super(title);
        mClickUrl = clickUrl;
        mColor = color;
        mSpanClickListener = listener;
    }

    /**
     * Must read in the same order that writeToParcel writes: superclass data, then color, then
     * click URL. The listener is not parceled, so a restored span uses super.onClick when tapped.
     */
    YLURLSpan(Parcel src) {
        super(src);
        mColor = src.readInt();
        mClickUrl = src.readString();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A color of 0 keeps the paint's current color; the underline is turned off either way.
        if (mColor != 0) {
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        } else {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View widget) {
        if (mSpanClickListener != null){
            mSpanClickListener.onClickUrl(getURL());
        }else {
            super.onClick(widget);
        }
    }

    @Override
    public String getURL() {
        String url = mClickUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mColor);
        dest.writeString(mClickUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<YLURLSpan> CREATOR
            = new Parcelable.Creator<YLURLSpan>() {
        @Override
        public YLURLSpan createFromParcel(Parcel source) {
            return new YLURLSpan(source);
        }
        @Override
        public YLURLSpan[] newArray(int size) {
            return new YLURLSpan[size];
        }
    };

    public interface OnUrlSpanListener{
        void onClickUrl(String url);
    }
}

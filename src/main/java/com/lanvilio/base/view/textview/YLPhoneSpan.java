/*
 * Marks a phone number in text and reports taps on it with that number. PATTERN finds candidate
 * numbers; the view wraps group 1 of each match in this span, and a click passes the stored number
 * to the listener.
 */
package com.lanvilio.base.view.textview;

import android.text.TextPaint;
import android.view.View;

import java.util.regex.Pattern;

/**
 * 用来存储PhoneNumber
 */
public class YLPhoneSpan extends YLClickableSpan {
	
	/**
	 * Four alternatives cover numbers in separated groups or plain digit runs; the lookbehind and
	 * lookahead require the text edge or a character other than a digit, '-' or '+' on both sides,
	 * so a number is not matched inside a longer digit run.
	 */
	public static final Pattern PATTERN = Pattern.compile("((?<=^|[^\\d-\\+])((\\+?\\d{2,6}([- ]\\d{2})?([- ]\\d{5,8}){1,3})"
			+ "|((\\+?\\d{1,4}[- ]?)\\d{3}[- ]?\\d{4}[- ]?\\d{1,4})"
			+ "|(\\+?\\d{1,4}[ -]?(\\d{2}[ -]?){0,1}(\\d{3,4}[ -]?){2,3})"
			+ "|(\\+?\\d{7,16}))(?=$|[^\\d-\\+]))");

	private OnPhoneSpanListener mSpanClickListener;
	
	private String mNumber;
	private int mColor;

	public YLPhoneSpan(String phoneNumber,int color, OnPhoneSpanListener spanClickListener) {
		super(color);
		mColor = color;
		mNumber = phoneNumber;
		mSpanClickListener = spanClickListener;
	}
	
	@Override
	public void onClick(View v) {
		// With no listener the tap does nothing.
		if (mSpanClickListener != null) {
			mSpanClickListener.onClickPhoneNumber(mNumber);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// A zero color leaves the paint color as it is; links are never underlined either way.
		if (mColor != 0) {
			ds.setColor(mColor);
			ds.setUnderlineText(false);
		} else {
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Span点击的监听
	 */
	public interface OnPhoneSpanListener {
		public void onClickPhoneNumber(String number);
	}

}

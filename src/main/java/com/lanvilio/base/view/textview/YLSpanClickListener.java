/*
 * Joins the URL, phone, mention and custom span callbacks in one interface, so one object can
 * handle taps on every span type the view creates.
 */
package com.lanvilio.base.view.textview;

public interface YLSpanClickListener extends YLURLSpan.OnUrlSpanListener, YLPhoneSpan.OnPhoneSpanListener, YLAiteSpan.AiteSpanListener, YLCustomSpan.OnCustomSpanListener {
    @Override
    void onClickUrl(String url);

    @Override
    void onClickPhoneNumber(String number);

    @Override
    void onClickAite(String userId, String userName);

    @Override
    void onClickCustomInfo(String... params);
}

/*
 * Exposes WeChat login, sharing, cards, mini programs, invoices and payment behind the
 * IThirdLoginWeChatService interface by forwarding each call to WeChatLoginManage, either through
 * the singleton from getInstance() or through its static methods. Share calls are not forwarded at
 * once: each first goes to a DialogUtils prompt, with the real WeChatLoginManage call wrapped in a
 * Callback, so a share runs only when the dialog helper invokes that callback. The class keeps no
 * state; results reach callers only through the callbacks they pass in.
 */
package com.zalmevel.autoservice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.zalmevel.app.thirdlogin.wechat.WeChatLoginManage;
import com.zalmevel.app.util.autoservice.IThirdLoginWeChatService;
import com.zalmevel.app.util.dialog.DialogUtils;
import com.zalmevel.app.util.task.Callback;
import com.zalmevel.app.util.thirdlogin.callback.InvoiceSelectCallBack;
import com.zalmevel.app.util.thirdlogin.callback.MiniProgramSelectCallBack;
import com.zalmevel.app.util.thirdlogin.callback.ThirdLoginCallBack;
import com.zalmevel.app.util.thirdlogin.callback.ThirdLoginJsCallBack;
import com.zalmevel.app.util.thirdlogin.callback.WeChatPayCallBack;

public class IThirdLoginWeChatServiceImp implements IThirdLoginWeChatService {
    @Override
    public void weChatLogin(ThirdLoginCallBack callBack) {
        WeChatLoginManage.getInstance().weChatLogin(callBack);
    }

    @Override
    public void shareToWeixin(final Context context, final boolean bSession, final String link, final String title, final String description, final Bitmap image) {
        // The prompt asks the user whether to allow sharing the link to WeChat, and the key string
        // goes with it to the dialog helper; the parameters are final so the anonymous Callback
        // can capture them for the deferred call.
        DialogUtils.showShareToOtherDialog(context, "您即将分享链接至微信中，是否允许？", "KEY_ALLOW_OPENWXTICKET", new Callback() {
            @Override
            public void onCallback(Object o) {
                WeChatLoginManage.getInstance().shareToWeixin(context, bSession, link, title, description, image);
            }
        });
    }

    @Override
    public void shareToWechatText(final Context context, final int scene, final String text) {
        // Uses the same prompt and key as shareToWeixinText below, but takes an int scene and
        // forwards to the static shareToWechatText.
        DialogUtils.showShareToOtherDialog(context, "您正在将链接内容分享至微信，微信将获取到链接内容，是否允许？", "KEY_ALLOW_SHARE_TO_WECHAT", new Callback() {
            @Override
            public void onCallback(Object o) {
                WeChatLoginManage.shareToWechatText(context, scene, text);
            }
        });
    }

    @Override
    public void shareBmp2Wechat(final Context context, final int scene, final Bitmap bitmap) {
        // Image, rich-message and file shares use showShareToWXDialog, which takes no prompt text
        // or key here, and defer the forward the same way.
        DialogUtils.showShareToWXDialog(context, new Callback() {
            @Override
            public void onCallback(Object o) {
                WeChatLoginManage.getInstance().shareBmp2Wechat(context, scene, bitmap);
            }
        });
    }

    @Override
    public void shareToWechat(final Context context, final int scene, final String title, final String description, final String imageUrl, final Bitmap bitmap) {
        DialogUtils.showShareToWXDialog(context, new Callback() {
            @Override
            public void onCallback(Object o) {
                WeChatLoginManage.getInstance().shareToWechat(context, scene, title, description, imageUrl, bitmap);
            }
        });
    }

    @Override
    public void ShareFileToWeiXin(final String msgPath, final String extStr, final Context context) {
        DialogUtils.showShareToWXDialog(context, new Callback() {
            @Override
            public void onCallback(Object o) {
                WeChatLoginManage.ShareFileToWeiXin(msgPath, extStr, context);
            }
        });
    }

    @Override
    public int getShareTypeTimeline() {
        // The three scene getters return WeChatLoginManage's values directly, without caching.
        return WeChatLoginManage.getShareTypeTimeline();
    }

    @Override
    public int getShareTypeFavorite() {
        return WeChatLoginManage.getShareTypeFavorite();
    }

    @Override
    public int getShareTypeSession() {
        return WeChatLoginManage.getShareTypeSession();
    }


    /**
     * 获取微信信息
     */
    @Override
    public void getWechatInfo(ThirdLoginJsCallBack thirdLoginCallBack) {
        WeChatLoginManage.getInstance().getWechatInfo(thirdLoginCallBack);
    }

    @Override
    public void getCards(long timestamp, String noncestr, InvoiceSelectCallBack invoiceSelectCallBack) {
        WeChatLoginManage.getInstance().getCards(timestamp, noncestr, invoiceSelectCallBack);
    }

    @Override
    public void getMiniProgramData(Activity activity, String userName, String path, MiniProgramSelectCallBack miniProgramSelectCallBack) {
        // The interface's getMiniProgramData is served by openMiniprogram, with the same arguments
        // in the same order.
        WeChatLoginManage.getInstance().openMiniprogram(activity, userName, path, miniProgramSelectCallBack);
    }

    @Override
    public void openWeChatInvoice() {
        WeChatLoginManage.getInstance().openWeChatInvoice();
    }

    @Override
    public void shareToWeixinText(final Context context, final boolean scene, final String text) {
        // Same prompt and key as shareToWechatText, but here the scene is a boolean and the
        // forward goes to the static shareToWeixinText.
        DialogUtils.showShareToOtherDialog(context, "您正在将链接内容分享至微信，微信将获取到链接内容，是否允许？", "KEY_ALLOW_SHARE_TO_WECHAT", new Callback() {
            @Override
            public void onCallback(Object o) {
                WeChatLoginManage.shareToWeixinText(context, scene, text);
            }
        });

    }

    @Override
    public void weChatPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageStr, String sign, WeChatPayCallBack weChatPayCallBack) {
        // All seven payment fields and the callback go, in the same order, to WeChatLoginManage's
        // weChatPayCallBack; nothing is checked or reformatted here.
        WeChatLoginManage.getInstance().weChatPayCallBack(appId, partnerId, prepayId, nonceStr, timeStamp,packageStr,sign,weChatPayCallBack);
    }
}

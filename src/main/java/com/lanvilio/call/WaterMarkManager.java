/*
 * Draws or hides a text watermark over a view group through the shared Watermark helper. The two
 * createWatermark overloads differ in where their settings come from. One maps a
 * WatermarkSettingEntity's size and transparency enums to fixed sizes and color resources and
 * builds the text from the logged-in account. The other asks WatermarkManager for resource ids and
 * uses the entity's own content. Both hide the watermark when open is false and draw nothing when
 * the text is empty, and getInstance creates a single instance lazily.
 */
package com.lanvilio.call;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.Watermark;
import com.lanvilio.basic.resource.R;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.watermark.WatermarkManager;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;
import com.lanvilio.yltvcommon.abs.utils.ScreenUtils;

public class WaterMarkManager {

    private static WaterMarkManager instance;
    public final static String TAG = "WaterMarkManager";

    /**
     * The China code.
     */
    public static final String CHINA = "cn";

    //最大水印长度(字符)
    public static final int WATERMARK_MAX_LENGTH = 35;

    public static WaterMarkManager getInstance() {
        if (instance == null) {
            instance = new WaterMarkManager();
        }
        return instance;
    }

    /**
     * 创建水印
     */
    public void createWatermark(ViewGroup rootView, boolean open, WatermarkSettingEntity entity, boolean is_float) {
        if (rootView == null) {
            return;
        }
        if (!open) {
            Watermark.getInstance().hide(rootView);
            return;
        }

        // Starts at 16dp, so a size value not listed below still gets a size; Big gives 20dp and
        // Small gives 12dp.
        int fontSize = ScreenUtils.dp2px(AppWrapper.getApp(), 16);
        switch (entity.getFontSize()) {
            case Big:
                fontSize = ScreenUtils.dp2px(AppWrapper.getApp(), 20);
                break;
            case Medium:
                fontSize = ScreenUtils.dp2px(AppWrapper.getApp(), 16);
                break;
            case Small:
                fontSize = ScreenUtils.dp2px(AppWrapper.getApp(), 12);
                break;
        }
        // Defaults to com_gray_9_20, the same as Medium, for any transparency not listed.
        int textColor = AppWrapper.getResources().getColor(R.color.com_gray_9_20);
        switch (entity.getTransparency()) {
            case Dark:
                textColor = AppWrapper.getResources().getColor(R.color.com_gray_9_25);
                break;
            case Medium:
                textColor = AppWrapper.getResources().getColor(R.color.com_gray_9_20);
                break;
            case Light:
                textColor = AppWrapper.getResources().getColor(R.color.com_gray_9_10);
                break;
        }
        String content = getContent();
        if (!TextUtils.isEmpty(content)) {
            // No length cap is passed here because getContent has already shortened the text; the
            // line height switches to the float dimension when is_float is true.
            Watermark.getInstance().setText(content)
                    .setTextColor(textColor)
                    .setTextSize(fontSize)
                    .setLineHeight(AppWrapper.getResources().getDimensionPixelOffset(is_float ? com.lanvilio.yltalk.R.dimen.float_water_mark_line_height : com.lanvilio.yltalk.R.dimen.water_mark_line_height))
                    .setLineWidth(AppWrapper.getResources().getDimensionPixelOffset(com.lanvilio.yltalk.R.dimen.water_mark_line_width))
                    .setRotation(AppWrapper.getResources().getInteger(com.lanvilio.yltalk.R.integer.water_mark_rotation))
                    .setMaxLength(Integer.MAX_VALUE)
                    .show(rootView);
        }
    }

    /**
     * 创建水印
     */
    public void createWatermark(ViewGroup rootView, boolean open, WatermarkConfigEntity entity, boolean is_float) {
        // Unlike the other overload, a null entity or a view with no context returns without
        // hiding anything, even when open is false.
        if (rootView == null || rootView.getContext() == null || entity == null) {
            return;
        }
        if (!open) {
            Watermark.getInstance().hide(rootView);
            return;
        }

        // Both lookups return resource ids, which are then resolved against the app resources.
        int textColor = AppWrapper.getResources().getColor(WatermarkManager.getInstance().getTransparency(entity.getTransparency()));
        int fontSize = AppWrapper.getResources().getDimensionPixelSize(WatermarkManager.getInstance().getFontSize(entity.getFontSize()));
        String content = entity.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Here the cap is WATERMARK_MAX_LENGTH, because the entity's content is used as given.
            Watermark.getInstance().setText(content)
                    .setTextColor(textColor)
                    .setTextSize(fontSize)
                    .setLineHeight(AppWrapper.getResources().getDimensionPixelOffset(is_float ? com.lanvilio.yltalk.R.dimen.float_water_mark_line_height : com.lanvilio.yltalk.R.dimen.water_mark_line_height))
                    .setLineWidth(AppWrapper.getResources().getDimensionPixelOffset(com.lanvilio.yltalk.R.dimen.water_mark_line_width))
                    .setRotation(AppWrapper.getResources().getInteger(com.lanvilio.yltalk.R.integer.water_mark_rotation))
                    .setMaxLength(WATERMARK_MAX_LENGTH)
                    .show(rootView);
        }
    }

    /**
     * A null root is ignored.
     */
    public void hide(ViewGroup rootView) {
        if (rootView != null) {
            Watermark.getInstance().hide(rootView);
        }
    }

    /**
     * 水印字符串 名称+手机号(若手机号为空则填充邮箱地址，如果邮箱地址也为空，则填充accountName)，销售模式下邮箱优先于手机号
     */
    private String getContent() {
        // Returns an empty string, which createWatermark treats as nothing to draw, when there is
        // no account service or no current login with a subject.
        IAccountServiceRouter serviceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (serviceRouter != null) {
            SubAccountModel subAccountModel = serviceRouter.getCurLoginInfo();
            if (subAccountModel != null && subAccountModel.getSubject() != null) {
                String name = subAccountModel.getSubject().getName();
                String phoneNum = subAccountModel.getSubject().getMobile();
                String email = subAccountModel.getSubject().getEmail();
                String accountPrinciple = subAccountModel.getAccount().getPrinciple();
                YLog.i(TAG, "phone:" + phoneNum + "email:" + email + "account:" + accountPrinciple);
                boolean salsePattern = serviceRouter.isByUserSalesPattern();
                // Starts with a space, so the result reads as name, a space, then the contact.
                String content = " ";
                // In sales pattern the email comes before the phone number; otherwise the phone
                // number comes first. In both cases the account principle is the last resort.
                if (salsePattern) {
                    //销售
                    if (!TextUtils.isEmpty(email)) {
                        content += email;
                    } else if (!TextUtils.isEmpty(phoneNum)) {
                        content += phoneNum;
                    } else {
                        content += accountPrinciple;
                    }
                } else {
                    //客户
                    if (!TextUtils.isEmpty(phoneNum)) {
                        content += phoneNum;
                    } else if (!TextUtils.isEmpty(email)) {
                        content += email;
                    } else {
                        content += accountPrinciple;
                    }
                }
                content = name + content;
                //若水印内容过长，需要用省略号
                if (content.length() > WATERMARK_MAX_LENGTH) {
                    // Keeps the first and last 17 characters (35 / 2 in integer division) around
                    // an ellipsis, so a 50-character text becomes 17 + 3 + 17 = 37 characters.
                    content = content.substring(0, WATERMARK_MAX_LENGTH / 2) + "..." + content.substring(content.length() - WATERMARK_MAX_LENGTH / 2);
                }
                return content;
            }
            YLog.i(TAG, "ServiceManager.getAccountService().getCurLoginInfo()==null");
        }

        return "";
    }
}

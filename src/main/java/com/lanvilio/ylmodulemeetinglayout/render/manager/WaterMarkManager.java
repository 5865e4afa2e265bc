/*
 * Draws a text watermark over a ViewGroup through the shared Watermark singleton, or removes it.
 * createWatermark turns optional settings into a pixel text size and a color, then asks getContent
 * for the text. On the master device role, getContent reads the logged-in account directly; on
 * other roles it requests the account asynchronously. compatWatermark builds the text as the name
 * plus one contact field chosen by sales pattern, shortened when it passes 35 characters. Drawing
 * happens only for non-empty text, so missing login info leaves the view untouched.
 */
package com.lanvilio.ylmodulemeetinglayout.render.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.view.Watermark;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.account.bridge.WatermarkBridgeResponse;

public class WaterMarkManager {

    public static final String TAG = "WaterMarkManager";

    private static WaterMarkManager instance;

    /**
     * Longest text kept whole. Longer text keeps its first and last 17 characters around "..." (35
     * / 2 is 17 in integer division).
     */
    private final int WATERMARK_MAX_LENGTH = 35;

    public static final String CHINA = "cn";

    public static WaterMarkManager getInstance() {
        if (instance == null) {
            instance = new WaterMarkManager();
        }
        return instance;
    }

    /**
     * Overload with no settings, which yields the 24 dimension font size and the medium color.
     */
    public void createWatermark(ViewGroup group, boolean showWatermark) {
        createWatermark(group, showWatermark, null);
    }

    /**
     * A null viewGroup is ignored. When showWatermark is false, any watermark on the group is
     * removed instead of drawn.
     */
    public void createWatermark(final ViewGroup viewGroup, final boolean showWatermark, final WatermarkSettingEntity watermarkSetting) {
        if (viewGroup == null) {
            return;
        }
        if (!showWatermark) {
            hide(viewGroup);
            return;
        }
        // Size and color are computed now, on the calling thread, and captured by the callback,
        // which may run later when the text arrives asynchronously.
        final int textSize = convertFontSize(viewGroup.getResources(), watermarkSetting);
        final int color = convertTransparency(viewGroup.getContext(), watermarkSetting);
        getContent(new CallBack<String, Void>() {
            @Override
            public void onSuccess(String text) {
                // Empty text skips drawing, but a watermark already on the group is not hidden.
                if (!TextUtils.isEmpty(text)) {
                    // Line height and width use the same 240 dimension. Rotation comes from an
                    // integer resource read through the application's resources rather than the
                    // view's.
                    Watermark.getInstance()
                            .setText(text)
                            .setTextColor(color)
                            .setTextSize(textSize)
                            .setLineHeight(viewGroup.getResources().getDimensionPixelOffset(R.dimen.ycom_dimen_240))
                            .setLineWidth(viewGroup.getResources().getDimensionPixelOffset(R.dimen.ycom_dimen_240))
                            .setRotation(AppWrapper.getResources().getInteger(R.integer.layout_water_mark_rotation))
                            .show(viewGroup);
                }
            }
        });
    }

    /**
     * Does nothing for a null group; otherwise asks the Watermark singleton to remove the
     * watermark from it.
     */
    public void hide(ViewGroup group) {
        if (group != null) {
            Watermark.getInstance().hide(group);
        }
    }

    /**
     * Delivers the text through callBack in one of three ways: synchronously with "" when login
     * info is missing, synchronously on the master device role, or later on the UI thread for
     * other roles.
     */
    private void getContent(final CallBack<String, Void> callBack) {
        String mobile;
        String email;
        String account;
        String name;
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // A missing service, login info or subject gives empty text, which createWatermark treats
        // as nothing to draw.
        if (service == null || service.getCurLoginInfo() == null || service.getCurLoginInfo().getSubject() == null) {
            YLog.i(TAG, "ServiceManager.getAccountService().getCurLoginInfo()==null");
            callBack.onSuccess("");
        } else {
            // Only name is converted from null to "" here. mobile and email may stay null, because
            // compatWatermark tests them with TextUtils.isEmpty, which treats null as empty.
            if (DevType.isMasterDeviceRole()) {
                name = service.getCurLoginInfo().getSubject().getName();
                name = name == null ? "" : name;
                mobile = service.getCurLoginInfo().getSubject().getMobile();
                email = service.getCurLoginInfo().getSubject().getEmail();
                account = service.getCurLoginInfo().getAccount().getPrinciple();
                boolean byUserSalesPattern = service.isByUserSalesPattern();
                YLog.i(TAG, "phone: " + mobile + ", email: " + email + ", account: " + account);
                callBack.onSuccess(compatWatermark(name, mobile, email, account, byUserSalesPattern));
            } else {
                // Other roles fetch identity fields remotely. The reply is posted to the UI thread
                // because the callback ends in view operations.
                service.requestWatermark(new CallBack<WatermarkBridgeResponse, BizCodeModel>() {

                    @Override
                    public void onSuccess(final WatermarkBridgeResponse response) {
                        ThreadPool.runOnUiThread(() -> {
                            // Every field, including the account principal, is converted from null
                            // to an empty string.
                            String name = response.getName() == null ? "" : response.getName();
                            String mobile = response.getMobile() == null ? "" : response.getMobile();
                            String email = response.getEmail() == null ? "" : response.getEmail();
                            String account = response.getPrinciple() == null ? "" : response.getPrinciple();
                            boolean byUserSalesPattern = response.isByUserSalesPattern();
                            YLog.i(TAG, "requestWatermark-onSuccess: phone: " + mobile + ", email: " + email + ", account: " + account);
                            callBack.onSuccess(compatWatermark(name, mobile, email, account, byUserSalesPattern));
                        });
                    }

                    @Override
                    public void onFailure(BizCodeModel error) {
                        // Failure is only logged and callBack is not invoked, so no watermark is
                        // drawn.
                        YLog.e(TAG, "requestWatermark-onFailure: " + error);
                    }
                });
            }
        }
    }

    /**
     * Maps the setting's FontSize to a pixel size: Small gives the 18 dimension, Medium 24 and Big
     * 30. Null settings, Invalid and any other value fall back to the 24 dimension.
     */
    private int convertFontSize(Resources resources, WatermarkSettingEntity watermarkSetting) {
        int textSize = resources.getDimensionPixelOffset(R.dimen.ycom_dimen_24);
        if (watermarkSetting == null) {
            YLog.i(TAG, "convertFontSize: watermarkSetting == null");
            return textSize;
        }
        WatermarkSettingEntity.FontSize fontSize = watermarkSetting.getFontSize();
        switch (fontSize) {
            case Small:
                textSize = resources.getDimensionPixelOffset(R.dimen.ycom_dimen_18);
                break;
            case Medium:
                textSize = resources.getDimensionPixelOffset(R.dimen.ycom_dimen_24);
                break;
            case Big:
                textSize = resources.getDimensionPixelOffset(R.dimen.ycom_dimen_30);
                break;
            case Invalid:
            default:
                textSize = resources.getDimensionPixelOffset(R.dimen.ycom_dimen_24);
                break;
        }
        YLog.i(TAG, "convertFontSize: WatermarkSetting - > FontSize = " + fontSize + ", textSize = " + textSize);
        return textSize;
    }

    /**
     * Maps Transparency to a color resource: Light, Medium or Dark. Null settings, Invalid and any
     * other value use the medium color.
     */
    private int convertTransparency(Context context, WatermarkSettingEntity watermarkSetting) {
        int color = ContextCompat.getColor(context, R.color.layout_tk_meeting_water_mark_medium);
        if (watermarkSetting == null) {
            YLog.i(TAG, "convertTransparency: watermarkSetting == null");
            return color;
        }
        YLog.i(TAG, "convertFontSize: WatermarkSetting -> Transparency = " + watermarkSetting.getTransparency());
        switch (watermarkSetting.getTransparency()) {
            case Medium:
                color = ContextCompat.getColor(context, R.color.layout_tk_meeting_water_mark_medium);
                break;
            case Light:
                color = ContextCompat.getColor(context, R.color.layout_tk_meeting_water_mark_light);
                break;
            case Dark:
                color = ContextCompat.getColor(context, R.color.layout_tk_meeting_water_mark_dark);
                break;
            case Invalid:
            default:
                color = ContextCompat.getColor(context, R.color.layout_tk_meeting_water_mark_medium);
                break;
        }
        return color;
    }

    /**
     * Builds "name contact". The contact is the first non-empty of mobile, email and account, or
     * of email, mobile and account when byUserSales is true. A space always follows the name, even
     * when the name is empty.
     */
    private String compatWatermark(String name, String mobile, String email, String account, boolean byUserSales) {
        StringBuilder text = new StringBuilder();
        text.append(name).append(" ");
        if (!byUserSales) {
            if (TextUtils.isEmpty(mobile)) {
                if (TextUtils.isEmpty(email)) {
                    text.append(account);
                } else {
                    text.append(email);
                }
            } else {
                text.append(mobile);
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                if (TextUtils.isEmpty(mobile)) {
                    text.append(account);
                } else {
                    text.append(mobile);
                }
            } else {
                text.append(email);
            }
        }
        String watermark = text.toString();
        int length = watermark.length();
        // Example: a 40-character string keeps indices 0 to 16, adds "...", then keeps index 23 to
        // the end, giving 17 + 3 + 17 = 37 characters.
        if (length > WATERMARK_MAX_LENGTH) {
            return watermark.substring(0, (WATERMARK_MAX_LENGTH / 2)) + "..." + watermark.substring(length - (WATERMARK_MAX_LENGTH / 2));
        }
        return watermark;
    }
}

/*
 * Remembers which new-user guide highlights and bottom-bar tips have been shown, and builds the
 * tip popup and fade animations used with them. Most flags live only in the process-wide singleton
 * and start false in each new process. The three bottom-tip "show" flags are instead kept in
 * shared preferences under fixed keys and survive restarts. The static helpers need no instance:
 * they create a wrap-content popup whose text comes from a string resource, optionally dismissed
 * after five seconds, plus matching 600 ms fades.
 */
package com.lanvilio.call.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.yltalk.R;

public class NewUserGuider {

    /**
     * In-memory flag like the others below, read and written only through the accessors.
     */
    private boolean hasShowedContactHeightLight;


    private boolean isFirstTimeNewCompanyCreator;

    private boolean mHasCheckTranslationTips;
    private boolean mHasCheckAITranscribeOpenTips;
    @Deprecated
    private boolean mHasCheckMeetingBottomBarTips;
    private boolean mHasCheckPhoneBottomBarTips;
    private boolean mHasCheckTeamsBottomBarTips;

    private boolean mHasShowedSplitGuide;
    private boolean mHasShowedFarLeftGuide;

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and only once.
     */
    public static NewUserGuider getInstance() {
        return NewUserGuider.Holder.mManager;
    }

    public boolean isHasCheckTranslationTips() {
        return mHasCheckTranslationTips;
    }

    public void setHasCheckTranslationTips(boolean hasCheckTranslationTips) {
        mHasCheckTranslationTips = hasCheckTranslationTips;
    }

    public boolean isFirstTimeNewCompanyCreator() {
        return isFirstTimeNewCompanyCreator;
    }

    public void setFirstTimeNewCompanyCreator(boolean firstTimeNewCompanyCreator) {
        isFirstTimeNewCompanyCreator = firstTimeNewCompanyCreator;
    }

    public boolean hasShowedContactHeightLight() {
        return hasShowedContactHeightLight;
    }

    public void setHasShowedContactHeightLight(boolean hasShowedContactHeightLight) {
        this.hasShowedContactHeightLight = hasShowedContactHeightLight;
    }

    public boolean hasShowedSplitGuide() {
        return this.mHasShowedSplitGuide;
    }

    public void setHasShowedSplitGuide(boolean mHasShowedSplitGuide) {
        this.mHasShowedSplitGuide = mHasShowedSplitGuide;
    }

    public boolean hasShowedFarLeftGuide() {
        return mHasShowedFarLeftGuide;
    }

    public void setHasShowedFarLeftGuide(boolean hasShowedFarLeftGuide) {
        this.mHasShowedFarLeftGuide = hasShowedFarLeftGuide;
    }

    @Deprecated
    public boolean getHasCheckMeetingBottomBarTips() {
        return mHasCheckMeetingBottomBarTips;
    }

    @Deprecated
    public void setHasCheckMeetingBottomBarTips(boolean hasCheckMeetingBottomBarTips) {
        mHasCheckMeetingBottomBarTips = hasCheckMeetingBottomBarTips;
    }

    public boolean getHasCheckAITranscribeOpenTips() {
        return mHasCheckAITranscribeOpenTips;
    }

    public void setHasCheckAITranscribeOpenTips(boolean hasCheckAITranscribeOpenTips) {
        mHasCheckAITranscribeOpenTips = hasCheckAITranscribeOpenTips;
    }

    /**
     * Persisted in shared preferences, unlike the field-backed flags; reads false until set.
     */
    public boolean hasShowMeetingBottomTips(){
        return SharedPreferencesHelper.getInstance().getBoolean("hasShowMeetingBottomTips",false);
    }

    public void setHasShowMeetingBottomTips(boolean hasShow){
        SharedPreferencesHelper.getInstance().putBoolean("hasShowMeetingBottomTips",hasShow);
    }

    /**
     * Same persisted scheme under its own key, independent of mHasCheckPhoneBottomBarTips.
     */
    public boolean hasShowPhoneBottomTips(){
        return SharedPreferencesHelper.getInstance().getBoolean("hasShowPhoneBottomTips",false);
    }

    public void setHasShowPhoneBottomTips(boolean hasShow){
        SharedPreferencesHelper.getInstance().putBoolean("hasShowPhoneBottomTips",hasShow);
    }

    /**
     * Same persisted scheme under its own key, independent of mHasCheckTeamsBottomBarTips.
     */
    public boolean hasShowTeamsBottomTips(){
        return SharedPreferencesHelper.getInstance().getBoolean("hasShowTeamsBottomTips",false);
    }

    public void setHasShowTeamsBottomTips(boolean hasShow){
        SharedPreferencesHelper.getInstance().putBoolean("hasShowTeamsBottomTips",hasShow);
    }

    public boolean getHasCheckPhoneBottomBarTips() {
        return mHasCheckPhoneBottomBarTips;
    }

    public void setHasCheckPhoneBottomBarTips(boolean hasCheckPhoneBottomBarTips) {
        mHasCheckPhoneBottomBarTips = hasCheckPhoneBottomBarTips;
    }

    public boolean getHasCheckTeamsBottomBarTips() {
        return mHasCheckTeamsBottomBarTips;
    }

    public void setHasCheckTeamsBottomBarTips(boolean hasCheckTeamsBottomBarTips) {
        mHasCheckTeamsBottomBarTips = hasCheckTeamsBottomBarTips;
    }

    /**
     * layoutId must contain a TextView with id tv_tips, which receives the string resource resId.
     * With autoDismiss the popup is dismissed 5000 ms later through that view's message queue.
     */
    public static CommonPopupWindow getBottomBarTipsPop(Context context, boolean autoDismiss,
                                                        int resId, int layoutId, CommonPopupWindow.ViewInterface viewInterface){
        CommonPopupWindow pop = new CommonPopupWindow.Builder(context)
                //设置PopupWindow布局文件
                .setView(layoutId)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .create();
        TextView tvTips = pop.getContentView().findViewById(R.id.tv_tips);
        tvTips.setText(resId);
        tvTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without autoDismiss the posted task does nothing and the popup stays until
                // dismissed elsewhere.
                if (null != pop && autoDismiss) {
                    pop.dismiss();
                }
            }
        },5000);
        return pop;
    }

    public static Animation getEnterAnim(){
        // Fades from fully transparent to opaque over 600 ms; fill-after keeps the final alpha
        // once the animation ends.
        AlphaAnimation enterAnim = new AlphaAnimation(0.0F, 1.0F);
        enterAnim.setDuration(600L);
        enterAnim.setFillAfter(true);
        return enterAnim;
    }

    public static Animation getExitAnim(){
        // Reverse of the enter fade; fill-after keeps the view transparent afterwards while it
        // stays in the layout.
        AlphaAnimation exitAnim = new AlphaAnimation(1.0F,0.0F);
        exitAnim.setDuration(600L);
        exitAnim.setFillAfter(true);
        return exitAnim;
    }

    private static class Holder {
        private static NewUserGuider mManager = new NewUserGuider();
    }

    /**
     * Private so getInstance is the only way to obtain the guider.
     */
    private NewUserGuider() {

    }
}

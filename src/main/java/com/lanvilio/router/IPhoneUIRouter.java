/*
 * ARouter provider contract for the phone UI, looked up by PATH. It starts and stops the phone
 * service, launches dialing through several phoneDial overloads, builds the main phone fragment
 * for a given position, and handles back presses from that fragment. Most notification and push
 * hooks are defaults that do nothing, so an implementation overrides only the ones it needs.
 */
package com.lanvilio.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPhoneUIRouter extends IProvider {
    String PATH = "/uiphone/ui";
    /**
     * A second route string kept beside PATH; ModuleManager.getFragment can resolve a fragment
     * from a path like this.
     */
    String HOME_PAGE_PATH = "/ylcalllog/app/calllog";

    void startPhoneService(Application app);
    void stopPhoneService();

    void phoneDial(Context context, String dial);
    void phoneDial(Context context, String dial, boolean audioOnly);
    void smartPhoneDial(Context context, String dial);
    void showDialActivity(Context context);

    void switchToCallLog(Fragment fragment);


    /**
     * Returns whether the press was handled, so the host fragment can decide whether to let
     * default back handling continue.
     */
    boolean backPress(Fragment fragment);

    /**
     * Tab index constants, with 0 for all history and 1 for missed calls.
     */
    int TAB_ALL_PHONE_HISTORY = 0;
    int TAB_MISSED_PHONE_HISTORY = 1;

    /**
     * 绑定talklib账号
     */
    default void bindTalkToken(String talkAccount, String password, String host, boolean needTvcApp) {
    }

    Fragment createPhoneMainFragment(int position);

    Fragment createPhoneMainFragment(int position, ViewPager.OnPageChangeListener listener);

    /**
     * Like the other phoneDial overloads declared as defaults, this one does nothing unless an
     * implementation overrides it. The abstract overloads above must always be implemented.
     */
    default void phoneDial(Context context, String dial, String displayName) {
    }

    default void phoneDial(Context context, String dial, boolean audioOnly, boolean skipTryJoinMeeting) {
    }

    default void handlePushIntent(Intent intent) {
    }

    default void phoneDial(String accountId, boolean skipTryMeeting, boolean audioOnly, String talkAccount) {
    }

    default void removeIncomingNotification() {
    }

    default void onNotificationClick(String talkToken) {
    }

    default void unBindTalkPush() {
    }

    default void restorePhoneCallActivity(Context context) {

    }

    default void removeTalkNotification() {
    }

    default void hideUnreadPhoneNotify(Context context) {
    }
}

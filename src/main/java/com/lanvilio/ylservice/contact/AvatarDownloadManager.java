/*
 * Turns avatar requests from views into avatar refreshes that run on one background HandlerThread.
 * downloadAvatar(contactId, view) tags the view with the id and posts the view as a message.
 * handleMessage later reads that tag, skips contacts whose avatar is already present or was just
 * refreshed, and otherwise asks the contact service to refresh the avatar. Because each post first
 * removes the view's pending message, a view has at most one queued request.
 */
package com.lanvilio.ylservice.contact;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.common.avatar.R;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

public class AvatarDownloadManager implements Handler.Callback {
    private static final String TAG = "AvatarDownloadManager";
    private static final long DELAY_TIME = 500;
    /**
     * Last refreshed id and its time, written only in handleMessage. Only that one id is
     * remembered, so with id A refreshed at t=1000 another A at t=1080 is skipped, but A, B, A in
     * quick order all go through.
     */
    private static long updateTime = 0;
    private static String downloadControl;

    private final HandlerThread mHandlerThread;
    private final Handler mHandler;

    private AvatarDownloadManager() {
        mHandlerThread = new HandlerThread("avatar-download");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), this);
    }

    public static AvatarDownloadManager getInstance() {
        return AvatarDownloadManager.Holder.INSTANCE;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj instanceof View && ((View) msg.obj).getTag(R.id.avatar_download) instanceof String) {
            // 100毫秒内相同的直接忽略
            String mTagId = (String) ((View) msg.obj).getTag(R.id.avatar_download);
            if (TextUtils.equals(mTagId, downloadControl)
                    && System.currentTimeMillis() - updateTime <= 100) {
                return true;
            }

            if (!TextUtils.isEmpty(mTagId)) {
                ContactNodeEntity contactNodeEntity = null;
                IContactServieOf10WRouter contactService = getContactService();
                if (contactService != null) {
                    contactNodeEntity = contactService.getOrgNodeById(mTagId);
                }

                // With no node found (no service or unknown id), a refresh is tried. With a node,
                // it is skipped when the avatar id is empty or the stored path already ends with
                // that id, e.g. path .../abc and id abc.
                boolean isNeedDownload = true;
                AvatarEntity avatarEntity = null;
                if (contactNodeEntity != null) {
                    avatarEntity = contactNodeEntity.getAvatarEntity();
                    if (TextUtils.isEmpty(avatarEntity.getAvatarId())
                            || avatarEntity.getAvatarPath().endsWith(avatarEntity.getAvatarId())) {
                        isNeedDownload = false;
                    }
                }

                YLog.i("PROCESS_AVATAR_REFRESH", TAG + ":contactId=" + mTagId + ",isNeedDownload=" + isNeedDownload + ",avatarEntity=" + avatarEntity);
                if (isNeedDownload) {
                    // The id and time are recorded only when a refresh is actually issued, so
                    // skipped lookups don't open a new 100 ms window.
                    downloadControl = mTagId;
                    updateTime = System.currentTimeMillis();
                    downloadAvatar(mTagId);
                }
            }
        }
        return true;
    }

    private void downloadAvatar(String contactId) {
        IContactServieOf10WRouter contactService = getContactService();
        if (contactService != null) {
            contactService.refreshUserAvatar(contactId);
        }
    }

    public void downloadAvatar(String contactId, View view) {
        if (mHandler != null && mHandlerThread.isAlive()) {
            YLog.d("PROCESS_AVATAR_REFRESH", TAG + ":downloadAvatar=" + contactId);
            cancelDownload(view);
            // The tag is read when the message runs, not when it is posted, so the id set here is
            // the one that gets fetched.
            view.setTag(R.id.avatar_download, contactId);
            Message message = Message.obtain();
            message.obj = view;
            // The signed-in user's own avatar goes ahead of all queued requests. Others wait 500
            // ms, which leaves time for cancelDownload to drop them if the view is rebound first.
            if (TextUtils.equals(contactId, getAccountService().getCurUserId())) {
                mHandler.sendMessageAtFrontOfQueue(message);
            } else {
                mHandler.sendMessageDelayed(message, DELAY_TIME);
            }
        }
    }

    public void cancelDownload(View view) {
        if (mHandler != null && mHandlerThread.isAlive() && view != null) {
            // Matches the what of 0 that Message.obtain() gives downloadAvatar's messages, with
            // this view as obj.
            mHandler.removeMessages(0, view);
        }
    }

    private IContactServieOf10WRouter getContactService() {
        return (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
    }

    private IAccountServiceRouter getAccountService() {
        return (IAccountServiceRouter) ModuleManager.getService("/account/service");
    }

    /**
     * The instance and its thread are created on the first getInstance call, and class
     * initialization makes this happen once across threads.
     */
    private static class Holder {
        private static final AvatarDownloadManager INSTANCE = new AvatarDownloadManager();
    }
}

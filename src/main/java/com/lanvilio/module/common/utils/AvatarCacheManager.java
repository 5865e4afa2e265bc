/*
 * Builds and caches avatar images for chat sessions and contacts, and draws them into
 * CircleImageView instances. A session without a custom avatar id gets a composite of up to four
 * members, rendered off-screen, saved as a PNG in the app cache's avatar folder and handed to the
 * IM service with its MD5; a single background worker takes queued session ids for this.
 * generateTask holds session ids already queued or being generated, so a session is not queued
 * twice, and each exit of that pipeline, or the display path once a saved avatar is shown, removes
 * the id again. Decoded bitmaps live in UcCachePhotoLoader keyed by session or user id, while an
 * LruCache of AvatarCacheBean records the path, avatar id, member count and MD5 each bitmap came
 * from. The lazily created singleton wipes the avatar folder on construction and registers a
 * session listener that deletes generated files.
 */
package com.lanvilio.module.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PhotoUtils;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.common.avatar.R;
import com.lanvilio.module.common.view.UcImageGroupLayoutManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylavatarview.utils.ImageLoadUtils;
import com.lanvilio.ylavatarview.utils.UcCachePhotoLoader;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylim.listener.ConversationListener;
import com.lanvilio.ylim.listener.IConversationListener;
import com.lanvilio.ylservice.chat.bean.AvatarDownloadResult;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;
import com.lanvilio.ylservice.chat.bean.MemberFilterConditionEntity;
import com.lanvilio.ylservice.chat.bean.MemberItemEntity;
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.chat.bean.SessionLocalAvatarEntity;
import com.lanvilio.ylservice.contact.AvatarDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class AvatarCacheManager {
    private static final String TAG = "AvatarCacheManager";
    private static final String TAG_PROCESSOR = TAG + "_PROCESSOR";
    private static final String TAG_REFRESH = "PROCESS_AVATAR_REFRESH";

    /**
     * Marker used both as the MD5 of a name-only preview avatar and inside its file name
     * (sessionId_EMPTY_MD5_STR.png), so the display checks can tell a preview from a fully saved
     * avatar whose MD5 was computed from the file.
     */
    private final String EMPTY_MD5_STR = "EMPTY_MD5_STR";

    /**
     * Side length in pixels of the square composite bitmap, converted from 48dp with the display
     * density; at a density of 3.0 this gives 144.
     */
    private final int mSize;
    /**
     * Large and small placeholder text sizes in pixels, from 16sp and 10sp, applied to the
     * off-screen CircleCombineImageView.
     */
    private final int mDefaultTextSize;
    private final int mDefaultSmallTextSize;
    /**
     * Corner radius in pixels, from 6dp, for the composite view.
     */
    private final int mRoundCorner;
    /**
     * A color resource id, not a resolved color value; CircleCombineImageView receives the id.
     */
    private final int mDefaultTextColor = R.color.ifont_2;

    /**
     * Session ids with a default-avatar generation queued or in progress. It is wrapped as
     * synchronized because the worker thread, service callbacks and display callers all add and
     * remove ids.
     */
    private final Set<Long> generateTask = Collections.synchronizedSet(new HashSet<>());//group

    /**
     * Owns the single worker thread that turns queued session ids into generated avatars.
     */
    private AvatarTaskProcessor processor;

    /**
     * LruCache does not override sizeOf here, so the limit counts entries: at most 500 beans,
     * keyed by session id as a string or by contact id. Only metadata is held; the bitmaps
     * themselves are in UcCachePhotoLoader and may be evicted separately.
     */
    private final LruCache<String, AvatarCacheBean> mAvatarInfo = new LruCache<>(500);
    private IAccountServiceRouter accountServiceRouter;

    /**
     * Session ids whose member-change check is waiting for the IM service; it makes repeated calls
     * to updateAvatarOnMemberListChanged return at once until the callback runs.
     */
    private final HashSet<Long> memberTask = new HashSet<>();

    /**
     * Sizes are computed once from the application's display metrics. The listener is only
     * registered if the IM service exists at this moment, and the worker thread is not started
     * here but on the first call to work().
     */
    private AvatarCacheManager() {
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, AppWrapper.getApp().getResources().getDisplayMetrics());
        mDefaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, AppWrapper.getApp().getResources().getDisplayMetrics());
        mDefaultSmallTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, AppWrapper.getApp().getResources().getDisplayMetrics());
        mRoundCorner = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, AppWrapper.getApp().getResources().getDisplayMetrics());
        // Runs before any file is written, so avatar files left from an earlier process are
        // dropped and every file in the folder comes from this instance.
        clearTempAvatar();
        IIMServiceRouter imService = getIMService();
        if (imService != null) {
            imService.addListener(mListener);
        }
        processor = new AvatarTaskProcessor();
        // Looked up once and kept; if it is null here, generateDefaultGroupAvatar returns early on
        // every call.
        accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");

    }

    /**
     * The nested Holder class is only initialised on the first call, and class initialisation runs
     * once, so every caller gets the same instance.
     */
    public static AvatarCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final AvatarCacheManager INSTANCE = new AvatarCacheManager();
    }


    /**
     * Records where a cached bitmap came from; callers compare its fields with fresh session or
     * contact data to decide whether the cached bitmap can be reused or must be decoded again.
     */
    private static class AvatarCacheBean {
        String path;//缓存路径
        String avatarId;//无头像时候可以传null
        int memberCount;//会话无头像情况下可以传0
        String md5;

        public AvatarCacheBean(String avatarId, int memberCount, String path, String md5) {
            this.avatarId = avatarId;
            this.memberCount = memberCount;
            this.path = path;
            this.md5 = md5;
        }

        @Override
        public String toString() {
            return "AvatarCacheBean{" +
                    "path='" + path + '\'' +
                    ", avatarId='" + avatarId + '\'' +
                    ", memberCount=" + memberCount +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }


    /**
     * Starts the Work runnable on demand and forwards session ids to it; both methods are
     * synchronized on the processor so a start and a put cannot interleave.
     */
    class AvatarTaskProcessor {

        private final Work work;

        public AvatarTaskProcessor() {
            work = new Work();
        }

        /**
         * If the worker is not running (first use, or after stop()) it is submitted again before
         * the id is queued, so a queued id always has a consumer.
         */
        public synchronized void work(long sessionId) {
            if (!work.isRunning()) {
                work.start();
            }
            // Pushing at the head makes the queue last-in-first-out: the most recently requested
            // session is taken next, and older ids drift to the tail.
            work.put(sessionId);
        }

        public synchronized void stop() {
            if (work != null) {
                work.stop();
            }
        }

        /**
         * Runnable consuming the deque on a pool thread until it takes the -1 sentinel or is
         * interrupted.
         */
        class Work implements Runnable {

            /**
             * Volatile so work() on a caller thread sees the flag written by start() or stop().
             */
            private volatile boolean isRunning = false;
            private final LinkedBlockingDeque<Long> queue = new LinkedBlockingDeque<>();

            @Override
            public void run() {
                try {
                    while (true) {
                        // Blocks the pool thread until an id is available.
                        long sessionId = queue.takeFirst();
                        // -1 is the sentinel put by stop(); breaking here ends run() and frees the
                        // pool thread.
                        if (sessionId == -1) {
                            YLog.i(TAG_PROCESSOR, "work run stop");
                            break;
                        }
                        // Caps the backlog at 150: ids beyond that are dropped from the tail,
                        // which holds the oldest requests, and taken out of generateTask so a
                        // later request can queue them again. With 153 waiting, three are dropped.
                        while (queue.size() > 150) {
                            long id = queue.removeLast();
                            generateTask.remove(id);
                        }
                        // Each early exit removes the id from generateTask; otherwise the session
                        // would count as pending forever and never be queued again.
                        IIMServiceRouter imService = getIMService();
                        if (imService == null) {
                            generateTask.remove(sessionId);
                            YLog.i(TAG_PROCESSOR, "work run imService null");
                            continue;
                        }
                        SessionEntity sessionBySessionId = imService.getSessionById(sessionId);
                        if (sessionBySessionId == null) {
                            YLog.i(TAG, "getConversationById fail");
                            generateTask.remove(sessionId);
                            continue;
                        }
                        // Generation goes ahead when nothing is cached for the session or when the
                        // session has no custom avatar id; a session with a custom avatar and a
                        // cache entry is skipped.
                        AvatarCacheBean oldBean = getCacheInfo(String.valueOf(sessionId));
                        if (oldBean == null || TextUtils.isEmpty(sessionBySessionId.getBaseInfo().getAvatarId())) {
                            // Passing whether a cache entry exists lets generateDefaultAvatar draw
                            // a name-only preview only for a session that has never been shown.
                            generateDefaultAvatar(sessionId, oldBean != null, sessionBySessionId.getBaseInfo().getMemberCount());
                        } else {
                            generateTask.remove(sessionId);
                            YLog.e(TAG, "has customAvatar");
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop for good; both collections are cleared so no id
                    // stays marked as pending for a worker that is gone.
                    YLog.i(TAG_PROCESSOR, "work run:" + Log.getStackTraceString(e.getCause()));
                    queue.clear();
                    generateTask.clear();
                }
            }

            /**
             * The deque uses the default unbounded capacity, so putFirst does not wait in
             * practice; an interrupt is only logged.
             */
            void put(long sessionId) {
                try {
                    queue.putFirst(sessionId);
                } catch (InterruptedException e) {
                    YLog.i(TAG_PROCESSOR, "work put:" + Log.getStackTraceString(e.getCause()));
                }
            }

            boolean isRunning() {
                return isRunning;
            }

            /**
             * Submits this runnable to the large-capacity pool, then marks it running; callers
             * reach this through AvatarTaskProcessor.work().
             */
            void start() {
                synchronized (this) {
                    YLog.i(TAG_PROCESSOR, "start work");
                    ThreadPool.getLargeCapacityExecutor().execute(this);
                    isRunning = true;
                }
            }

            /**
             * Clears pending ids first, so the -1 added at the tail is the next item taken and the
             * loop ends without processing anything else; resetting isRunning lets the next work()
             * call start a fresh run.
             */
            void stop() {
                synchronized (this) {
                    YLog.i(TAG_PROCESSOR, "stop work");
                    if (isRunning) {
                        queue.clear();
                        try {
                            queue.put(-1L);
                        } catch (InterruptedException e) {
                            YLog.i(TAG_PROCESSOR, "stop work:" + Log.getStackTraceString(e.getCause()));
                        }
                        isRunning = false;
                    }
                }
            }
        }
    }


    //保存目录是缓存目录下的avatar/sessionId.png
    private static final String FILE_CACHE_PATH = AppWrapper.getApp().getCacheDir().getAbsolutePath() + File.separator + "avatar" + File.separator;
    /**
     * The avatar folder; listed by the session listener and deleted by clearTempAvatar.
     */
    private final File pathFile = new File(FILE_CACHE_PATH);
    /**
     * Last listing of the avatar folder, used only to skip the cleanup job when the folder is
     * empty or missing.
     */
    private String[] fileList;

    /**
     * Runs on the worker thread. It loads members with contact info, keeps non-robot ones, and
     * needs exactly min(4, memberCount) of them, all named. If every member's avatar file is
     * already present it renders at once; otherwise it downloads the missing avatars and renders
     * in the callback, first drawing a name-only preview for a session with no cache entry. Every
     * failure removes the session from generateTask.
     */
    private void generateDefaultAvatar(final long sessionId, final boolean hasOldCache, final int memberCount) {
        MemberFilterConditionEntity.Builder builder = new MemberFilterConditionEntity.Builder();
        builder.setOnlyGetCanRemoveMember(false);
        //需要联系人信息
        builder.setLoadContactInfo(true);
        MemberFilterConditionEntity filter = builder.build();
        filter.setSortRule(2);
        final CallBack.Releasable releasable = new CallBack.Releasable();
        releasable.setRelease(false);
        IIMServiceRouter imService = getIMService();
        if (imService == null) {
            generateTask.remove(sessionId);
            return;
        }
        // A null result ends generation here; an empty list reaches the else branch below and also
        // ends it.
        List<MemberItemEntity> allMembers = imService.getMemberListAfterMemberId(sessionId, filter, 4);
        if (allMembers == null) {
            generateTask.remove(sessionId);
            return;
        }

        if (allMembers != null && !allMembers.isEmpty()) {
            //过滤合法成员
            List<MemberItemEntity> finalUsers = filterMember(allMembers, Math.min(4, memberCount));
            if (finalUsers.size() != Math.min(4, memberCount)) {//无合法成员
                generateTask.remove(sessionId);
                YLog.e(TAG_REFRESH, "AvatarCacheManager:sessionId=" + sessionId + " filter legal member failed allMembers=" + allMembers.size());
                return;
            }
            //检测信息是否加载
            boolean isUserNameNull = false;
            // Names are used for the placeholder text drawn in the composite, so one empty name
            // ends the attempt instead of drawing a blank tile.
            for (MemberItemEntity entity : finalUsers) {

                if (TextUtils.isEmpty(entity.getName())) {
                    isUserNameNull = true;
                    break;
                }
            }
            if (isUserNameNull) {//联系人信息未加载
                YLog.e(TAG_REFRESH, TAG + ":contact unLoad sessionId:" + sessionId);
                generateTask.remove(sessionId);
                return;
            }


            //再次确认头像信息是否加载
            final List<String> downloadAvatarUserIds = new ArrayList<>(finalUsers.size());
            // Collects members whose avatar id has no matching local file; these are downloaded
            // before the final render.
            for (MemberItemEntity entity : finalUsers) {
                if (isNeedRefreshAvatar(entity.getAvatarEntity())) {
                    downloadAvatarUserIds.add(entity.getId());
                }
            }
            if (downloadAvatarUserIds.isEmpty()) {
                innerGenerateAvatar(sessionId, finalUsers);
            } else {
                // The preview is saved as sessionId_EMPTY_MD5_STR.png with the marker as its MD5,
                // so the later full save at sessionId.png is recognised as a different avatar.
                if (!hasOldCache) {//如果是第一次，先生成默认的名字头像
                    generateNameFirst(sessionId, finalUsers);
                }
                downloadAndGenerate(sessionId, finalUsers, downloadAvatarUserIds);
            }
        } else {
            generateTask.remove(sessionId);
            YLog.e(TAG_REFRESH, TAG + ":generateDefaultGroupAvatar:sessionId=" + sessionId + ",memberItemEntities is null or empty");
        }
    }




    /**
     * Keeps members in input order, skipping robots unless they are group managers (the condition
     * reduces to robot and not manager), and stops once legalNum are kept. A null list gives an
     * empty result; a legalNum of 0 or less never stops early because the size is at least 1 after
     * the first add.
     */
    public static List<MemberItemEntity> filterMember(List<MemberItemEntity> memberItemEntities, int legalNum) {
        List<MemberItemEntity> finalUsers = new ArrayList<>();
        if (memberItemEntities != null) {
            for (MemberItemEntity entity : memberItemEntities) {
                //过滤机器人，群管理机器人除外
                if (entity.isRobotType() && !(entity.isRobotType() && entity.isGroupManager())) {
                    continue;
                }
                finalUsers.add(entity);
                if (finalUsers.size() == legalNum) {
                    break;
                }
            }
        }
        return finalUsers;
    }


    //有头像id但本地路径为空或与头像id不一致时需要刷新
    private boolean isNeedRefreshAvatar(AvatarEntity avatarEntity) {
        if (avatarEntity == null) {
            return false;
        }
        return !TextUtils.isEmpty(avatarEntity.getAvatarId()) &&
                (TextUtils.isEmpty(avatarEntity.getAvatarPath()) || !avatarEntity.getAvatarPath().endsWith(avatarEntity.getAvatarId()));
    }


    /**
     * Asks the contact service to fetch the missing avatars; the result map is keyed by user id.
     * Only when it has exactly as many keys as ids requested are the new paths copied onto the
     * member entities and the composite rendered.
     */
    private void downloadAndGenerate(final long sessionId, final List<MemberItemEntity> members, final List<String> downloadAvatarUserIds) {
        CallBack.Releasable releasable = new CallBack.Releasable();
        releasable.setRelease(false);
        IContactServieOf10WRouter contactService = getContactService();
        if (contactService == null) {
            generateTask.remove(sessionId);
            return;
        }
        contactService.refreshUserAvatar(downloadAvatarUserIds, new CallBack<HashMap<String, AvatarDownloadResult>, String>(releasable) {
            @Override
            public void onSuccess(HashMap<String, AvatarDownloadResult> stringStringHashMap) {
                super.onSuccess(stringStringHashMap);
                // A partial result fails the whole attempt: 3 ids requested and 2 returned ends
                // it, and removing the id from generateTask lets a later trigger try again.
                if (stringStringHashMap == null || stringStringHashMap.isEmpty() || downloadAvatarUserIds.size() != stringStringHashMap.keySet().size()) {
                    int resultSize = stringStringHashMap == null ? 0 : stringStringHashMap.keySet().size();
                    YLog.e(TAG_REFRESH, "refreshUserAvatar error sessionId=" + sessionId + "download size=" + downloadAvatarUserIds.size() + ",result size=" + resultSize);
                    generateTask.remove(sessionId);
                } else {
                    for (MemberItemEntity entity : members) {
                        AvatarDownloadResult avatarDownloadResult = stringStringHashMap.get(entity.getId());
                        if (avatarDownloadResult != null) {
                            // A path that does not end with the avatar id is only logged; the path
                            // is still used.
                            if (!avatarDownloadResult.getPath().endsWith(entity.getAvatarEntity().getAvatarId())) {
                                YLog.e(TAG_REFRESH, "refreshUserAvatar useId=" + entity.getId() + "download path" + avatarDownloadResult.getPath() +
                                ",avatarId=" + entity.getAvatarEntity().getAvatarId());
                            }
                            // Writes the downloaded path onto the same entity objects passed to
                            // innerGenerateAvatar, so it decodes the new file.
                            entity.getAvatarEntity().setAvatarPath(avatarDownloadResult.getPath());
                        }
                    }
                    innerGenerateAvatar(sessionId, members);
                }
            }
        });
    }

    /**
     * savePng false writes the name-only file and uses the marker as its MD5.
     */
    private void generateNameFirst(long sessionId, List<MemberItemEntity> members) {
        innerGenerateAvatar(sessionId, members, false);//不需要savePng 生成文字头像
    }

    private void innerGenerateAvatar(long sessionId, List<MemberItemEntity> members) {
        innerGenerateAvatar(sessionId, members, true);
    }

    /**
     * Builds an off-screen composite view with one child per member, up to four, filling each with
     * the decoded avatar file or a gender color and placeholder name. It then measures and lays
     * out at mSize, captures the drawing cache, writes a PNG, and passes path, MD5 and count to
     * the IM service. A missing child view or null entity ends the attempt.
     */
    private void innerGenerateAvatar(final long sessionId, List<MemberItemEntity> members, boolean savePng) {
        if (members != null && !members.isEmpty()) {
            //动态生成头像
            CircleCombineImageView circleCombineImageView = new CircleCombineImageView(AppWrapper.getApp());
            circleCombineImageView.setDefaultBigTextSize(mDefaultTextSize);
            circleCombineImageView.setDefaultTextColor(mDefaultTextColor);
            circleCombineImageView.setDefaultSmallTextSize(mDefaultSmallTextSize);
            circleCombineImageView.setRoundCorner(mRoundCorner);
            circleCombineImageView.setIsRound(true);
            int memberCount = members.size();
            if (memberCount > 4) {
                memberCount = 4;
            }
            // The returned raw list is cast element by element to CircleImageView; fewer views
            // than members ends the attempt in the else branch below.
            List imageViews = circleCombineImageView.layout(new UcImageGroupLayoutManager(),
                    memberCount);
            for(int i = 0; i < memberCount; i++) {
                if (i < imageViews.size()) {
                    CircleImageView circleImageView = (CircleImageView) imageViews.get(i);
                    MemberItemEntity entity = members.get(i);
                    if (circleImageView != null && entity != null) {
                        AvatarEntity avatarEntity = entity.getAvatarEntity();
                        if (avatarEntity != null && !TextUtils.isEmpty(avatarEntity.getAvatarId())
                                && !TextUtils.isEmpty(avatarEntity.getAvatarPath())) {
                            // A file that fails to decode falls back to the name tile, so one bad
                            // avatar file does not stop the whole composite.
                            Bitmap bitmap = BitmapFactory.decodeFile(avatarEntity.getAvatarPath());
                            if (bitmap != null) {
                                circleImageView.setImageBitmap(checkDegree(bitmap, avatarEntity.getAvatarPath()));
                            } else {
                                YLog.e(TAG, "innerGenerateAvatar:contactId=" + entity.getId() + ",name=" + entity.getName()
                                        + "avatarId=" + avatarEntity.getAvatarId() + ",path=" + avatarEntity.getAvatarPath());
                                circleImageView.setDefaultColorBackground(entity.isFemale() ? R.color.head_group_color_women : R.color.head_group_color_man);
                                circleImageView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(entity.getUserName(), entity.isChinese(),circleImageView.getDefaultTextCount()));
                            }
                        } else {
                            circleImageView.setDefaultColorBackground(entity.isFemale() ? R.color.head_group_color_women : R.color.head_group_color_man);
                            circleImageView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(entity.getUserName(), entity.isChinese(),circleImageView.getDefaultTextCount()));
                        }
                    } else {
                        YLog.e(TAG, "innerGenerateAvatar:circleImageView" + circleImageView + ",entity:" + entity);
                        generateTask.remove(sessionId);
                        return;
                    }

                } else {
                    YLog.e(TAG, "innerGenerateAvatar:imageViews" + imageViews.size() + ",memberCount:" + memberCount);
                    generateTask.remove(sessionId);
                    return;
                }
            }
            // The view is never attached to a window, so it has to be measured and laid out by
            // hand; exact specs make it an mSize square before the drawing cache is read.
            circleCombineImageView.measure(View.MeasureSpec.makeMeasureSpec(mSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mSize, View.MeasureSpec.EXACTLY));
            circleCombineImageView.layout(0, 0, circleCombineImageView.getMeasuredWidth(), circleCombineImageView.getMeasuredHeight());
            circleCombineImageView.setDrawingCacheEnabled(true);
            Bitmap combineBitmap = circleCombineImageView.getDrawingCache();
            File pathFile = new File(FILE_CACHE_PATH);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // Session 42 is saved as avatar/42.png, or as avatar/42_EMPTY_MD5_STR.png for a
            // preview; deleteTempFile removes the same two names.
            String filePath = savePng ? (FILE_CACHE_PATH + sessionId + ".png") : (FILE_CACHE_PATH + sessionId + "_" + EMPTY_MD5_STR + ".png");
            File des = new File(filePath);

            // saveViewToFile recycles the captured bitmap whether or not the write succeeds.
            if (!saveViewToFile(combineBitmap, des)) {//保存失败
                YLog.e(TAG, "innerGenerateAvatar:circleImageView writeToFile fail");
                generateTask.remove(sessionId);
                return;
            }

            // A preview uses the marker, so it never has an empty MD5; for a full save an empty
            // MD5 means the file could not be hashed, and that file is deleted.
            String md5 = savePng ? FileUtils.getFileMD5(des) : EMPTY_MD5_STR;
            if (TextUtils.isEmpty(md5)) {
                YLog.e(TAG_REFRESH, TAG + ":innerGenerateAvatar:md5 empty sessionId=" + sessionId + ",saveResult=" + savePng);
                FileUtils.delete(new File(filePath));
                generateTask.remove(sessionId);
                return;
            }

            final CallBack.Releasable releasable = new CallBack.Releasable();
            releasable.setRelease(false);
            IIMServiceRouter imService = getIMService();
            if (imService == null) {
                generateTask.remove(sessionId);
                return;
            }
            // The count sent is the member count capped at 4, which later comes back as the stored
            // count that display code compares with the session's member count.
            imService.setDefaultAvatar(filePath, md5, memberCount, sessionId, new CallBack<Boolean, String>(releasable) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    super.onSuccess(aBoolean);
                    // Only a failed full save clears generateTask; after a success the id stays
                    // until a display path shows the saved avatar and removes it. A failed preview
                    // is ignored because downloadAndGenerate is called right after it.
                    if (!aBoolean && savePng) {
                        //将任务从任务列表里移除
                        generateTask.remove(sessionId);
                        YLog.e(TAG_REFRESH, TAG + ":setSessionAvatar:filePath=" + filePath + " fail");
                    }
                }
            });

        }
    }

    /**
     * 文件solidBmp 保存到指定的路径中，
     *
     * @param solidBmp
     * @param path
     */
    private boolean saveViewToFile(Bitmap solidBmp, File path) {
        FileOutputStream fos = null;
        boolean saveResult;
        try {
            fos = new FileOutputStream(path);
            solidBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            saveResult = true;
        } catch (Exception e) {
            saveResult = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            solidBmp.recycle();
        }
        return saveResult;
    }

    /**
     * @param sessionId      sessionId
     * @param userId         头像id
     * @param memberCount    会话成员数
     * @param view           view
     * @param path           带有版本标识的文件名
     * @param md5            计算路径获得,用于缓存判断
     * @param placeholderRes 占位图
     */
    private void setLocalAvatar(long sessionId,String userId, int memberCount, final CircleImageView view, final String path, String md5, int placeholderRes) {
        AvatarCacheBean cacheInfo = getCacheInfo(String.valueOf(sessionId));
        Bitmap cacheBitmap = getCacheBitmap(String.valueOf(sessionId));
        // With a cached path of avatar/42.png and the same path passed in, the view gets the
        // cached bitmap and no file is read.
        if (cacheInfo != null && cacheBitmap != null && !cacheBitmap.isRecycled() && (TextUtils.equals(cacheInfo.path, path) ||
                (!TextUtils.isEmpty(cacheInfo.md5) && TextUtils.isEmpty(md5)))) {
            view.setImageBitmap(cacheBitmap);
        } else {
            YLog.i(TAG, "sessionId:" + sessionId + ",avatarId:" + userId + ",memberCount:" + memberCount + ",md5:" + md5 + ",path:" + path);
            YLog.i(TAG, "cache:" + cacheInfo);
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            if (bitmap != null) {
                Bitmap finalBitmap = checkDegree(bitmap, path);
                view.setImageBitmap(finalBitmap);
                AvatarCacheBean bean = new AvatarCacheBean(userId, memberCount, path, md5);
                putCache(String.valueOf(sessionId), bean, finalBitmap);
            } else {
                YLog.e(TAG, "local file get fail " + path);
                if (placeholderRes != 0) {
                    view.setImageResource(placeholderRes);
                }
            }
        }
        // With both the MD5 and the user id empty, the id stays in generateTask.
        if (!TextUtils.isEmpty(md5) || !TextUtils.isEmpty(userId)) {//当有头像或者默认头像会走到这里
            generateTask.remove(sessionId);
        }
    }

    /**
     * A local custom file counts only when its recorded avatar id equals avatarId; it is then
     * shown with a member count of 0. Otherwise any live cached bitmap or the placeholder is
     * shown, and the IM service is asked for the thumbnail with a null callback, so nothing here
     * updates the view when the download ends.
     */
    private void setCustomAvatar(final long sessionId, final CircleImageView view, String avatarId, SessionLocalAvatarEntity localAvatarEntity, int placeholderRes) {
        if (!TextUtils.isEmpty(localAvatarEntity.getCustomAvatarPath()) && TextUtils.equals(avatarId, localAvatarEntity.getLocalAvatarId())) {
            setLocalAvatar(sessionId, avatarId, 0, view, localAvatarEntity.getCustomAvatarPath(), localAvatarEntity.getMd5(), placeholderRes);
        } else {
            AvatarCacheBean cacheInfo = getCacheInfo(String.valueOf(sessionId));
            Bitmap cacheBitmap = getCacheBitmap(String.valueOf(sessionId));
            if (cacheInfo != null && cacheBitmap != null && !cacheBitmap.isRecycled()) {
                view.setImageBitmap(cacheBitmap);
            } else if (placeholderRes != 0) {
                //custom get fail
                view.setImageResource(placeholderRes);
            }
            //下载group头像
            IIMServiceRouter imService = getIMService();
            if (imService == null) {
                return;
            }
            imService.downloadSessionThumbnailAvatar(sessionId, avatarId, null);
        }
    }

    /**
     * Entry point for redrawing a session avatar. With a live cached bitmap it compares avatar
     * ids: the same custom id is reused, and a default avatar is checked by MD5 and member count.
     * A changed id goes to refreshAvatar, and with no cache it falls through to
     * setOrCreateSessionAvatar with no placeholder.
     */
    public void updateAvatar(long sessionId, String avatarId, SessionLocalAvatarEntity localAvatarEntity, CircleImageView sessionAvatar, int memberCount) {
        AvatarCacheBean cacheInfo = getCacheInfo(String.valueOf(sessionId));
        Bitmap cacheBitmap = getCacheBitmap(String.valueOf(sessionId));
         YLog.i(TAG, "updateAvatar sessionId="+sessionId+",avatarId="+avatarId+",entity="+localAvatarEntity+"memberCount,="+memberCount+",bitmap="+cacheBitmap);
        if (cacheInfo != null && cacheBitmap != null && !cacheBitmap.isRecycled()) {

            if (TextUtils.equals(avatarId, cacheInfo.avatarId)) {//avatarId一样,只用检测custom是否改变

                if (TextUtils.isEmpty(avatarId)) {//默认头像检测md5是否一致
                    //查找MD5是否一致
                    if (!TextUtils.equals(cacheInfo.md5, localAvatarEntity.getMd5())
                            && !TextUtils.isEmpty(localAvatarEntity.getMd5())
                            && !EMPTY_MD5_STR.equals(localAvatarEntity.getMd5())
                            && !TextUtils.isEmpty(localAvatarEntity.getDefaultAvatarPath())) {

                        // A different, non-marker MD5 with a file path means a newer saved default
                        // avatar is on disk, so it is loaded instead of regenerated.
                        setLocalAvatar(sessionId, avatarId, localAvatarEntity.getCount(), sessionAvatar, localAvatarEntity.getDefaultAvatarPath(), localAvatarEntity.getMd5(), 0);
                    } else if ((memberCount <= 4 && memberCount != cacheInfo.memberCount) || (memberCount > 4 && cacheInfo.memberCount != 4)
                            || !TextUtils.equals(cacheInfo.md5, localAvatarEntity.getMd5())) {
                        // Counts above 4 are stored as 4, so a cached 4 with 9 members keeps the
                        // avatar, while a cached 3 with 4 members regenerates; an MD5 mismatch,
                        // such as a blank local MD5 against a cached one, also regenerates.
                        updateDefaultAvatar(sessionId);
                    } else {//木有变化
                        sessionAvatar.setImageBitmap(cacheBitmap);
                        // Only a real MD5 means generation is complete; while the local entity
                        // still holds the marker the id stays pending.
                        if (!TextUtils.isEmpty(localAvatarEntity.getMd5()) && !EMPTY_MD5_STR.equals(localAvatarEntity.getMd5())) {
                            generateTask.remove(sessionId);//默认头像md5一致
                        }
                    }
                } else {
                    sessionAvatar.setImageBitmap(cacheBitmap);
                    generateTask.remove(sessionId);//customId一致
                }
            } else {//avatarId不一致需要处理资源文件
                refreshAvatar(sessionId, avatarId, sessionAvatar, localAvatarEntity);
            }
        } else {//第一次情况
            setOrCreateSessionAvatar(sessionId, avatarId, sessionAvatar, localAvatarEntity, memberCount, 0);
        }
    }

    /**
     * Called when the avatar id differs from the cached one: a non-empty id loads the custom
     * avatar, a saved default with a real MD5 and path is loaded from disk, and anything else
     * queues a new generation.
     */
    private void refreshAvatar(long sessionId, String avatarId, final CircleImageView sessionAvatar, SessionLocalAvatarEntity localAvatarEntity) {
        if (!TextUtils.isEmpty(avatarId)) {
            setCustomAvatar(sessionId, sessionAvatar, avatarId, localAvatarEntity, 0);
        } else if (!TextUtils.isEmpty(localAvatarEntity.getMd5()) && !EMPTY_MD5_STR.equals(localAvatarEntity.getMd5())
                && !TextUtils.isEmpty(localAvatarEntity.getDefaultAvatarPath())) {
            setLocalAvatar(sessionId, avatarId, localAvatarEntity.getCount(), sessionAvatar, localAvatarEntity.getDefaultAvatarPath(), localAvatarEntity.getMd5(), 0);
        } else {//没有默认头像和未下载
            updateDefaultAvatar(sessionId);
        }
    }


    /**
     * 设置会话头像
     *
     * @param sessionId       会话id
     * @param avatarId        自定义头像id
     * @param sessionAvatar   会话头像 view
     * @param localAvatarEntity 会话头像 自定义头像path， 默认头像path，memberCount，md5
     * @param memberCount     会话成员数
     * @param placeholderRes  占位符等
     */
    public void setOrCreateSessionAvatar(final long sessionId, String avatarId, final CircleImageView sessionAvatar, SessionLocalAvatarEntity localAvatarEntity, int memberCount, int placeholderRes) {
        // Logs only when nothing is cached yet or the avatar id changed, to keep repeated redraws
        // out of the log.
        AvatarCacheBean avatarCacheBean = mAvatarInfo.get(String.valueOf(sessionId));
        if (avatarCacheBean == null || !TextUtils.equals(avatarId,avatarCacheBean.avatarId)){
            YLog.i(TAG, "setOrCreateSessionAvatar:" + sessionId + "," + localAvatarEntity + ",memberCount="+memberCount);
        }
        if (TextUtils.isEmpty(avatarId)) {//没有自定义头像
            if (TextUtils.isEmpty(localAvatarEntity.getDefaultAvatarPath()) || //本地默认头像为空
                    (memberCount <= 4 && memberCount != localAvatarEntity.getCount()) ||
                    (memberCount > 4 && localAvatarEntity.getCount() != 4)) {

                // Reached when no default file exists or its stored count does not fit: 7 members
                // with a stored 4 keep the file, 3 members with a stored 4 regenerate. Until the
                // new file exists, any live cached bitmap or the placeholder is shown.
                Bitmap cacheBitmap = getCacheBitmap(String.valueOf(sessionId));
                if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                    sessionAvatar.setImageBitmap(cacheBitmap);
                } else if (placeholderRes != 0) {
                    sessionAvatar.setImageResource(placeholderRes);
                }
                generateDefaultGroupAvatar(sessionId);//产生默认头像
            } else {
                // Shows the saved default file; if its MD5 is empty or the marker the file is only
                // a preview, so a full generation is queued as well.
                setLocalAvatar(sessionId, avatarId, localAvatarEntity.getCount(), sessionAvatar, localAvatarEntity.getDefaultAvatarPath(), localAvatarEntity.getMd5(), placeholderRes);
                if (TextUtils.isEmpty(localAvatarEntity.getMd5()) || EMPTY_MD5_STR.equals(localAvatarEntity.getMd5())) {
                    //本地没有默认头像
                    updateDefaultAvatar(sessionId);//产生本地默认头像
                }//默认头像设置成功
            }
        } else {//有自定义头像
            setCustomAvatar(sessionId, sessionAvatar, avatarId, localAvatarEntity, placeholderRes);
        }
    }



    /**
     * 设置联系人头像
     *
     * @param contactEntity
     * @param headIcon
     */
    public void setContactAvatar(CircleImageView headIcon, ContactEntity contactEntity, boolean isOnLeaveList, int placeholderRes) {
        // The lookup result may be null; every use below checks it, and this first condition only
        // decides whether to log.
        IContactServieOf10WRouter contactServiceRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if ((contactEntity instanceof UserInfoEntity || contactServiceRouter != null && !contactServiceRouter.isContactInCache(contactEntity.getId()))
                && !(contactEntity instanceof MemberItemEntity && TextUtils.isEmpty(contactEntity.getId()))) {
            YLog.i(TAG, "setContactAvatar:" + contactEntity);
        }
        // 0 means no placeholder was given, so the default head image is used.
        if (placeholderRes == 0) {
            placeholderRes = R.drawable.head_man;
        }
        // Unless the load status is 2 and a user name or avatar id is present, the entity is first
        // completed from the contact cache.
        if (contactEntity.getDataLoadStatus() != 2
                || (TextUtils.isEmpty(contactEntity.getUserName()) && TextUtils.isEmpty(contactEntity.getAvatarId()))) {
            ContactNodeEntity contactBaseInfoById = null;
            if (contactServiceRouter != null) {
                contactBaseInfoById = contactServiceRouter.getContactFromCache(contactEntity.getId());
            }
            if (contactBaseInfoById != null) {
                // Copies the cached contact info onto the caller's entity before drawing.
                contactEntity.updateContactInfo(contactBaseInfoById);
                innerUpdateContactAvatar(headIcon, contactEntity, isOnLeaveList, placeholderRes, true);
            } else {
                YLog.e(TAG_REFRESH, TAG + ":setContactAvatar entity=" + contactEntity);
                headIcon.setImageResource(placeholderRes);
                //cache拿不到，去数据库拿
                IContactServieOf10WRouter contactService = getContactService();
                if (contactService == null) {
                    return;
                }
                // Not in the cache: the placeholder stays and the contact service is asked to load
                // the node with a null callback, so this view is not redrawn from here.
                contactService.getOrgNodeById(contactEntity.getId(), null);

            }
        } else {
            innerUpdateContactAvatar(headIcon, contactEntity, isOnLeaveList, placeholderRes, true);
        }
    }

    /**
     * Like setContactAvatar, but skips the cache refresh and draws straight from the entity; a
     * null entity is logged and ignored.
     */
    public void updateContactAvatar(CircleImageView headIcon, ContactEntity contactEntity, Boolean isOnLeaveList, int placeholderRes) {
        if (contactEntity != null) {
            YLog.i(TAG_REFRESH, TAG + ":updateContactAvatar:" + contactEntity.getAvatarEntity());
        } else {
            YLog.w(TAG, "ContactEntity is null");
            return;
        }
        innerUpdateContactAvatar(headIcon, contactEntity, isOnLeaveList, placeholderRes, false);
    }


    /**
     * @param headIcon          view
     * @param contactEntity     联系人
     * @param isOnLeaveList     是否在离职列表
     * @param placeholderRes    占位符
     * @param localLoadResult   是否本地加载
     */
    private void innerUpdateContactAvatar(CircleImageView headIcon, ContactEntity contactEntity, Boolean isOnLeaveList,
                                          int placeholderRes, boolean localLoadResult) {
        // Guarantees a non-null AvatarEntity, taken from the cached node or created empty, so
        // every getAvatarEntity() call below can dereference it.
        if (contactEntity.getAvatarEntity() == null) {
            IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            ContactNodeEntity node = null;
            if (contactService != null) {
                node = contactService.getContactFromCache(contactEntity.getId());
            }
            if (node != null && node.getAvatarEntity() != null) {
                contactEntity.setAvatarEntity(node.getAvatarEntity());
            } else {
                contactEntity.setAvatarEntity(new AvatarEntity());
            }
        }
        // Outside the leave list, a contact that has left (with a type other than 8) is always
        // drawn with the gray head, whatever its avatar.
        if (!isOnLeaveList && showDefaultWhenLeave(contactEntity)) {
            headIcon.setImageResource(R.drawable.head_man_gray);
            return;
        }

        if (TextUtils.isEmpty(contactEntity.getAvatarEntity().getAvatarId()) || isOnLeaveList) {
            if (!isOnLeaveList) {
                if (TextUtils.isEmpty(contactEntity.getId())) {
                    YLog.i(TAG_REFRESH, TAG + ": contact id is null " + contactEntity);
                }
                // Drops any cached photo under this contact id, since the contact now has no
                // avatar id and only the name tile applies.
                removeCache(contactEntity.getId());//清除对应userId的缓存

            }
            innerSetContactNameAvatar(headIcon, contactEntity, placeholderRes);
        } else {
            AvatarEntity avatarEntity = contactEntity.getAvatarEntity();
            if (avatarEntity != null) {
                if (!TextUtils.isEmpty(avatarEntity.getAvatarPath())) {
                    String useId = avatarEntity.getAvatarId();
                    // When the file on disk belongs to the local avatar id, that id is recorded in
                    // the cache bean, so a later download with a new id no longer matches and the
                    // new file is decoded.
                    if (avatarEntity.getAvatarPath().endsWith(avatarEntity.getLocalAvatarId())) {
                        useId = avatarEntity.getLocalAvatarId();
                    }
                    setContactLocalAvatar(contactEntity.getId(), useId, headIcon, avatarEntity.getAvatarPath(), "", placeholderRes);
                } else {
                    //判断缓存Bitmap是否存在
                    Bitmap cacheBitmap = getCacheBitmap(avatarEntity.getUserId());

                    if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                        headIcon.setImageBitmap(cacheBitmap);
                    } else {//即没有路径，也没有缓存情况下，设置名字占位图片
                        innerSetContactNameAvatar(headIcon, contactEntity, placeholderRes);
                    }
                }
                // Same staleness rule as isNeedRefreshAvatar: no path, or a path not ending with
                // the avatar id, starts a download tied to this view.
                if (TextUtils.isEmpty(avatarEntity.getAvatarPath())
                        || !avatarEntity.getAvatarPath().endsWith(avatarEntity.getAvatarId())) {
                    //下载头像
                    AvatarDownloadManager.getInstance().downloadAvatar(contactEntity.getId(), headIcon);
                }

            }
        }

    }


    /**
     * Type 7 contacts and contacts without a name get the placeholder image; all others get a
     * gender color with placeholder initials from the user name.
     */
    private void innerSetContactNameAvatar(CircleImageView headIcon, ContactEntity contactEntity, int placeholderRes) {
        if (contactEntity.getType() == 7 || TextUtils.isEmpty(contactEntity.getName())) {
            headIcon.setImageResource(placeholderRes);
        } else {
            headIcon.setDefaultColorBackground(
                    contactEntity.isFemale() ? R.color.head_default_color_women : R.color.head_default_color_man);
            headIcon.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(contactEntity.getUserName(), contactEntity.isChinese(), headIcon.getDefaultTextCount()));
        }
    }

    /**
     * @param key:            缓存的key
     * @param avatarId:       用于avatarId比较
     * @param headIcon:       view
     * @param path:           头像文件路径
     * @param filePath：       存入缓存信息的md5
     * @param placeholderRes：占位图
     */
    private void setContactLocalAvatar(String key, String avatarId, CircleImageView headIcon, final String path, String filePath, int placeholderRes) {
        AvatarCacheBean avatarCacheBean = mAvatarInfo.get(key);
        Bitmap cacheBitmap = getCacheBitmap(key);
        if (avatarCacheBean == null || cacheBitmap == null || cacheBitmap.isRecycled() || !TextUtils.equals(avatarId, avatarCacheBean.avatarId)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                Bitmap finalBitmap = checkDegree(bitmap, path);
                headIcon.setImageBitmap(finalBitmap);
                AvatarCacheBean bean = new AvatarCacheBean(avatarId, 0, path, filePath);
                putCache(key, bean, finalBitmap);
            } else {
                YLog.e(TAG, "local file get fail " + path);
                if (placeholderRes != 0) {
                    headIcon.setImageResource(placeholderRes);
                }
            }
        } else {//路径没有改变，缓存存在
            headIcon.setImageBitmap(cacheBitmap);
        }
    }

    /**
     * True only for a contact that has left and whose type is not 8.
     */
    private boolean showDefaultWhenLeave(ContactEntity entity) {
        if (entity.isLeave()) {
            if (entity.getType() != 8) {
                return true;// 显示默认头像
            }
        }
        return false;
    }



    /**
     * The bitmap and its bean are stored under the same key in two separate caches that evict
     * independently, which is why readers check both before reusing.
     */
    private void putCache(String key, AvatarCacheBean bean,Bitmap bitmap) {
        UcCachePhotoLoader.getInstance().putCacheBitmap(key, bitmap);
        mAvatarInfo.put(key, bean);
    }

    private AvatarCacheBean getCacheInfo(String key) {
        return mAvatarInfo.get(key);
    }

    private Bitmap getCacheBitmap(String key) {
        return UcCachePhotoLoader.getInstance().getCacheBitmap(key);
    }


    /**
     * 生成或刷新默认的头像
     *
     * @param sessionId
     */
    public void updateDefaultAvatar(long sessionId) {
        generateDefaultGroupAvatar(sessionId);
    }

    /**
     * Queues generation only while an account is logged in; add() returns false for an id already
     * in generateTask, which is what prevents duplicate work.
     */
    private void generateDefaultGroupAvatar(long sessionId) {
        if (accountServiceRouter == null || !accountServiceRouter.isLoggedIn() || !generateTask.add(sessionId)) {
            return;
        }
        YLog.i(TAG, "generateDefaultGroupAvatar:" + sessionId);
        processor.work(sessionId);
    }

    /**
     * Clears both caches for the key; an empty id is ignored.
     */
    private void removeCache(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            mAvatarInfo.remove(userId);
            UcCachePhotoLoader.getInstance().removeBitmapCache(userId);
        }
    }

    /**
     * Clears pending ids and metadata and stops the worker; bitmaps in UcCachePhotoLoader and the
     * session listener are left as they are. The next queued id restarts the worker, because
     * stop() resets isRunning.
     */
    public void release() {
        generateTask.clear();
        memberTask.clear();
        mAvatarInfo.evictAll();
        processor.stop();
    }

    /**
     * On each session change, deletes the generated files of type 2 sessions whose base info has
     * an avatar id or a real, non-marker MD5, so the local composites for those sessions are
     * removed.
     */
    private IConversationListener mListener = new ConversationListener() {
        @Override
        public void onSessionChanged(final List<SessionEntity> sessionList) {
            super.onSessionChanged(sessionList);
            // Listed on the calling thread only to skip scheduling when there is nothing in the
            // folder; the deletions run on the common pool.
            fileList = pathFile.list();
            if (pathFile.exists() && fileList != null && fileList.length != 0) {//删除群会话的临时头像文件
                ThreadPool.getCommonExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (SessionEntity entity : sessionList) {
                            SessionBaseEntity baseInfo = entity.getBaseInfo();
                            if (baseInfo.getType() != 2) {
                                continue;
                            }
                            if (TextUtils.isEmpty(baseInfo.getAvatarId()) && (TextUtils.isEmpty(baseInfo.getAvatarEntity().getMd5())
                                    || TextUtils.equals(baseInfo.getAvatarEntity().getMd5(), EMPTY_MD5_STR))) {
                                continue;
                            }
                            deleteTempFile(baseInfo.getSessionId());
                        }
                    }
                });

            }
        }
    };


    /**
     * 会话成员变化时检查是否需要刷新默认头像
     *
     * @param sessionId
     */
    public void updateAvatarOnMemberListChanged(long sessionId) {
        if (memberTask.contains(sessionId)) {
            return;
        }
        memberTask.add(sessionId);
        final CallBack.Releasable releasable = new CallBack.Releasable();
        releasable.setRelease(false);
        IIMServiceRouter imService = getIMService();
        if (imService == null) {
            memberTask.remove(sessionId);
            return;
        }
        imService.getSessionById(sessionId, new CallBack<SessionEntity, String>(releasable) {
            @Override
            public void onSuccess(SessionEntity entity) {
                super.onSuccess(entity);
                SessionBaseEntity sessionInfo = entity.getBaseInfo();
                if (!sessionInfo.isLeave() && TextUtils.isEmpty(entity.getBaseInfo().getAvatarId())) {
                    AvatarCacheBean cacheInfo = getCacheInfo(String.valueOf(sessionId));
                    int memberCount = sessionInfo.getMemberCount();
                    if (cacheInfo == null || (memberCount <= 4 && memberCount != cacheInfo.memberCount) ||
                            (memberCount > 4 && cacheInfo.memberCount != 4)) {
                        updateDefaultAvatar(sessionId);
                    }
                }
                memberTask.remove(sessionId);
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                memberTask.remove(sessionId);
            }
        });


    }

    /**
     * Returns the current user's avatar bitmap from the shared cache when it is alive. Otherwise a
     * background job looks up the local file path, decodes and rotates it, caches it under the
     * user id and passes it on through onCallback. The result is null when the account service,
     * contact service, path or decode is missing; with no account service it is delivered at once
     * on the calling thread.
     */
    public void getSelfLocalBitmap(final CallBack<Bitmap,Void> callBack) {
        YLog.i(TAG, "getSelfLocalBitmap");
        IAccountServiceRouter accountServiceRouter = getAccountService();
        if (accountServiceRouter == null) {
            callBack.onSuccess(null);
            return;
        }
        String curUserId = accountServiceRouter.getCurUserId();
        final String userId = curUserId;
        Bitmap cacheBitmap = UcCachePhotoLoader.getInstance().getCacheBitmap(userId);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            callBack.onSuccess(cacheBitmap);
        } else {
            ThreadPool.postSingleJob(new JobReleasable<Bitmap>("getSelfLocalBitmap", callBack) {
                @Override
                public Bitmap run() {
                    if (getContactService() != null) {
                        final String path = getContactService().querySelfLocalAvatarPath();//查询自己头像地址
                        if (!TextUtils.isEmpty(path)) {
                            YLog.i(TAG, "getSelfLocalBitmap decodeFile:"+ path);
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null && !bitmap.isRecycled()) {//谨防头像显示不了
                                Bitmap finalBitmap1 = checkDegree(bitmap, path);
                                UcCachePhotoLoader.getInstance().putCacheBitmap(userId,finalBitmap1);
                                return finalBitmap1;
                            }
                        }
                    }
                    return null;
                }

                @Override
                public void onCallback(Bitmap bitmap) {
                    callBack.onSuccess(bitmap);
                }
            });
        }
    }


    //移除临时文件
    private void deleteTempFile(long sessionId) {
        // Removes both the preview and the full file for the session, matching the names built in
        // innerGenerateAvatar.
        YLog.i(TAG_REFRESH, TAG + ": deleteTempFile sessionId=" + sessionId);
        FileUtils.delete(new File(FILE_CACHE_PATH + sessionId + "_" + EMPTY_MD5_STR + ".png"));
        FileUtils.delete(new File(FILE_CACHE_PATH + sessionId + ".png"));
    }

    /**
     * Passes the whole avatar folder to FileUtils.delete; innerGenerateAvatar recreates it with
     * mkdirs before each write.
     */
    private void clearTempAvatar() {
        FileUtils.delete(pathFile);
    }

    //通过给出的图片路径读取图片exif中的旋转角度，基于角度将位图旋转
    private Bitmap checkDegree(Bitmap bitmap,String path) {
        int degree = PhotoUtils.readDegree(Uri.parse(path));
        Bitmap finalBitmap;
        if (degree != 0) {
            finalBitmap = PhotoUtils.rotateBitmapByDegree(bitmap, degree);
        } else {
            finalBitmap = bitmap;
        }
        return finalBitmap;
    }

    /**
     * The service getters look the service up on every call, so a service registered after
     * construction is still found, unlike the accountServiceRouter field.
     */
    private IContactServieOf10WRouter getContactService() {
        return (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
    }

    private IAccountServiceRouter getAccountService() {
        return (IAccountServiceRouter) ModuleManager.getService("/account/service");
    }

    private IIMServiceRouter getIMService() {
        return (IIMServiceRouter) ModuleManager.getService("/im/service");
    }
}

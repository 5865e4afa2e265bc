/*
 * Wraps the native MeetingSubtitle calls for the one meeting identified by mCid, and keeps cached
 * copies of the voice-AI switch and the subtitle font level. The observer built in
 * getListenerWrapper passes each native subtitle event on to mDispatcher, and three of those
 * events also update the cached fields before dispatching. initialize must run before the cached
 * getters are relied on, because it seeds those fields with synchronous native reads. List queries
 * run as ThreadPool jobs: run() builds a SubtitleResponseData or a list from the native response,
 * and finish() hands it to the caller's CallBack unless that callback has been released.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import android.os.AsyncTask;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitle;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitleObserver;
import com.lanvilio.aqua.meeting_subtitle.ResultInfo;
import com.lanvilio.aqua.meeting_subtitle.Sender;
import com.lanvilio.aqua.meeting_subtitle.SentenceFontSize;
import com.lanvilio.aqua.meeting_subtitle.SubtitleInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleResponseData;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingSubtitleObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;

public class MeetingSubtitleHelper extends BaseMeetingHelper<MeetingSubtitleObserver> {
    private final static String TAG = "MeetingSubtitleHelper";

    /**
     * Cached switch state returned by isEnableVoiceAi without a native call; set from a native
     * read in initialize and then overwritten by each onEnableVoiceAiChanged event.
     */
    private boolean mIsEnableVoiceAi;
    /**
     * Created with TAG; every asynchronous completion in this helper goes through it, along with
     * the caller id and the param string used for logging.
     */
    private final CallbackHelper mCallbackHelper;

    /**
     * UI-side level, not a native size: initSubtitleFontSizeLevel converts with
     * ModelUtil.convertSubtitleFontSizeToUI, and the setter converts back. It stays 1 until
     * initialization, an event or the setter replaces it.
     */
    private int mSubtitleFontSizeLevel = 1;
    /**
     * Previous and current values from onEnableVoiceAiChanged2. Both are seeded equal in
     * initEnableVoiceAi, so getOldEnableVoiceAi reports the starting value until the first event.
     * Example: seeded false, then events true and false leave old = true and new = false.
     */
    private boolean mOldEnableVoiceAi = false;
    private boolean mNewEnableVoiceAi = false;
    private AsyncTask mAsyncTask = null;

    public MeetingSubtitleHelper(MeetingMessageDispatcher dispatcher, String cid, MeetingHandlerWrapperWrapper meetingHandlerWrapperWrapper) {
        super(dispatcher, cid, meetingHandlerWrapperWrapper);
        mCallbackHelper = CallbackHelper.create(TAG);
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingSubtitleObserver> getListenerWrapper() {
        // Each override passes its arguments unchanged to the matching mDispatcher method; the
        // only difference between them is which cached field, if any, is updated first.
        return new MeetingSubtitleObserverWrapper() {
            @Override
            public void onNewSubtitles(int i, List<SubtitleEntity> list) {
                mDispatcher.onNewSubtitles(i, list);
            }

            @Override
            public void onNewSubtitles2(int i, List<SubtitleEntity> list) {
                mDispatcher.onNewSubtitles2(i, list);
            }

            @Override
            public void onNewSubtitlesTranslation(int i, List<SubtitleEntity> list) {
                mDispatcher.onNewSubtitlesTranslation(i, list);
            }

            @Override
            public void onSubtitleHistoryLoad(int i) {
                mDispatcher.onSubtitleHistoryLoad(i);
            }

            @Override
            public void onEnableVoiceAiChanged(int i, boolean isEnableVoiceAi) {
                // Stored before dispatching, so the cached value is already updated by the time
                // the dispatcher call runs.
                mIsEnableVoiceAi = isEnableVoiceAi;
                mDispatcher.onEnableVoiceAiChanged(i, isEnableVoiceAi);
            }

            @Override
            public void onSentenceFontSizeChanged(int i, int i1) {
                // i1 is stored as the level as it arrives; no UI/native conversion is applied
                // here, unlike in initSubtitleFontSizeLevel.
                mSubtitleFontSizeLevel = i1;
                mDispatcher.onSentenceFontSizeChanged(i, i1);
            }

            @Override
            public void onEnableVoiceAiChanged2(int cid, boolean isEnableVoiceAi, BizCodeModel bizCode) {
                // Shifts the pair so that the old value becomes the new value from before this
                // event; the order of these two assignments matters.
                mOldEnableVoiceAi = mNewEnableVoiceAi;
                mNewEnableVoiceAi = isEnableVoiceAi;
                mDispatcher.onEnableVoiceAiChanged2(cid, isEnableVoiceAi, bizCode);
            }

            @Override
            public void onTranslationSourceChannelChanged(int cid, String oldSourceChannel, String currentSourceChannel) {
                mDispatcher.onTranslationSourceChannelChanged(cid, oldSourceChannel, currentSourceChannel);
            }
        };
    }

    @Override
    public void initialize() {
        // The base initialization runs first. After that come two separate native reads: one seeds
        // mIsEnableVoiceAi, and initEnableVoiceAi seeds the old/new pair.
        super.initialize();
        mIsEnableVoiceAi = getIsEnableVoiceAi();
        initEnableVoiceAi();
        initSubtitleFontSizeLevel();
    }

    private void initEnableVoiceAi() {
        // Synchronous read. A failed response or null data leaves the value false, and in that
        // case old and new are both false.
        Response<Boolean> boolResponse = MeetingSubtitle.getEnableVoiceAi(mCid);
        int bizCode = boolResponse.getBizCode();
        boolean isEnableVoiceAi = false;
        if (boolResponse.isSuccess() && boolResponse.getData() != null) {
            isEnableVoiceAi = boolResponse.getData();
        }
        mNewEnableVoiceAi = isEnableVoiceAi;
        mOldEnableVoiceAi = isEnableVoiceAi;
        YLogHelper.Get.logI(TAG, "isEnableVoiceAi", "bizCode = " + bizCode + "isEnableVoiceAi = " + isEnableVoiceAi);
    }

    private void initSubtitleFontSizeLevel() {
        // Raw Response: the data is cast to SentenceFontSize.Data only when the code is 900200 and
        // the data is non-null. Otherwise mSubtitleFontSizeLevel keeps its prior value, which is 1
        // on a fresh helper.
        Response subtitleFontSizeResponse = MeetingSubtitle.getSentenceFontSize(mCid);
        int bizCode = subtitleFontSizeResponse.getBizCode();
        if (bizCode == 900200 && subtitleFontSizeResponse.getData() != null) {
            int nativeSubtitleFontSize = ((SentenceFontSize.Data) subtitleFontSizeResponse.getData()).getData();
            // The native font size is turned into the UI level that the getter, setter and cache
            // all use.
            mSubtitleFontSizeLevel = ModelUtil.convertSubtitleFontSizeToUI(nativeSubtitleFontSize);
        }
        logIGet("initSubtitleFontSizeLevel", "bizCode = " + bizCode + ", message = " + subtitleFontSizeResponse.getMessage() + ", mSubtitleFontSizeLevel = " + mSubtitleFontSizeLevel);
    }

    /**
     * 设置是否开启会议字幕
     *
     * @param isEnable true 代表开启 false 代表关闭
     * @param callback 回调
     */
    public void setEnableVoiceAi(boolean isEnable, CallBack<Void, BizCodeModel> callback) {
        String param = YLogHelper.getParamStr("enableVoiceAi", isEnable);
        // callerId ties this call's log line to the completion log and callback. The requested
        // value is not cached here; the cached fields change only through observer events.
        String callerId = YLogHelper.logISet(TAG, "setEnableVoiceAi", param, callback);
        MeetingSubtitle.setEnableVoiceAi(mCid, isEnable, new Callback<Void>() {
            @Override
            public void onSuccess(Void o) {
                YLogHelper.Set.logI(TAG, "setEnableVoiceAi: onSuccess", "isEnable = " + isEnable);
                // The success path reports code 900200 with an empty message, the same code that
                // the list queries compare against to choose onSuccess.
                mCallbackHelper.executeCallback(900200, "", callerId, param, callback);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLogHelper.Set.logI(TAG, "setEnableVoiceAi: onFailure", "isEnable = " + isEnable + "bizCode = " + bizCode);
                mCallbackHelper.executeCallback(bizCode, message, callerId, param, callback);
            }
        });
    }

    /**
     * 获取是否开启了会议字幕
     */
    public boolean isEnableVoiceAi() {
        // Returns the cached value only; to ask the native layer again, use getIsEnableVoiceAi.
        return mIsEnableVoiceAi;
    }

    public boolean getIsEnableVoiceAi() {
        // Performs a fresh synchronous native read on every call, but does not write the result
        // into mIsEnableVoiceAi. Failure or null data gives false.
        boolean isEnableVoiceAi = false;
        Response<Boolean> boolResponse = MeetingSubtitle.getEnableVoiceAi(mCid);
        int bizCode = boolResponse.getBizCode();
        if (boolResponse.isSuccess() && boolResponse.getData() != null) {
            isEnableVoiceAi = boolResponse.getData();
        }
        YLogHelper.Get.logI(TAG, "isEnableVoiceAi", "bizCode = " + bizCode + "isEnableVoiceAi = " + isEnableVoiceAi);
        return isEnableVoiceAi;
    }

    public boolean getOldEnableVoiceAi(){
        // Reads only the field kept by onEnableVoiceAiChanged2 and initEnableVoiceAi; no native
        // call.
        YLogHelper.Get.logI(TAG, "getOldEnableVoiceAi", "mOldEnableVoiceAi = " + mOldEnableVoiceAi);
        return mOldEnableVoiceAi;
    }

    /**
     * @param callBack 返回剩余时长
     */
    public void getVoiceAiUsableDuration(CallBack<Integer, BizCodeModel> callBack){
        // Log setup happens inside each native callback. On failure the log param records 0 and no
        // value is passed to the callback, only the native code and message.
        MeetingSubtitle.getVoiceAiUsableDuration(mCid, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                String param = YLogHelper.getParamStr("aiVoiceRestDuration", integer);
                String callerId = YLogHelper.logISet(TAG, "getAIVoiceRestDuration", param, callBack);
                YLogHelper.Get.logI(TAG, "getVoiceAiUsableDuration: onSuccess", "restDuration = " + integer);
                mCallbackHelper.executeCallback(900200, "", callerId, param, callBack, integer);
            }

            @Override
            public void onFailure(int i, String s) {
                String param = YLogHelper.getParamStr("aiVoiceRestDuration", 0);
                String callerId = YLogHelper.logISet(TAG, "getAIVoiceRestDuration: onFailure", param, callBack);
                YLogHelper.Get.logE(TAG, "getVoiceAiUsableDuration: onFailure", "bizCode = " + i);
                mCallbackHelper.executeCallback(i, s, callerId, param, callBack);
            }
        });
    }

    /**
     * 设置字幕大小等级
     *
     * @param fontSizeLevel 字幕字号等级
     */
    public void setSubtitleFontSizeLevel(int fontSizeLevel) {
        // The level is cached before the native call and no response is checked, so the getter
        // returns the new level whatever the native layer does. Example: level 2 is stored, and
        // the native layer is sent convertSubtitleFontSizeToNative(2).
        mSubtitleFontSizeLevel = fontSizeLevel;
        int fontSize = ModelUtil.convertSubtitleFontSizeToNative(fontSizeLevel);
        MeetingSubtitle.setSentenceFontSize(mCid, fontSize);
        YLogHelper.Set.logI(TAG, "setSubtitleFontSizeLevel", "fontSizeLevel = " + fontSizeLevel);
    }

    /**
     * 获取字幕大小等级
     */
    public int getSubtitleFontSizeLevel() {
        YLogHelper.Get.logI(TAG, "getSubtitleFontSizeLevel", "mSubtitleFontSizeLevel = " + mSubtitleFontSizeLevel);
        // Returns the cached UI level without querying the native layer.
        return mSubtitleFontSizeLevel;
    }

    /**
     * 根据 userId 获取字幕列表
     *
     * @param userIds  intList
     * @param callback 回调
     */
    public AsyncTask getSubtitleByUserIds(final List<Integer> userIds,
                                          CallBack<SubtitleResponseData, Integer> callback) {
        // The work runs on a ThreadPool job, and the returned AsyncTask is passed back to the
        // caller.
        return ThreadPool.post(new Job<SubtitleResponseData>("getSubtitleByUserIds") {
            @Override
            public SubtitleResponseData run() {
                SubtitleResponseData subtitleList = new SubtitleResponseData();
                List<SubtitleEntity> retList = null;
                // Null or empty userIds still result in a call, with an empty list.
                ArrayList idList = new ArrayList<Integer>();
                if (userIds != null && userIds.size() > 0) {
                    idList.addAll(userIds);
                }
                Response response = MeetingSubtitle.getSubtitleByUserIds(mCid, idList);
                // The converted list is set only on 900200. On any other code, data stays null and
                // that code is stored, so finish routes it to onFailure.
                if (response.getBizCode() == 900200) {
                    retList = ModelUtil.convertSubtitleEntityList(mCid, (ArrayList<SubtitleInfo>) response.getData(), false);
                    logIGet("getSubtitleByUserIds", retList.size());
                } else {
                    logE("getSubtitleByUserIds", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
                }

                subtitleList.setData(retList);
                subtitleList.setBizCode(response.getBizCode());
                return subtitleList;
            }

            @Override
            public void finish(SubtitleResponseData result) {
                // Delivery is skipped entirely when the callback, its releasable, or a released
                // releasable is found, so a released caller gets neither onSuccess nor onFailure.
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                int bizCode = result.getBizCode();
                if (bizCode == 900200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(bizCode);
                }
            }
        });
    }

    /**
     * 获取声音媒体标识id和名称
     *
     * @param callback 回调
     */
    public AsyncTask getUserIds(CallBack<List<SubtitleSpeakerEntity>, Void> callback) {
        return ThreadPool.post(new Job<List<SubtitleSpeakerEntity>>("getUserIds") {
            @Override
            public List<SubtitleSpeakerEntity> run() {
                List<SubtitleSpeakerEntity> retList = null;
                // Builds one SubtitleSpeakerEntity per native Sender, keeping the sender's display
                // name and userId as a string id.
                Response response = MeetingSubtitle.getUsers(mCid);
                if (response.getBizCode() == 900200) {
                    retList = new ArrayList<>();
                    ArrayList<Sender> senders = (ArrayList<Sender>) response.getData();
                    for (int i = 0; i < senders.size(); i++) {
                        SubtitleSpeakerEntity se = new SubtitleSpeakerEntity();
                        Sender infoSender = senders.get(i);
                        int userId = infoSender.getUserId();
                        // Looks up member info in the active call's meeting for each sender. The
                        // result may be null, in which case no subject id is set but the null info
                        // is still stored.
                        MeetingMemberInfo mi = ServiceManager.getActiveCall().getMeeting().getMeetingMemberInfoById(userId);
                        se.setId(String.valueOf(userId));
                        if (mi != null)
                            se.setSubjectId(mi.getSubjectId());
                        se.setMeetingMemberInfo(mi);
                        se.setDisplayName(infoSender.getDisplayName());
                        retList.add(se);
                    }
                    logIGet("getUserIds", retList.size());
                } else {
                    logE("getUserIds", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
                }
                // Null means the native code was not 900200, and finish turns it into
                // onFailure(null). An empty list still counts as success.
                return retList;
            }

            @Override
            public void finish(List<SubtitleSpeakerEntity> result) {
                // Same release guard as the other queries: nothing is delivered once the caller's
                // releasable is gone or released.
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(null);
                }
            }
        });
    }

    /**
     * 获取字幕历史
     *
     * @param callback 回调
     */
    public AsyncTask getSubtitleHistory(CallBack<SubtitleResponseData, Integer> callback) {

        return ThreadPool.post(new Job<SubtitleResponseData>("getSubtitleHistory") {
            @Override
            public SubtitleResponseData run() {
                SubtitleResponseData subtitleList = new SubtitleResponseData();
                List<SubtitleEntity> retList = null;
                // Same flow as getSubtitleByUserIds, but with no id filter: data is set only on
                // code 900200.
                Response response = MeetingSubtitle.getSubtitleHistory(mCid);
                if (response.getBizCode() == 900200) {
                    retList = ModelUtil.convertSubtitleEntityList(mCid, (ArrayList<SubtitleInfo>) response.getData(), false);
                    logIGet("getSubtitleHistory", retList.size());
                } else {
                    logE("getSubtitleHistory", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
                }
                subtitleList.setData(retList);
                subtitleList.setBizCode(response.getBizCode());
                return subtitleList;
            }

            @Override
            public void finish(SubtitleResponseData result) {
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                int bizCode = result.getBizCode();
                if (bizCode == 900200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(bizCode);
                }
            }
        });
    }

    /**
     * 获取翻译字幕历史
     *
     * @param sentenceMessId id集合
     * @param callback       回调
     */
    public AsyncTask getSubtitleTranslationHistoryById(ArrayList<Integer> sentenceMessId,
                                                       CallBack<SubtitleResponseData, Integer> callback) {
        // Posted with postCommonJob rather than post, unlike the other three queries.
        return ThreadPool.postCommonJob(new Job<SubtitleResponseData>("getSubtitleTranslationHistoryById") {
            @Override
            public SubtitleResponseData run() {
                Response response = MeetingSubtitle.getSubtitleTranslationHistoryById(mCid, sentenceMessId);
                YLog.i(TAG, "subtitleListResponse sentenceMsgIds: " + sentenceMessId
                        + ", data: " + response.getData()
                        + ", mCid: " + mCid
                        + ", subtitleListResponse: " + response);
                SubtitleResponseData subtitleList = new SubtitleResponseData();
                // Requires code 900200 and a non-empty list. If the code is 900200 but the list is
                // empty, this else branch logs an error, yet the stored code is still 900200, so
                // finish calls onSuccess with data never set.
                if (response.getBizCode() == 900200 && response.getData() != null && ((ArrayList) response.getData()).size() != 0) {

                    ArrayList<SubtitleInfo> splitSentences = new ArrayList<>();
                    // Only the first SubtitleInfo is kept. Example: with three sentences in the
                    // response, just index 0 is converted.
                    if (((ArrayList) response.getData()).size() > 0) {
                        splitSentences.add((SubtitleInfo) ((ArrayList) response.getData()).get(0));
                    }
                    List<SubtitleEntity> subtitleTranslationHistory = ModelUtil.convertSubtitleEntityList(mCid, splitSentences, false);
                    for (int i = 0; i < subtitleTranslationHistory.size(); i++) {
                        SubtitleEntity subtitleTranslation = subtitleTranslationHistory.get(i);
                        // Copies the converted content into the translation field, so callers read
                        // the same text from either getter.
                        subtitleTranslation.setTranslateContent(subtitleTranslation.getContent());
                    }
                    subtitleList.setData(subtitleTranslationHistory);
                } else {
                    logE("getSubtitleTranslationHistoryById", "bizCode: " + response.getBizCode() + ", msg: " + response.getMessage());
                }
                subtitleList.setBizCode(response.getBizCode());
                return subtitleList;
            }

            @Override
            public void finish(SubtitleResponseData result) {
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                int bizCode = result.getBizCode();
                if (bizCode == 900200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(bizCode);
                }
            }
        });
    }

    public void setAiTranslationSourceChannel(String sourceChannel) {
        // The native callback comes from getSelfCallback with the call name and source channel as
        // log text; this method returns nothing to its caller.
        Callback callback = getSelfCallback("configAiTranslationSourceChannel", "sourceChannel: " + sourceChannel, null);
        MeetingSubtitle.configAiTranslationSourceChannel(mCid, sourceChannel, callback);
    }

    public String getCurrentSourceChannel() {
        // Defaults to the empty string when the response is not successful; a successful response
        // returns whatever data it carries.
        String sourceChannel = "";
        Response response = MeetingSubtitle.getCurrentSourceChannel(mCid);
        if (response.isSuccess()) {
            sourceChannel = (String) response.getData();
        }
        logI("getCurrentSourceChannel", "code=" + response.getBizCode() + ", message=" + response.getMessage());
        return sourceChannel;
    }

    public int getVoiceAiResultCode() {
        Response<ResultInfo> resultResponse = MeetingSubtitle.getVoiceAiResultInfo(mCid);
        // Starts at 900200 and is replaced only when a ResultInfo is present, so a missing result
        // reads the same as the success code. The outer response code is never checked.
        int bizCode = 900200;
        if (resultResponse.getData() != null) {
            logIGet("getVoiceAiResultInfo", resultResponse.getData());
            bizCode = resultResponse.getData().getBizCode();
        }
        return bizCode;
    }

    public List<SubtitleTimeEntity> getSubtitleTranslationTime(){
        Response response = MeetingSubtitle.getSubtitleTranslationTime(mCid);
        // On success, the raw data list is converted with ModelUtil; on failure, the code is
        // logged and an empty list is returned instead of null.
        if(response.isSuccess()){
            return ModelUtil.convertSubtitleTimeEntityList(mCid, (ArrayList) response.getData());
        }
        logIGet("getSubtitleTranslationTime", "bizCode: " + response.getBizCode() + ", msg: " + response.getMessage());
        return new ArrayList<>();
    }
}

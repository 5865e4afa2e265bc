/*
 * Carries one subtitle sentence: its Sender, two ids, a timestamp, the text and a status code.
 * MeetingSubtitle returns lists of these and accepts them back in updateSubtitleInfo and
 * updateSubtitleTranslationInfo. Observers receive them in onNewSubtitles and the related
 * callbacks.
 */
package com.lanvilio.aqua.meeting_subtitle;

public final class SubtitleInfo{
    private Sender mSender;
    /**
     * This is the int id that getSubtitleTimestamp and getSubtitleTranslationHistoryById look
     * sentences up by. mSentenceId is the string key used by getSubtitleTranslationHistoryById2.
     */
    private int mSentenceMsgId;
    private long mTimestamp;
    private String mSentenceId;
    private String mContent;
    /**
     * This is a plain int, and nothing here limits it to the SentenceStatus codes. Its default of
     * 0 equals SentenceStatus.Invalid.
     */
    private int mStatus;

    public SubtitleInfo(){
        // This starts as a new Sender rather than null, so getSender() can be chained without a
        // null check unless setSender(null) is called.
        mSender = new Sender();
        mSentenceMsgId = 0;
        mTimestamp = 0L;
        mSentenceId = "";
        mContent = "";
        mStatus = 0;
    }

    public SubtitleInfo(Sender sender, int sentenceMsgId, long timestamp, String sentenceId, String content, int status) {
        mSender = sender;
        mSentenceMsgId = sentenceMsgId;
        mTimestamp = timestamp;
        mSentenceId = sentenceId;
        mContent = content;
        mStatus = status;
    }

    @Override
    public String toString() {
        // The sender prints through Sender.toString with its braces nested, for example
        // sender=Sender{userId=0,subjectId=,displayName=,}.
        return "SubtitleInfo{" +
            "sender=" + mSender + "," +
            "sentenceMsgId=" + mSentenceMsgId + "," +
            "timestamp=" + mTimestamp + "," +
            "sentenceId=" + mSentenceId + "," +
            "content=" + mContent + "," +
            "status=" + mStatus + "," +
        "}";
    }

    public Sender getSender() {
        return mSender;
    }

    public SubtitleInfo setSender(Sender sender) {
        mSender = sender;
        return this;
    }

    public int getSentenceMsgId() {
        return mSentenceMsgId;
    }

    public SubtitleInfo setSentenceMsgId(int sentenceMsgId) {
        mSentenceMsgId = sentenceMsgId;
        return this;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public SubtitleInfo setTimestamp(long timestamp) {
        mTimestamp = timestamp;
        return this;
    }

    public String getSentenceId() {
        return mSentenceId;
    }

    public SubtitleInfo setSentenceId(String sentenceId) {
        mSentenceId = sentenceId;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public SubtitleInfo setContent(String content) {
        mContent = content;
        return this;
    }

    public int getStatus() {
        return mStatus;
    }

    public SubtitleInfo setStatus(int status) {
        mStatus = status;
        return this;
    }
}

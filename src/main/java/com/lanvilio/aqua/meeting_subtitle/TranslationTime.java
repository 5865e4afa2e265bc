/*
 * Holds one pair of long start and end values. MeetingSubtitle.getSubtitleTranslationTime returns
 * a list of these.
 */
package com.lanvilio.aqua.meeting_subtitle;

public final class TranslationTime{
    private long mStart;
    private long mEnd;

    public TranslationTime(){
        mStart = 0L;
        mEnd = 0L;
    }

    /**
     * Nothing ties start to end, so end may be less than start. Both default to 0.
     */
    public TranslationTime(long start, long end) {
        mStart = start;
        mEnd = end;
    }

    @Override
    public String toString() {
        return "TranslationTime{" +
            "start=" + mStart + "," +
            "end=" + mEnd + "," +
        "}";
    }

    public long getStart() {
        return mStart;
    }

    public TranslationTime setStart(long start) {
        mStart = start;
        return this;
    }

    public long getEnd() {
        return mEnd;
    }

    public TranslationTime setEnd(long end) {
        mEnd = end;
        return this;
    }
}

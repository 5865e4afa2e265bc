/*
 * Holds a permit flag and two URL strings, with plain getters and setters and a toString for
 * logging.
 */
package com.lanvilio.ylservice.schedule.bean;

public class ScheduleAppInfoEntity {
    /**
     * False until setPermit is called.
     */
    private boolean mPermit;
    private String mSignInUrl;
    private String mVoteUrl;

    public ScheduleAppInfoEntity() {
    }

    public boolean isPermit() {
        return mPermit;
    }

    public void setPermit(boolean permit) {
        this.mPermit = permit;
    }

    public String getSignInUrl() {
        return mSignInUrl;
    }

    public void setSignInUrl(String signInUrl) {
        this.mSignInUrl = signInUrl;
    }

    public String getVoteUrl() {
        return mVoteUrl;
    }

    public void setVoteUrl(String voteUrl) {
        this.mVoteUrl = voteUrl;
    }

    @Override
    public String toString() {
        // The printed label is AppInfoEntity, not the class name, which matters when searching
        // logs for these objects.
        return "AppInfoEntity{" +
                "mPermit=" + mPermit +
                ", mSignInUrl='" + mSignInUrl + '\'' +
                ", mVoteUrl='" + mVoteUrl + '\'' +
                '}';
    }
}

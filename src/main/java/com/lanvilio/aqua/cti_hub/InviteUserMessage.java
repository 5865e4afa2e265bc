package com.lanvilio.aqua.cti_hub;

import androidx.annotation.NonNull;

/**
 * Carries the seven string fields of a meeting invitation. Every field is annotated non-null, and
 * the setters return this so calls chain.
 */
public final class InviteUserMessage {
    /**
     * the meetingNumber
     * 会议号
     */
    private @NonNull String mMeetingNumber;
    
    /**
     * the credential
     * 入会票据
     */
    private @NonNull String mCredential;
    
    /**
     * the location
     * 来源
     */
    private @NonNull String mLocation;
    
    /**
     * 标题
     */
    private @NonNull String mTitle;
    
    private @NonNull String mInviterName;
    
    private @NonNull String mInviteTransId;
    
    //入会凭证
    private @NonNull String mCredentialQuery;
    /**
     * Starts every field at "" so each getter returns non-null before any setter runs.
     */
    public InviteUserMessage() {
        mMeetingNumber = "";
        mCredential = "";
        mLocation = "";
        mTitle = "";
        mInviterName = "";
        mInviteTransId = "";
        mCredentialQuery = "";
    }
    
    /**
     * Arguments are stored as given, in field order. All seven parameters are String, so swapping
     * two of them still compiles.
     */
    public InviteUserMessage(@NonNull String meetingNumber, @NonNull String credential, @NonNull String location, @NonNull String title, @NonNull String inviterName, @NonNull String inviteTransId, @NonNull String credentialQuery) {
        mMeetingNumber = meetingNumber;
        mCredential = credential;
        mLocation = location;
        mTitle = title;
        mInviterName = inviterName;
        mInviteTransId = inviteTransId;
        mCredentialQuery = credentialQuery;
    }
    
    @Override
    public @NonNull String toString() {
        // Every field is followed by a comma, so the text ends with ",}". With all fields empty it
        // reads
        // InviteUserMessage{meetingNumber=,credential=,location=,title=,inviterName=,inviteTransId=,credentialQuery=,}.
        return "InviteUserMessage" + "{" + "meetingNumber=" + mMeetingNumber + "," + "credential=" + mCredential + "," + "location=" + mLocation + "," + "title=" + mTitle + "," + "inviterName=" + mInviterName + "," + "inviteTransId=" + mInviteTransId + "," + "credentialQuery=" + mCredentialQuery + "," + "}";
    }
    
    /**
     * Get the meetingNumber.
     *
     * @return the meetingNumber.
     */
    public @NonNull String getMeetingNumber() {
        return mMeetingNumber;
    }
    
    /**
     * Set the meetingNumber.
     *
     * @param meetingNumber the new meetingNumber.
     */
    public @NonNull InviteUserMessage setMeetingNumber(@NonNull String meetingNumber) {
        mMeetingNumber = meetingNumber;
        // Returning this allows chaining, e.g. new
        // InviteUserMessage().setMeetingNumber(n).setTitle(t).
        return this;
    }
    
    /**
     * Get the credential.
     *
     * @return the credential.
     */
    public @NonNull String getCredential() {
        return mCredential;
    }
    
    /**
     * Set the credential.
     *
     * @param credential the new credential.
     */
    public @NonNull InviteUserMessage setCredential(@NonNull String credential) {
        mCredential = credential;
        return this;
    }
    
    /**
     * Get the location.
     *
     * @return the location.
     */
    public @NonNull String getLocation() {
        return mLocation;
    }
    
    /**
     * Set the location.
     *
     * @param location the new location.
     */
    public @NonNull InviteUserMessage setLocation(@NonNull String location) {
        mLocation = location;
        return this;
    }
    
    /**
     * Get the 标题.
     *
     * @return the 标题.
     */
    public @NonNull String getTitle() {
        return mTitle;
    }
    
    /**
     * Set the 标题.
     *
     * @param title the new 标题.
     */
    public @NonNull InviteUserMessage setTitle(@NonNull String title) {
        mTitle = title;
        return this;
    }
    
    /**
     * Get the inviterName.
     *
     * @return the inviterName.
     */
    public @NonNull String getInviterName() {
        return mInviterName;
    }
    
    /**
     * Set the inviterName.
     *
     * @param inviterName the new inviterName.
     */
    public @NonNull InviteUserMessage setInviterName(@NonNull String inviterName) {
        mInviterName = inviterName;
        return this;
    }
    
    /**
     * Get the inviteTransId.
     *
     * @return the inviteTransId.
     */
    public @NonNull String getInviteTransId() {
        return mInviteTransId;
    }
    
    /**
     * Set the inviteTransId.
     *
     * @param inviteTransId the new inviteTransId.
     */
    public @NonNull InviteUserMessage setInviteTransId(@NonNull String inviteTransId) {
        mInviteTransId = inviteTransId;
        return this;
    }
    
    /**
     * Get the credentialQuery.
     *
     * @return the credentialQuery.
     */
    public @NonNull String getCredentialQuery() {
        return mCredentialQuery;
    }
    
    /**
     * Set the credentialQuery.
     *
     * @param credentialQuery the new credentialQuery.
     */
    public @NonNull InviteUserMessage setCredentialQuery(@NonNull String credentialQuery) {
        mCredentialQuery = credentialQuery;
        return this;
    }
}

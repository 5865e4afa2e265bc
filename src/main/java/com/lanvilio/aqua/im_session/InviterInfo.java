/*
 * Holds an inviter's userId, name and alias as three Strings. The no-arg constructor sets all
 * three to empty strings, and each setter returns this so calls can chain.
 */
package com.lanvilio.aqua.im_session;

public final class InviterInfo {
	public InviterInfo() {
        this(
        "",
        "",
        ""
        );
	}

	public InviterInfo(String userId, String name, String alias) {
        this.mUserId = userId;
        this.mName = name;
        this.mAlias = alias;
	}

	/**
	 * A comma follows the last field: userId "7", name "x" and alias "" give
	 * InviterInfo{userId=7,name=x,alias=,}.
	 */
	public String toString() {
        return "InviterInfo{"
		+ "userId" + "=" + mUserId + ","
		+ "name" + "=" + mName + ","
		+ "alias" + "=" + mAlias + ","
        + "}";
	}

	public String getUserId() {
		return mUserId;
	}

	public InviterInfo setUserId(String userId) {
		this.mUserId = userId;
		return this;
	}

	public String getName() {
		return mName;
	}

	public InviterInfo setName(String name) {
		this.mName = name;
		return this;
	}

	public String getAlias() {
		return mAlias;
	}

	public InviterInfo setAlias(String alias) {
		this.mAlias = alias;
		return this;
	}

    private String mUserId;
    private String mName;
    private String mAlias;
}

/*
 * Mutable name and numeric id pair for a translation language. It is used by SelfInterpreterInfo,
 * MeetingSelf.setActiveLanguage and the observer's onSetActiveLanguageFailed.
 */
package com.lanvilio.aqua.meeting_self;

public final class TranslationLanguage {
	/**
	 * Empty name and id -1, the state in which SelfInterpreterInfo's no-arg constructor starts
	 * each of its languages.
	 */
	public TranslationLanguage() {
		mName = "";
		mId = -1;
	}

	public TranslationLanguage(
		String name,
		int id
	) {

		mName = name;
		mId = id;
	}

	/**
	 * For debug
	 */
	@Override
	public String toString() {
		return "TranslationLanguage{" +
				"name=" + mName + "," +
				"id=" + mId + "," +
				"}";
	}

	public final String getName() { return mName; }
	public final TranslationLanguage setName(String v) { mName = v; return this; }
	private String mName;

	public final int getId() { return mId; }
	public final TranslationLanguage setId(int v) { mId = v; return this; }
	private int mId;

}

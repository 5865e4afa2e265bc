/*
 * Mutable description of the current user as an interpreter: a flag plus three TranslationLanguage
 * values, namely the first and second languages and the active one. The no-arg constructor gives
 * each language its own new instance. The full constructor and the setters store whatever
 * references they are given. toString nests each language's own toString.
 */
package com.lanvilio.aqua.meeting_self;

public final class SelfInterpreterInfo {
	public SelfInterpreterInfo() {
		mIsInterpreter = false;
		// A new TranslationLanguage has an empty name and id -1, so an unset language reads as id
		// -1, not null.
		mFirstLanguage = new TranslationLanguage();
		mSecondLanguage = new TranslationLanguage();
		mActiveLanguage = new TranslationLanguage();
	}

	public SelfInterpreterInfo(
		boolean isInterpreter,
		TranslationLanguage firstLanguage,
		TranslationLanguage secondLanguage,
		TranslationLanguage activeLanguage
	) {

		mIsInterpreter = isInterpreter;
		// References are kept, not copied, so a later setName or setId on the caller's object
		// shows through here.
		mFirstLanguage = firstLanguage;
		mSecondLanguage = secondLanguage;
		mActiveLanguage = activeLanguage;
	}

	/**
	 * For debug
	 */
	@Override
	public String toString() {
		return "SelfInterpreterInfo{" +
				"isInterpreter=" + mIsInterpreter + "," +
				"firstLanguage=" + mFirstLanguage + "," +
				"secondLanguage=" + mSecondLanguage + "," +
				"activeLanguage=" + mActiveLanguage + "," +
				"}";
	}

	public final boolean getIsInterpreter() { return mIsInterpreter; }
	public final SelfInterpreterInfo setIsInterpreter(boolean v) { mIsInterpreter = v; return this; }
	private boolean mIsInterpreter;

	public final TranslationLanguage getFirstLanguage() { return mFirstLanguage; }
	public final SelfInterpreterInfo setFirstLanguage(TranslationLanguage v) { mFirstLanguage = v; return this; }
	private TranslationLanguage mFirstLanguage;

	public final TranslationLanguage getSecondLanguage() { return mSecondLanguage; }
	public final SelfInterpreterInfo setSecondLanguage(TranslationLanguage v) { mSecondLanguage = v; return this; }
	private TranslationLanguage mSecondLanguage;

	public final TranslationLanguage getActiveLanguage() { return mActiveLanguage; }
	public final SelfInterpreterInfo setActiveLanguage(TranslationLanguage v) { mActiveLanguage = v; return this; }
	private TranslationLanguage mActiveLanguage;

}

/*
 * Mutable bundle of settings for starting a share. It is passed to MeetingSelf.startShare2 and
 * startShareEx and delivered by getCurrentShareOptions. Most fields are plain ints whose names
 * match the constant sets ShareType, ShareMode, ShareCoopType, Resolution, Annotation and
 * EndpointCategory. Nothing here checks their ranges, so any int is kept as given. Setters return
 * this for chaining, and toString prints every field.
 */
package com.lanvilio.aqua.meeting_self;

import com.lanvilio.aqua.talk_common.PipWindowInfo;

public final class ShareOptions {
	/**
	 * Defaults: type 1 equals ShareType.Application and mode 1 equals ShareMode.HighDefinition.
	 * Coop type, resolution and annotation 0 each equal their Invalid constant, and
	 * endpointCategory 0 equals EndpointCategory.Screen.
	 */
	public ShareOptions() {
		mServerCoop = false;
		mType = 1;
		mMode = 1;
		mShareCoopType = 0;
		mResolution = 0;
		mAnnotation = 0;
		mEnableAnnotationEcho = false;
		// Starts as an empty string rather than null.
		mCameraId = "";
		mSessionId = 0;
		// A new PipWindowInfo, so getPipInfo is non-null until a setter or the full constructor
		// replaces it.
		mPipInfo = new PipWindowInfo();
		mShareToBo = false;
		mEndpointCategory = 0;
	}

	public ShareOptions(
		boolean serverCoop,
		int type,
		int mode,
		int shareCoopType,
		int resolution,
		int annotation,
		boolean enableAnnotationEcho,
		String cameraId,
		int sessionId,
		PipWindowInfo pipInfo,
		boolean shareToBo,
		int endpointCategory
	) {

		mServerCoop = serverCoop;
		mType = type;
		mMode = mode;
		mShareCoopType = shareCoopType;
		mResolution = resolution;
		mAnnotation = annotation;
		mEnableAnnotationEcho = enableAnnotationEcho;
		mCameraId = cameraId;
		mSessionId = sessionId;
		// Every argument is stored as given, including a null cameraId or pipInfo. The
		// PipWindowInfo reference stays shared with the caller.
		mPipInfo = pipInfo;
		mShareToBo = shareToBo;
		mEndpointCategory = endpointCategory;
	}

	/**
	 * For debug
	 */
	@Override
	public String toString() {
		return "ShareOptions{" +
				"serverCoop=" + mServerCoop + "," +
				"type=" + mType + "," +
				"mode=" + mMode + "," +
				"shareCoopType=" + mShareCoopType + "," +
				"resolution=" + mResolution + "," +
				"annotation=" + mAnnotation + "," +
				"enableAnnotationEcho=" + mEnableAnnotationEcho + "," +
				"cameraId=" + mCameraId + "," +
				"sessionId=" + mSessionId + "," +
				"pipInfo=" + mPipInfo + "," +
				"shareToBo=" + mShareToBo + "," +
				"endpointCategory=" + mEndpointCategory + "," +
				"}";
	}

	public final boolean getServerCoop() { return mServerCoop; }
	public final ShareOptions setServerCoop(boolean v) { mServerCoop = v; return this; }
	private boolean mServerCoop;

	public final int getType() { return mType; }
	public final ShareOptions setType(int v) { mType = v; return this; }
	private int mType;

	public final int getMode() { return mMode; }
	public final ShareOptions setMode(int v) { mMode = v; return this; }
	private int mMode;

	public final int getShareCoopType() { return mShareCoopType; }
	public final ShareOptions setShareCoopType(int v) { mShareCoopType = v; return this; }
	private int mShareCoopType;

	public final int getResolution() { return mResolution; }
	public final ShareOptions setResolution(int v) { mResolution = v; return this; }
	private int mResolution;

	public final int getAnnotation() { return mAnnotation; }
	public final ShareOptions setAnnotation(int v) { mAnnotation = v; return this; }
	private int mAnnotation;

	public final boolean getEnableAnnotationEcho() { return mEnableAnnotationEcho; }
	public final ShareOptions setEnableAnnotationEcho(boolean v) { mEnableAnnotationEcho = v; return this; }
	private boolean mEnableAnnotationEcho;

	public final String getCameraId() { return mCameraId; }
	public final ShareOptions setCameraId(String v) { mCameraId = v; return this; }
	private String mCameraId;

	public final int getSessionId() { return mSessionId; }
	public final ShareOptions setSessionId(int v) { mSessionId = v; return this; }
	private int mSessionId;

	public final PipWindowInfo getPipInfo() { return mPipInfo; }
	/**
	 * Keeps the reference, so later changes the caller makes to that PipWindowInfo appear here
	 * too.
	 */
	public final ShareOptions setPipInfo(PipWindowInfo v) { mPipInfo = v; return this; }
	private PipWindowInfo mPipInfo;

	public final boolean getShareToBo() { return mShareToBo; }
	public final ShareOptions setShareToBo(boolean v) { mShareToBo = v; return this; }
	private boolean mShareToBo;

	public final int getEndpointCategory() { return mEndpointCategory; }
	public final ShareOptions setEndpointCategory(int v) { mEndpointCategory = v; return this; }
	private int mEndpointCategory;

}

/*
 * Describes one video codec entry: name, payload number, bandwidth, sample rate, profile, frame
 * width and height, frame rate and a parameter map. SipAccount.setVideoCodec takes a list of these
 * objects. Each setter returns this, so an entry can be built by chaining calls from the
 * no-argument constructor.
 */
package com.lanvilio.aqua.sip_account;

public final class PhoneVideoCodec {
	private String mName;
	private int mPayload;
	private int mBandwidth;
	private int mSampleRate;
	/**
	 * A plain int that defaults to 1, which matches PhoneProfileType.Baseline.
	 */
	private int mProfile;
	private int mWidth;
	private int mHeight;
	private int mFrameRate;
	private PhoneCodecParam mParam;
	public PhoneVideoCodec() {
		mName = "";
		mPayload = 0;
		mBandwidth = 0;
		mSampleRate = 0;
		mProfile = 1;
		mWidth = 0;
		mHeight = 0;
		mFrameRate = 0;
		// Starts with an empty parameter holder, so getParam is non-null on a default instance.
		mParam = new PhoneCodecParam();
	}
	/**
	 * Takes every field in declaration order. The param object is stored by reference, so edits to
	 * it after construction also affect this codec.
	 */
	public PhoneVideoCodec(String name, int payload, int bandwidth, int sampleRate, int profile, int width, int height, int frameRate, PhoneCodecParam param) {
		mName = name;
		mPayload = payload;
		mBandwidth = bandwidth;
		mSampleRate = sampleRate;
		mProfile = profile;
		mWidth = width;
		mHeight = height;
		mFrameRate = frameRate;
		mParam = param;
	}
	/**
	 * Lists the fields in declaration order, and the param field expands through
	 * PhoneCodecParam.toString.
	 */
	@Override
	public String toString() {
		return "PhoneVideoCodec{"
		+ "name=" + mName + ","
		+ "payload=" + mPayload + ","
		+ "bandwidth=" + mBandwidth + ","
		+ "sampleRate=" + mSampleRate + ","
		+ "profile=" + mProfile + ","
		+ "width=" + mWidth + ","
		+ "height=" + mHeight + ","
		+ "frameRate=" + mFrameRate + ","
		+ "param=" + mParam + ","
		+ "}";
	}
	public String getName(){
		return mName;
	}
	public PhoneVideoCodec setName(String value){
		mName = value;
		return this;
	}
	public int getPayload(){
		return mPayload;
	}
	public PhoneVideoCodec setPayload(int value){
		mPayload = value;
		return this;
	}
	public int getBandwidth(){
		return mBandwidth;
	}
	public PhoneVideoCodec setBandwidth(int value){
		mBandwidth = value;
		return this;
	}
	public int getSampleRate(){
		return mSampleRate;
	}
	public PhoneVideoCodec setSampleRate(int value){
		mSampleRate = value;
		return this;
	}
	public int getProfile(){
		return mProfile;
	}
	/**
	 * Any int is stored as given, including values outside the PhoneProfileType set.
	 */
	public PhoneVideoCodec setProfile(int value){
		mProfile = value;
		return this;
	}
	public int getWidth(){
		return mWidth;
	}
	public PhoneVideoCodec setWidth(int value){
		mWidth = value;
		return this;
	}
	public int getHeight(){
		return mHeight;
	}
	public PhoneVideoCodec setHeight(int value){
		mHeight = value;
		return this;
	}
	public int getFrameRate(){
		return mFrameRate;
	}
	public PhoneVideoCodec setFrameRate(int value){
		mFrameRate = value;
		return this;
	}
	public PhoneCodecParam getParam(){
		return mParam;
	}
	public PhoneVideoCodec setParam(PhoneCodecParam value){
		mParam = value;
		return this;
	}
}

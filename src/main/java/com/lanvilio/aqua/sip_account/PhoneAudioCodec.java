/*
 * Describes one audio codec entry: name, payload number, bandwidth, sample rate, packet time,
 * channel count and a map of free-form parameters. SipAccount.setAudioCodec takes a list of these
 * objects. Each setter returns this, so an entry can be built by chaining calls on a no-argument
 * instance.
 */
package com.lanvilio.aqua.sip_account;

public final class PhoneAudioCodec {
	private String mName;
	private int mPayload;
	private int mBandwidth;
	private int mSampleRate;
	private int mPTime;
	private int mChannel;
	private PhoneCodecParam mParam;
	public PhoneAudioCodec() {
		mName = "";
		mPayload = 0;
		mBandwidth = 0;
		mSampleRate = 0;
		mPTime = 0;
		// The channel count defaults to 1, while every other numeric field defaults to 0.
		mChannel = 1;
		// A fresh, empty PhoneCodecParam, so getParam on a default instance returns a non-null
		// holder.
		mParam = new PhoneCodecParam();
	}
	/**
	 * Stores each argument as given, with no checks. The param object is kept by reference, so
	 * later changes to it show through this codec.
	 */
	public PhoneAudioCodec(String name, int payload, int bandwidth, int sampleRate, int pTime, int channel, PhoneCodecParam param) {
		mName = name;
		mPayload = payload;
		mBandwidth = bandwidth;
		mSampleRate = sampleRate;
		mPTime = pTime;
		mChannel = channel;
		mParam = param;
	}
	/**
	 * The nested param is printed through PhoneCodecParam.toString, so its map contents appear
	 * inline.
	 */
	@Override
	public String toString() {
		return "PhoneAudioCodec{"
		+ "name=" + mName + ","
		+ "payload=" + mPayload + ","
		+ "bandwidth=" + mBandwidth + ","
		+ "sampleRate=" + mSampleRate + ","
		+ "pTime=" + mPTime + ","
		+ "channel=" + mChannel + ","
		+ "param=" + mParam + ","
		+ "}";
	}
	public String getName(){
		return mName;
	}
	public PhoneAudioCodec setName(String value){
		mName = value;
		return this;
	}
	public int getPayload(){
		return mPayload;
	}
	public PhoneAudioCodec setPayload(int value){
		mPayload = value;
		return this;
	}
	public int getBandwidth(){
		return mBandwidth;
	}
	public PhoneAudioCodec setBandwidth(int value){
		mBandwidth = value;
		return this;
	}
	public int getSampleRate(){
		return mSampleRate;
	}
	public PhoneAudioCodec setSampleRate(int value){
		mSampleRate = value;
		return this;
	}
	public int getPTime(){
		return mPTime;
	}
	public PhoneAudioCodec setPTime(int value){
		mPTime = value;
		return this;
	}
	public int getChannel(){
		return mChannel;
	}
	public PhoneAudioCodec setChannel(int value){
		mChannel = value;
		return this;
	}
	public PhoneCodecParam getParam(){
		return mParam;
	}
	/**
	 * Replaces the whole parameter holder rather than merging entries, and a null value is stored
	 * as is.
	 */
	public PhoneAudioCodec setParam(PhoneCodecParam value){
		mParam = value;
		return this;
	}
}

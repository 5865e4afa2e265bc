/*
 * Base class of callbacks for call events; every method has an empty body, so a subclass overrides
 * only the events it needs and the others are ignored. Instances are registered and removed
 * through Call.addCallEventObserver and Call.removeCallEventObserver.
 */
package com.lanvilio.aqua.call;

public class CallEventObserver {
  public void onTransferState(int callId, int ret) {};

  public void onCustomInfo(int callId, int type, String info) {};

  public void onShareSendStart(int callId) {};

  public void onShareRecvStart(int callId) {};

  public void onShareSendStop(int callId) {};

  public void onShareRecvStop(int callId) {};

  public void onCtiDtmfNotify(int callId, int key) {};
  // 切换结果通知
  public void onSwitchResult(int callId, int ret, String reason) {};

  public void onCommandMakeCall(String content, int outgoingCall) {};

  /**
   * Takes no callId, so it reports a device change not tied to any one call.
   */
  public void onAudioDeviceStateChange(int device, boolean state) {};

  /**
   * Argument order is new id, then old id; swapping them when overriding mixes up the two calls.
   */
  public void onReplaced(int newId, int oldId) {};

  public void onMicrophoneState(int callId, int ret) {};

  public void onCallInfoUpdate(int callId) {};

  public void onCallEnableChange(boolean callEnable) {};

  public void onVideoDeviceStateChange(int device, boolean state) {};

  public void onReNegotiationEstablish(int callId) {};

  public void onAnnotationChannelEstablished(int callId) {};

  /**
   * Status comes before callId here, the reverse of most callbacks in this class.
   */
  public void onAudioRecordStatusChanged(int newStatus, int callId) {};

  public void onHandleAudioRecordResult(int callId, boolean success, boolean isRequest, int result, String fileName) {};

  public void onWhiteboardRecvStart(int callId) {};

  public void onWhiteboardRecvStop(int callId) {};

  public void onShareChannelEstablished(int callId) {};

  public void onCallDisconnect(int callId) {};

  public void onHeld(int callId) {};

  public void onHold(int callId) {};

  public void onUnHeld(int callId) {};

  public void onUnHold(int callId) {};

  public void onMute(int callId) {};

  public void onUnMute(int callId) {};
}

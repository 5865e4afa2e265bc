/*
 * Phone call control contract: listener registration, dialing and answering with an enableSecret
 * flag, call flip, transfer number, hold, unhold and hangup. initialize and both DND methods
 * return an int, and hold, unHold and hangup name no call, unlike the callId in
 * IPhoneEventListener events.
 */
package com.lanvilio.sdk.base.call.phone;

import android.content.Context;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.sdk.api.phone.IPhoneUIController;
import com.lanvilio.sdk.entity.phone.CallFlipInfo;

import java.util.List;

public interface IPhoneService {

  void addPhoneEventListener(IPhoneEventListener listener);

  void removePhoneEventListener(IPhoneEventListener listener);

  void dial(Context context, String number, boolean enableSecret);

  void makeCallFlip(CallFlipInfo flipInfo);

  void getCallFlipInfoList(CallBack<List<CallFlipInfo>, Void> callBack);

  void answerCall(boolean enableSecret);

  void setPhoneTransferNumber(String number);

  void hold();

  void unHold();

  void hangup();

  int initialize();

  boolean isInMaxCallsCount();

  int setDndActivityTimeForMinute(int minute);

  int cancelCurrentDndActivity();

  IPhoneUIController getPhoneController();
}

/*
 * Callbacks for a net disk account login, signalled while waiting for a scan with its URL, while
 * getting, on confirmation, and on close with a reason code and message.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.login.listener;

import com.lanvilio.service.meeting.ylservice.netdisk.IBaseNetDiskListener;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;

public interface INetDiskAccountListener extends IBaseNetDiskListener {

  void onWaitingScan(UrlEntities scanUrl);

  void onGetting();

  void onConfirmed();

  void onClosed(int reason, String message);
}

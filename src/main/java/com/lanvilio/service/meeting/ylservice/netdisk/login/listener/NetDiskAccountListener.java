/*
 * Adapter that implements every account login callback with an empty body, so a subclass overrides
 * only the events it needs.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.login.listener;

import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;

public class NetDiskAccountListener implements INetDiskAccountListener {

  @Override
  public void onWaitingScan(UrlEntities scanUrl) {

  }

  @Override
  public void onGetting() {

  }

  @Override
  public void onConfirmed() {

  }

  @Override
  public void onClosed(int reason, String message) {

  }
}

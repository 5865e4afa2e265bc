/*
 * Marker listener type for QR code handling, adding nothing to the base net disk listener.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.qrcode.listener;

import com.lanvilio.service.meeting.ylservice.netdisk.IBaseNetDiskListener;

public interface IQRCodeListener extends IBaseNetDiskListener {

}

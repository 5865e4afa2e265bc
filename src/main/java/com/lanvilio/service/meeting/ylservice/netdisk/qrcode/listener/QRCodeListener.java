/*
 * Empty implementation of the QR code listener, because that interface declares no methods of its
 * own.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.qrcode.listener;

public class QRCodeListener implements IQRCodeListener {

}

/*
 * QR code contract in which every method takes no arguments and returns void.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

public interface IQrLoginHandler {

    void generateQrCode();

    void closeQrCode();

    void refreshQrCode();

    void getQrCodeUri();

    void qrCodeLogin();

}

package com.lanvilio.ylservice.listener;

/**
 * Every event has an empty default. Implementors override only the QR code states they react to.
 */
public interface IQrCodeLoginEvent {

    default void onQrCodePreparing() {
        // do nothing
    }

    default void onQrCodeWaitingScan() {
        // do nothing
    }

    default void onQrCodeScanned() {
        // do nothing
    }

    default void onQrCodeConfirmed() {
        // do nothing
    }

    default void onQrCodeExpired() {
        // do nothing
    }

    //qrCode已经关闭
    default void onQrCodeClosed() {
        // do nothing
    }

    /**
     * msg is passed through as given. The shown code does not check it for null.
     */
    default void onQrCodeError(String msg) {
        // do nothing
    }

    default void onQrCodeUriResult(String uri) {
        // do nothing
    }

    /**
     * 二维码展示回调
     */
    default void onQrCodeInAndExUriResult(String inUri, String outUri){
        // do nothing
    }

}

package org.lanvilio.webrtc;

/**
 * The id of the producer whose frames are being posted now: each capture session takes a new one.
 */
public class FrameProduct {
    private static volatile int productId = 0;

    public static int getProductId() {
        return productId;
    }

    public static synchronized int newProductId() {
        return ++productId;
    }
}

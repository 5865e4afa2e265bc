/*
 * Both hooks are empty, so a subclass overrides only the expiry events it needs.
 */
package com.lanvilio.aqua.annotation_file;

public class AnnotationFileObserver {
    public void onSaveToNetDiskUrlExpired(int errorCode) {
    }

    public void onShareUrlExpired(int errorCode) {
    }
}

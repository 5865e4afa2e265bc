/*
 * No-op implementation of IAnnotationFileListener, so a subclass overrides only the callbacks it
 * needs.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.Listener;

public class AnnotationFileListener implements IAnnotationFileListener {

    @Override
    public void OnShareUrlExpired(int fileId) {
    }

    @Override
    public void onSaveToNetDiskUrlExpired(int fileId) {
    }
}

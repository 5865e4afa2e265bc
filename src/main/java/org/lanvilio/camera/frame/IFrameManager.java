/*
 * Contract for frame routing: setup and teardown, adding and removing per-camera and named mix
 * senders, and a lookup by cid and userId.
 */
package org.lanvilio.camera.frame;

public interface IFrameManager {

    void initialize();
    void addFrameSender(Sender sender);
    void removeFrameSender(Sender sender);
    void removeFrameSenderByTag(String tag);
    void clearAllFrameSender(String cameraId);
    void release();

    void addMixFrameSender(String name,Sender sender);
    void removeMixFrameSender(String name);

    boolean isStreamExist(int cid, int userId);
}

/*
 * Callbacks for annotation-file URL expiry, each carrying the annotation id. AnnotationFileHandler
 * fires them on the main thread.
 */
package com.lanvilio.netdisk;

public interface IAnnotationFileListener {
    /**
     * 批注分享的URL已过期
     */
    void OnShareUrlExpired(int id);
    /**
     * 批注保存到网盘的URL已过期
     */
    void onSaveToNetDiskUrlExpired(int id);

    /**
     * A no-op base, so callers override only what they need.
     */
    class Default implements IAnnotationFileListener {

        @Override
        public void OnShareUrlExpired(int id) {

        }

        @Override
        public void onSaveToNetDiskUrlExpired(int id) {

        }
    }

}

/*
 * Callbacks for the moment a URL of an annotation file, identified by fileId, expires, either
 * after sharing or after saving to the net disk.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.Listener;

import com.lanvilio.service.meeting.ylservice.netdisk.IBaseNetDiskListener;

public interface IAnnotationFileListener extends IBaseNetDiskListener {
    /**
     * 分享后，该url过期
     */
    void OnShareUrlExpired(int fileId);

    /**
     * 保存到网盘后，该url过期
     */

    void onSaveToNetDiskUrlExpired(int fileId);
}

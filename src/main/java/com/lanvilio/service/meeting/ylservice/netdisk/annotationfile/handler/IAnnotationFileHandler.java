/*
 * Declares the annotation-file operations the service exposes: fetching share URLs for chosen file
 * types, fetching the net-disk URL, saving an annotation to the net disk and loading one from a
 * net-disk URL. Each reports its result asynchronously through a CallBack.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.AnnotationFileUrlEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;

import java.util.ArrayList;

public interface IAnnotationFileHandler {

    void getAnnotationFileShareUrl(int annotationId, ArrayList<Integer> typeList, CallBack<ArrayList<AnnotationFileUrlEntity>, BizCodeModel> callBack);

    void getNetDiskAnnotationFileUrl(CallBack<UrlEntities, BizCodeModel> callBack);

    void saveAnnotationFileToNetDisk(int annotationId, CallBack<UrlEntities, BizCodeModel> callBack);

    void loadAnnotationFromNetDiskFile(int annotationId, String url, CallBack<String, BizCodeModel> callBack);
}

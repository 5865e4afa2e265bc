/*
 * Bridges the annotation-file native API to the service layer. initialize registers an observer
 * that relays expiry events for share URLs and save-to-net-disk URLs to listeners via
 * postNetDiskEvent, and unInitialize removes it, so events reach listeners only between those two
 * calls. Each request method logs its call with logIGet and invokes the matching AnnotationFile
 * operation. It then converts the native result with ModelUtil and reports the outcome through
 * handleCallback under the logged method name.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.handler;

import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.annotation_file.AnnotationFile;
import com.lanvilio.aqua.annotation_file.AnnotationFileObserver;
import com.lanvilio.aqua.annotation_file.NetDiskFileUrls;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.netdisk.BaseNetDiskHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.Listener.IAnnotationFileListener;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.AnnotationFileUrlEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.service.meeting.ylservice.utils.NativeCallBack;

import java.util.ArrayList;

public class AnnotationFileHandler extends BaseNetDiskHandler<IAnnotationFileListener> implements IAnnotationFileHandler {
    private static final String TAG = "NetDiskService.AnnotationFileHandler";
    /**
     * A single observer instance is kept in a final field so that the reference passed to
     * addObserver is the same one later passed to removeObserver.
     */
    private final AnnotationFileObserver mAnnotationFileObserver = new AnnotationFileObserver() {
        @Override
        public void onShareUrlExpired(int annotationId) {
            logIEvent("onShareUrlExpired", "annotationId", annotationId);
            postNetDiskEvent(l -> l.OnShareUrlExpired(annotationId));

        }

        @Override
        public void onSaveToNetDiskUrlExpired(int annotationId) {
            logIEvent("onSaveToNetDiskUrlExpired", "annotationId", annotationId);
            postNetDiskEvent(l -> l.onSaveToNetDiskUrlExpired(annotationId));
        }
    };


    @Override
    public void initialize() {
        AnnotationFile.addObserver(mAnnotationFileObserver);
    }

    @Override
    public void unInitialize() {
        AnnotationFile.removeObserver(mAnnotationFileObserver);
    }

    @Override
    public void getAnnotationFileShareUrl(int annotationId, ArrayList<Integer> typeList, CallBack<ArrayList<AnnotationFileUrlEntity>, BizCodeModel> callBack) {
        final String methodName = logIGet("getAnnotationFileShareUrl", "annotationId", annotationId);
        // The caller's type list is converted with ModelUtil.revertFileTypeList before it reaches
        // the native call. The native list of NetDiskFileUrls is converted to entities once the
        // result arrives.
        AnnotationFile.getShareUrl(annotationId, ModelUtil.revertFileTypeList(typeList), new NativeCallBack<ArrayList<NetDiskFileUrls>>() {
            @Override
            public void onResult(final int bizCode, final String msg, final ArrayList<NetDiskFileUrls> result) {
                // Conversion runs for every result, whatever the bizCode, and the converted list
                // is passed to handleCallback together with the code and message.
                ArrayList<AnnotationFileUrlEntity> netDiskFileUrls = ModelUtil.convertFileUrl(result);
                handleCallback(methodName, callBack, bizCode, msg, netDiskFileUrls);
            }
        });
    }

    @Override
    public void getNetDiskAnnotationFileUrl(CallBack<UrlEntities, BizCodeModel> callBack) {
        final String methodName = logIGet("getNetDiskAnnotationFileUrl");
        // Unlike the other requests, this one uses a callback with separate success and failure
        // paths. Success reports the fixed code 900200 with an empty message and no request ID.
        // Failure forwards the native code, message and request ID with no data.
        AnnotationFile.getNetDiskFileUrl(new CallbackEx<NetDiskUrls>() {
            @Override
            public void onSuccess(NetDiskUrls result) {
                handleCallback(methodName, null, callBack, 900200, "", ModelUtil.convert(result));
            }

            @Override
            public void onFailure(final int bizCode, final String msg, final String reqID) {
                handleCallback(methodName, reqID, callBack, bizCode, msg, null);
            }
        });
    }

    @Override
    public void saveAnnotationFileToNetDisk(int annotationId, CallBack<UrlEntities, BizCodeModel> callBack) {
        final String methodName = logIGet(" saveToNetDisk",  "annotationId", annotationId);
        // The returned NetDiskUrls are converted into UrlEntities, the same shape that
        // getNetDiskAnnotationFileUrl reports.
        AnnotationFile.saveToNetDisk(annotationId, new NativeCallBack<NetDiskUrls>() {
            @Override
            public void onResult(final int bizCode, final String msg, final NetDiskUrls result) {
                handleCallback(methodName, callBack, bizCode, msg, ModelUtil.convert(result));
            }
        });
    }

    @Override
    public void loadAnnotationFromNetDiskFile(int annotationId, String url, CallBack<String, BizCodeModel> callBack) {
        final String methodName = logIGet("loadAnnotationFromNetDiskFile", "annotationId", annotationId);
        // The native operation carries no payload, so only the code and message are forwarded and
        // the data argument is always null.
        AnnotationFile.loadFromNetDiskFile(annotationId, url, new NativeCallBack<Void>() {
            @Override
            public void onResult(final int bizCode, final String msg, final Void result) {
                handleCallback(methodName, callBack, bizCode, msg, null);
            }
        });
    }
}

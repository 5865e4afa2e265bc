/*
 * Bridges the native annotation-file module to app code. It registers one observer with
 * AnnotationFile that relays URL-expiry events to every IAnnotationFileListener on the main
 * thread. Each asynchronous AnnotationFile request is wrapped in a BusinessHelper that logs the
 * call and later receives the converted result for the caller's CallBack. Listener storage,
 * main-thread dispatch and helper creation come from BaseNetDiskHandler. Expiry events arrive only
 * between initialize and unInitialize, because those two calls add and remove the observer.
 */
package com.lanvilio.netdisk;

import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.annotation_file.AnnotationFile;
import com.lanvilio.aqua.annotation_file.AnnotationFileObserver;
import com.lanvilio.aqua.annotation_file.NetDiskFileUrls;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.netdisk.data.AnnotationFileUrlEntity;
import com.lanvilio.netdisk.data.UrlEntities;
import com.lanvilio.utils.NativeCallBack;

import java.util.ArrayList;

public class AnnotationFileHandler extends BaseNetDiskHandler<IAnnotationFileListener> {

    /**
     * Held in a final field so that unInitialize removes the same instance that initialize added.
     * Each callback logs the event and then fans it out through postNetDiskEvent.
     */
    private final AnnotationFileObserver mAnnotationFileObserver = new AnnotationFileObserver() {

        @Override
        public void onShareUrlExpired(int annotationId) {
            logIEvent("onShareUrlExpired", "annotationId " + annotationId);
            postNetDiskEvent(iAnnotationFileListener -> iAnnotationFileListener.OnShareUrlExpired(annotationId));
        }

        @Override
        public void onSaveToNetDiskUrlExpired(int annotationId) {
            logIEvent("onSaveToNetDiskUrlExpired", "annotationId" + annotationId);
            postNetDiskEvent(
                    iAnnotationFileListener -> iAnnotationFileListener.onSaveToNetDiskUrlExpired(annotationId));
        }
    };
    @Override
    protected String getTag() {
        // Overrides the base tag, so helpers and event logs from this handler carry this string.
        return "NetDiskManager.Whiteboard";
    }

    @Override
    public void initialize() {
        AnnotationFile.addObserver(mAnnotationFileObserver);
    }

    @Override
    public void unInitialize() {
        AnnotationFile.removeObserver(mAnnotationFileObserver);
    }

    /**
     * File types are converted with revertFileTypeList before the request, so fileTypes must not
     * be null, since isEmpty is called on it. The returned list is converted with convertFileUrl,
     * which yields an empty list when the native list is null.
     */
    public void getAnnotationFileShareUrl(int annotationId, ArrayList<Integer> fileTypes, CallBack<ArrayList<AnnotationFileUrlEntity>, BizCodeModel> callBack) {
        BusinessHelper businessHelper = createHelper(callBack, "getAnnotationFileShareUrl", "annotationId", String.valueOf(annotationId));
        AnnotationFile.getShareUrl(annotationId, NetDiskModelUtils.revertFileTypeList(fileTypes), new NativeCallBack<ArrayList<NetDiskFileUrls>>() {

            @Override
            public void onResult(int bizCode, String message,
                                 ArrayList<NetDiskFileUrls> netDiskFileUrlsList) {
                ArrayList<AnnotationFileUrlEntity> fileUrlEntities = NetDiskModelUtils.convertFileUrl(netDiskFileUrlsList);
                YLog.i(AnnotationFileHandler.this.getTag(), "FileUrlEntity = " + fileUrlEntities);
                // The helper gets the native code and message together with the converted list in
                // a single call.
                businessHelper.response(bizCode, message, fileUrlEntities);
            }
        });
    }

    public void getNetDiskAnnotationFileUrl(CallBack<UrlEntities, BizCodeModel> callBack) {
        BusinessHelper businessHelper = createHelper(callBack, "getNetDiskAnnotationFileUrl");
        // Unlike the other requests, this one uses CallbackEx, which has separate failure and
        // success paths. On success, NetDiskUrls is turned into UrlEntities by
        // NetDiskModelUtils.convert.
        AnnotationFile.getNetDiskFileUrl(new CallbackEx<NetDiskUrls>() {
            @Override
            public void onFailure(int bizCode, final String message, String detail) {
                businessHelper.failure(bizCode, detail);
            }

            @Override
            public void onSuccess(NetDiskUrls data) {
                businessHelper.success(NetDiskModelUtils.convert(data));
            }
        });
    }

    public void saveAnnotationFileToNetDisk(int annotationId, CallBack<UrlEntities, BizCodeModel> callBack) {
        BusinessHelper businessHelper = createHelper(callBack, "saveAnnotationFileToNetDisk", "annotationId", String.valueOf(annotationId));
        // The result is converted before it reaches the helper, and a null NetDiskUrls becomes a
        // fresh UrlEntities with nothing set.
        AnnotationFile.saveToNetDisk(annotationId, new NativeCallBack<NetDiskUrls>() {

            @Override
            public void onResult(int bizCode, String message, NetDiskUrls data) {
                businessHelper.response(bizCode, message, NetDiskModelUtils.convert(data));
            }
        });
    }

    public void loadAnnotationFromNetDiskFile(int annotationId, String path, CallBack<String, BizCodeModel> callBack) {
        BusinessHelper businessHelper = createHelper(callBack, "loadAnnotationFromNetDiskFile", "annotationId", String.valueOf(annotationId));
        // The native result type is Void, so data is always null and the caller's String result is
        // null whatever the outcome.
        AnnotationFile.loadFromNetDiskFile(annotationId, path, new NativeCallBack<Void>() {

            @Override
            public void onResult(int bizCode, String message, Void data) {
                businessHelper.response(bizCode, message, data);
            }
        });
    }

}

/*
 * Carries the call layout mode and the thumbnail hide flag between this app and a peer app over
 * YppAppBridge. Incoming set requests and change notifications go to the LayoutMessageDispatcher,
 * and incoming get requests are answered from currentLayoutStyle. Outgoing calls build a fresh
 * LayoutStyleEntity stamped with mCid and send it either as a request or as a notify. The six
 * bridge receivers are registered only in initialize and removed by action name in unInitialize,
 * so no bridge traffic reaches this handler outside that window. currentLayoutStyle is the one
 * piece of shared state: notify receivers and the update methods write it, and get receivers read
 * it.
 */
package com.lanvilio.service.phone.handler;

import com.lanvilio.appbridge.AppBridgeNotify;
import com.lanvilio.appbridge.AppBridgeNotifyReceiver;
import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.dispatcher.LayoutMessageDispatcher;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.model.Layout;
import com.lanvilio.service.phone.model.LayoutStyleEntity;

public class LayoutHandler extends BaseHandler<LayoutMessageDispatcher> implements ILayoutHandler {
    public static final String TAG = "LayoutHandler";

    private static final int SUCCESS_CODE = 900200;
    /**
     * Code put in the BizCodeModel when a get request succeeds on the bridge but comes back with a
     * null entity; bridge errors keep their own code instead.
     */
    private static final int FAILURE_CODE = -1;
    private static final String SUCCESS_MSG = "Success";

    /**
     * Bridge action names: each string both keys a receiver registered here and is the action of
     * outgoing calls, so both apps must use identical spellings. The set and get names travel as
     * requests with a reply, and the on*Changed names travel as notifies.
     */
    private static final String METHOD_SET_LAYOUT_WRAPPER = "setLayoutWrapper";
    private static final String METHOD_SET_HIDE_THUMBNAIL = "setHideThumbnail";

    private static final String METHOD_GET_LAYOUT_WRAPPER = "getLayoutWrapper";
    private static final String METHOD_GET_HIDE_THUMBNAIL_INFO = "getHideThumbnailInfo";
    private static final String METHOD_ON_LAYOUT_WRAPPER_CHANGED = "onLayoutWrapperChanged";
    private static final String METHOD_ON_HIDE_THUMBNAIL_CHANGED = "onHideThumbnailChanged";

    /**
     * Created once and never replaced, only mutated field by field, so its talkId reflects
     * whichever writer ran last and not necessarily mCid.
     */
    protected final LayoutStyleEntity currentLayoutStyle = new LayoutStyleEntity();

    private final AppBridgeRequestReceiver<LayoutStyleEntity, String> mSetLayoutWrapperReq
            = new AppBridgeRequestReceiver<LayoutStyleEntity, String>() {
        @Override public String onReceive(LayoutStyleEntity entiry) {
            YLog.i(TAG, "METHOD_SET_LAYOUT_WRAPPER entiry:" + entiry + ", mCid:" + mCid);
            String ret = "failure";
            // Requests for another talk, or with no payload, are refused with the string "failure"
            // instead of throwing. For example, with mCid 5 and an entity whose talkId is 7,
            // nothing is dispatched.
            if (entiry != null && mCid == entiry.getTalkId()){
                // Only listeners hear of the change here; currentLayoutStyle is not written, so a
                // later get request still returns the stored layout until a notify or
                // updateCurrentLayoutWrapper writes it.
                mDispatcher.onLayoutWrapperChanged(mCid, entiry.getLayout());
                ret = "success";
            }
            return ret;
        }
    };

    private final AppBridgeRequestReceiver<LayoutStyleEntity, String> mSetHideThumbReq
            = new AppBridgeRequestReceiver<LayoutStyleEntity, String>() {
        @Override public String onReceive(LayoutStyleEntity entiry) {
            YLog.i(TAG, "METHOD_SET_HIDE_THUMBNAIL entiry:" + entiry + ", mCid:" + mCid);
            String ret = "failure";
            if (entiry != null && mCid == entiry.getTalkId()){
                // As with the layout request, the hide flag goes to listeners only, and the stored
                // state is left as it was.
                mDispatcher.onHideThumbnailChanged(mCid, entiry.isHide());
                ret = "success";
            }
            return ret;
        }
    };

    private final AppBridgeRequestReceiver<LayoutStyleEntity, LayoutStyleEntity> mGetLayoutWrapperReq
            = new AppBridgeRequestReceiver<LayoutStyleEntity, LayoutStyleEntity>() {
        @Override public LayoutStyleEntity onReceive(LayoutStyleEntity entiry) {
            YLog.i(TAG, "METHOD_GET_LAYOUT_WRAPPER entiry:" + entiry + ", mCid:" + mCid);
            // The caller's own entity is filled in place and echoed back. On a talkId mismatch it
            // returns untouched, and a null request yields a null reply, which the requesting
            // side's sendRequest turns into a FAILURE_CODE failure.
            if (entiry != null && mCid == entiry.getTalkId()){
                entiry.setLayout(currentLayoutStyle.getLayout());
            }
            return entiry;
        }
    };

    private final AppBridgeRequestReceiver<LayoutStyleEntity, LayoutStyleEntity> mGetHideThumbReq
            = new AppBridgeRequestReceiver<LayoutStyleEntity, LayoutStyleEntity>() {
        @Override public LayoutStyleEntity onReceive(LayoutStyleEntity entiry) {
            YLog.i(TAG, "METHOD_GET_HIDE_THUMBNAIL_INFO entiry:" + entiry + ", mCid:" + mCid);
            // Only the hide flag is copied; any layout in the request entity is returned as the
            // caller sent it.
            if (entiry != null && mCid == entiry.getTalkId()) {
                entiry.setHide(currentLayoutStyle.isHide());
            }
            return entiry;
        }
    };

    /**
     * 推送布局变更
     */
    private final AppBridgeNotifyReceiver<LayoutStyleEntity> mOnLayoutWrapperChangeNotify = new AppBridgeNotifyReceiver<LayoutStyleEntity>() {
        @Override protected void onReceive(LayoutStyleEntity data) {
            YLog.i(TAG, "METHOD_ON_LAYOUT_WRAPPER_CHANGED entiry:" + data + ", mCid:" + mCid);
            // Unlike the request receivers, there is no mCid check: any talkId is accepted, stored
            // and forwarded to listeners as the talk id, not mCid.
            if (data != null){
                currentLayoutStyle.setLayout(data.getLayout());
                currentLayoutStyle.setTalkId(data.getTalkId());
                mDispatcher.onLayoutWrapperChanged(data.getTalkId(), data.getLayout());
            }
        }
    };

    /**
     * 推送小窗显示隐藏变更
     */
    private final AppBridgeNotifyReceiver<LayoutStyleEntity> mOnHideThumbChangeNotify = new AppBridgeNotifyReceiver<LayoutStyleEntity>() {
        @Override protected void onReceive(LayoutStyleEntity data) {
            YLog.i(TAG, "METHOD_ON_HIDE_THUMBNAIL_CHANGED entiry:" + data + ", mCid:" + mCid);
            if (data != null){
                // Writes only the hide flag and the talkId, leaving the stored layout as it was.
                currentLayoutStyle.setHide(data.isHide());
                currentLayoutStyle.setTalkId(data.getTalkId());
                mDispatcher.onHideThumbnailChanged(data.getTalkId(), data.isHide());
            }
        }
    };

    public LayoutHandler(LayoutMessageDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override public void initialize() {
        // The base class is set up first, so the dispatcher and state it owns exist before any
        // receiver can fire.
        super.initialize();
        YppAppBridge.getInstance().addRequestReceiver(METHOD_SET_LAYOUT_WRAPPER, mSetLayoutWrapperReq);
        YppAppBridge.getInstance().addRequestReceiver(METHOD_SET_HIDE_THUMBNAIL, mSetHideThumbReq);
        YppAppBridge.getInstance().addRequestReceiver(METHOD_GET_LAYOUT_WRAPPER, mGetLayoutWrapperReq);
        YppAppBridge.getInstance().addRequestReceiver(METHOD_GET_HIDE_THUMBNAIL_INFO, mGetHideThumbReq);
        YppAppBridge.getInstance().addNotifyReceiver(METHOD_ON_LAYOUT_WRAPPER_CHANGED, mOnLayoutWrapperChangeNotify);
        YppAppBridge.getInstance().addNotifyReceiver(METHOD_ON_HIDE_THUMBNAIL_CHANGED, mOnHideThumbChangeNotify);
    }

    @Override public void unInitialize() {
        super.unInitialize();
        YppAppBridge.getInstance().removeRequestReceiver(METHOD_SET_LAYOUT_WRAPPER);
        YppAppBridge.getInstance().removeRequestReceiver(METHOD_SET_HIDE_THUMBNAIL);
        YppAppBridge.getInstance().removeRequestReceiver(METHOD_GET_LAYOUT_WRAPPER);
        YppAppBridge.getInstance().removeRequestReceiver(METHOD_GET_HIDE_THUMBNAIL_INFO);
        YppAppBridge.getInstance().removeNotifyReceiver(METHOD_ON_LAYOUT_WRAPPER_CHANGED);
        YppAppBridge.getInstance().removeNotifyReceiver(METHOD_ON_HIDE_THUMBNAIL_CHANGED);
    }

    @Override public void updateCid(int newCid) {
        super.updateCid(newCid);
        setCid(newCid);
    }

    @Override public void addLayoutListener(ILayoutListener listener){
        mDispatcher.addLayoutListener(listener);
    }

    @Override public void removeLayoutListener(ILayoutListener listener) {
        mDispatcher.removeLayoutListener(listener);
    }

    /**
     * The request action lets the peer's mSetLayoutWrapperReq apply the change only if its own cid
     * matches; notifyUpdateLayoutWrapperRequest instead sends the on*Changed notify, which the
     * peer stores without that check.
     */
    @Override public void requestSetLayoutWrapper(Layout layout) {
        setLayoutWrapperRequest(layout, false);
    }

    @Override
    public void requestSetHideThumbnail(boolean isHide) {
        setHideThumbnailRequest(isHide, false);
    }

    @Override public void requestGetLayoutWrapper(final CallBack<Layout, BizCodeModel> callback) {
        // Unwraps the reply entity to its Layout. entity is non-null here because sendRequest
        // routes a null reply to onFailure, so the callback never sees it.
        getLayoutWrapperRequest(new CallBack<LayoutStyleEntity, BizCodeModel>() {
            @Override public void onSuccess(LayoutStyleEntity entity) {
                if (callback != null) {
                    callback.onSuccess(entity.getLayout());
                }
            }

            @Override public void onFailure(BizCodeModel bizCodeModel) {
                if (callback != null) {
                    callback.onFailure(bizCodeModel);
                }
            }
        });
    }

    @Override
    public void requestGetHideThumbnailInfo(final CallBack<Boolean, BizCodeModel> callback) {
        // Same adaptation as requestGetLayoutWrapper, reducing the reply entity to its hide flag.
        getHideThumbnailInfoRequest(new CallBack<LayoutStyleEntity, BizCodeModel>() {
            @Override public void onSuccess(LayoutStyleEntity entity) {
                if (callback != null) {
                    callback.onSuccess(entity.isHide());
                }
            }

            @Override public void onFailure(BizCodeModel bizCodeModel) {
                if (callback != null) {
                    callback.onFailure(bizCodeModel);
                }
            }
        });
    }

    @Override public void notifyUpdateLayoutWrapperRequest(Layout layout) {
        setLayoutWrapperRequest(layout, true);
    }

    @Override public void notifyUpdateHideThumbnailRequest(boolean isHide) {
        setHideThumbnailRequest(isHide, true);
    }

    /**
     * Local bookkeeping only, with no bridge traffic. It lets this side's get receivers answer
     * with the given layout under the current mCid.
     */
    @Override public void updateCurrentLayoutWrapper(Layout layout) {
        YLog.d(TAG, "updateCurrentLayoutWrapper Layout " + layout);
        currentLayoutStyle.setLayout(layout);
        currentLayoutStyle.setTalkId(mCid);
    }

    @Override public void updateCurrentHideThumbnail(boolean isHide) {
        YLog.d(TAG, "updateCurrentHideThumbnail isHide " + isHide);
        // Recording a hide state also forces the stored layout to PictureInPicture, matching
        // setHideThumbnailRequest, which always sends that layout with the flag.
        currentLayoutStyle.setLayout(Layout.PictureInPicture);
        currentLayoutStyle.setHide(isHide);
        currentLayoutStyle.setTalkId(mCid);
    }

    @Override protected String getTag() {
        return TAG;
    }

    /**
     * isNotify picks both the entity's method field and the transport, so the two always agree.
     * For example, notifyUpdateLayoutWrapperRequest(L) builds {talkId=mCid, layout=L,
     * method=onLayoutWrapperChanged} and sends it through notify, while requestSetLayoutWrapper(L)
     * builds the same entity with method setLayoutWrapper and sends it as a request.
     */
    private void setLayoutWrapperRequest(Layout layout, boolean isNotify) {
        LayoutStyleEntity entiry = new LayoutStyleEntity();
        entiry.setTalkId(mCid);
        entiry.setLayout(layout);
        if (isNotify){
            entiry.setMethod(METHOD_ON_LAYOUT_WRAPPER_CHANGED);
        } else {
            entiry.setMethod(METHOD_SET_LAYOUT_WRAPPER);
        }

        if (isNotify) {
            notify(METHOD_ON_LAYOUT_WRAPPER_CHANGED, entiry);
        } else {
            sendRequestWithNotResult(METHOD_SET_LAYOUT_WRAPPER, entiry);
        }
    }

    /**
     * Only talkId and method are set; the peer's get receiver fills in the layout, or returns the
     * entity unchanged on a cid mismatch.
     */
    private void getLayoutWrapperRequest(CallBack<LayoutStyleEntity, BizCodeModel> callback) {
        LayoutStyleEntity entiry = new LayoutStyleEntity();
        entiry.setTalkId(mCid);
        entiry.setMethod(METHOD_GET_LAYOUT_WRAPPER);

        sendRequest(METHOD_GET_LAYOUT_WRAPPER, entiry, callback);
    }

    private void getHideThumbnailInfoRequest(CallBack<LayoutStyleEntity, BizCodeModel> callback) {
        LayoutStyleEntity entiry = new LayoutStyleEntity();
        entiry.setTalkId(mCid);
        entiry.setMethod(METHOD_GET_HIDE_THUMBNAIL_INFO);

        sendRequest(METHOD_GET_HIDE_THUMBNAIL_INFO, entiry, callback);
    }

    /**
     * The entity carries both the PictureInPicture layout and the hide flag, though the peer's
     * receivers read only the flag and the talkId for this action.
     */
    private void setHideThumbnailRequest(boolean isHide, boolean isNotify) {
        LayoutStyleEntity entiry = new LayoutStyleEntity();
        entiry.setTalkId(mCid);
        entiry.setLayout(Layout.PictureInPicture);
        if (isNotify){
            entiry.setMethod(METHOD_ON_HIDE_THUMBNAIL_CHANGED);
        } else {
            entiry.setMethod(METHOD_SET_HIDE_THUMBNAIL);
        }
        entiry.setHide(isHide);

        if (isNotify) {
            notify(METHOD_ON_HIDE_THUMBNAIL_CHANGED, entiry);
        } else {
            sendRequestWithNotResult(METHOD_SET_HIDE_THUMBNAIL, entiry);
        }
    }

    /**
     * Two-way request. A null reply becomes a failure with FAILURE_CODE, and a bridge error is
     * passed through with its original code and message. A null callback still sends the request
     * and only logs the outcome.
     */
    private void sendRequest(final String method, LayoutStyleEntity entiry, final CallBack<LayoutStyleEntity, BizCodeModel> callback) {
        AppBridgeRequest<LayoutStyleEntity, LayoutStyleEntity> request = new AppBridgeRequest<LayoutStyleEntity, LayoutStyleEntity>() {
            @Override
            public void onSuccess(LayoutStyleEntity entity) {
                YLog.i(TAG, "sendRequest method:" + method + ", result:" + entity);
                if (callback != null) {
                    if (entity != null) {
                        callback.onSuccess(entity);
                    } else {
                        callback.onFailure(new BizCodeModel(FAILURE_CODE,"requestGetLayoutWrapper fail"));
                    }
                }
            }
            @Override
            public void onFailure(int errCode, String errMessage) {
                YLog.e(TAG, "sendRequest fail. method:" + method + ", bizCode:" + errCode + ", msg:" + errMessage);
                if (callback != null) {
                    callback.onFailure(new BizCodeModel(errCode,errMessage));
                }
            }
        };
        request.setAction(method);
        request.setParam(entiry);
        // Tags the request with the "mainApp" app mode, the same tag sendRequestWithNotResult
        // uses.
        request.setAppMode("mainApp");
        YppAppBridge.getInstance().sendRequest(request);
    }

    /**
     * Fire-and-forget form used by the set calls: the peer's "success" or "failure" reply, or a
     * bridge error, is only logged, and the caller learns nothing.
     */
    private void sendRequestWithNotResult(final String method, LayoutStyleEntity entiry) {
        AppBridgeRequest<LayoutStyleEntity, String> request = new AppBridgeRequest<LayoutStyleEntity, String>() {
            @Override
            public void onSuccess(String message) {
                YLog.i(TAG, "sendRequest method:" + method + ", result:" + message);

            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                YLog.e(TAG, "sendRequest fail. method:" + method + ", bizCode:" + errCode + ", msg:" + errMessage);

            }
        };
        request.setAction(method);
        request.setParam(entiry);
        request.setAppMode("mainApp");
        YppAppBridge.getInstance().sendRequest(request);
    }

    private void notify(final String method, LayoutStyleEntity entiry) {
        // Notifies carry no reply payload; the callback only confirms delivery, and its two
        // outcomes are just logged.
        AppBridgeNotify<LayoutStyleEntity> pip = new AppBridgeNotify<>();
        pip.setData(entiry);
        pip.setAction(method);
        YppAppBridge.getInstance().sendNotify(pip, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void v) {
                YLog.i(TAG, "send notify request success method " + method);
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                YLog.e(TAG, "send notify request failed. bizCode:" + bizCodeModel.getBizCode() +
                        ", message:" + bizCodeModel.getMsg());
            }
        });
    }
}

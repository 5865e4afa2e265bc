/*
 * Serves the page's chooseInvoice request by letting the user pick invoices in WeChat or Alipay
 * and returning the choice as a JSON string through the CallBackFunction. The type field of param
 * picks the route. "1" takes the WeChat parameters from CacheAPI, or fetches them from the server
 * in a background task and caches them, then passes timestamp and nonceStr to the loaded
 * IThirdLoginWeChatService. "2" asks the user to confirm, then opens Alipay invoice authorization
 * with OpenAuthTask. Any other type, including a missing one, gets errCode -1.
 */
package com.zalmevel.app.businesskit.command.invoice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.blankj.utilcode.util.GsonUtils;
import com.zalmevel.app.businesskit.model.WXInvoiceVo;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IThirdLoginWeChatService;
import com.zalmevel.app.util.cache.CacheAPI;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.dialog.DialogUtils;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.rx.BaseObserver;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.task.AppRxTask;
import com.zalmevel.app.util.task.Callback;
import com.zalmevel.app.util.thirdlogin.callback.InvoiceSelectCallBack;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.webviewprocess.command.MainProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommandChooseInvoice implements MainProCommand {

    /**
     * Sent unchanged as the url entry of the Alipay invoice parameters in getAlipayInvoices.
     */
    public static final String ETEAMS_ALIPAY_INVOICE_RELEASE_CALLBACK_URL = "/www/invoiceSelect.htm?scene=INVOICE_EXPENSE&einvMerchantId=YOUR_EINV_MERCHANT_ID&serverRedirectUrl=https://h5.mypiaojia.com/invoiceWeb/build/#/auth/alipay";
    /**
     * Set again on each execute and read later from async callbacks, so a newer execute also
     * replaces it for requests still pending.
     */
    private IThirdLoginWeChatService mService;

    @Override
    public void execute(JSONObject param, CallBackFunction dataCallBack) {
        try {
            mService= EmobileServiceLoader.load(IThirdLoginWeChatService.class);
            AppLog.i("JS_LOG_TAG", "CommandChooseInvoice:param--" + param.toString());
            // A missing type stays "0", which matches no route and ends in the unknown-type reply
            // below.
            String type= "0";
            String token= "";
            if(param.has("type")){
                type= param.optString("type");
            }
            if(param.has("token")){
                token= param.optString("token");
            }

            // type 1: WeChat invoices; type 2: Alipay invoices
            if("1".equals(type)){
                // A cached WXInvoiceVo skips the network request; only a successful fetch is
                // saved, so a failed fetch is tried again next time.
                WXInvoiceVo  wxInvoiceVo = CacheAPI.getSyn(WXInvoiceVo.class);
                // Captured here and used inside doWork for the client tag and the package name.
                Activity activity = AppActivityManager.getInstance().getCurrentActivity();
                if (wxInvoiceVo == null) {
                    AppRxTask.doWork(new AppCommonCallback<WXInvoiceVo>() {
                        @Override
                        public WXInvoiceVo doWork() throws Exception {
                            WXInvoiceVo vo = null;
                            // Synchronous GET with version, client tag and package name as
                            // parameters; the string it returns is the response text parsed below.
                            String apiRes = EmOkHttp.get().url(NewAPIConst.getWXInvoiceApi)
                                .addParams("clientVersion", Utils.getVersion())
                                .addParams("clientTag", Utils.getClientTag(activity))
                                .addParams("clientPackage", activity.getPackageName())
                                .build().execute();
                            // Only the data object is used; an empty body, a missing or non-object
                            // data, or a null Gson result all leave vo null.
                            if (!TextUtils.isEmpty(apiRes)) {
                                AppLog.i("getWXAppInfo", "WXInvoiceVo:" + apiRes);
                                JSONObject json = new JSONObject(apiRes);
                                if (json.has("data")) {
                                    JSONObject dataObj = json.optJSONObject("data");
                                    if (dataObj != null) {
                                        vo = GsonUtils.fromJson(dataObj.toString(), WXInvoiceVo.class);
                                        if (vo != null) {
                                            // Keeps the raw data JSON beside the parsed fields, so
                                            // getWeChatInvoices can pass it on as weappContext.
                                            vo.setJsonObject(dataObj);
                                        }
                                    }
                                }
                            }
                            if (vo != null) {
                                CacheAPI.save(vo);
                            }
                            return vo;
                        }
                    }).compose(RxThreadUtils.observableToMain())
                            .subscribe(new BaseObserver<WXInvoiceVo>() {
                                @Override
                                public void onSuccess(WXInvoiceVo fetchedVo) {
                                    // A null vo here and a failure in onFail both end in
                                    // callBackParamError with errCode -1.
                                    if (fetchedVo != null) {
                                        getWeChatInvoices(fetchedVo, dataCallBack);
                                    } else {
                                        callBackParamError(dataCallBack);
                                    }

                                }

                                @Override
                                public void onFail(Throwable throwable) {
                                    callBackParamError(dataCallBack);
                                }
                            });
                } else {
                    getWeChatInvoices(wxInvoiceVo, dataCallBack);
                }

            }else if("2".equals(type)){
               // getAlipayInvoices runs only when the dialog's Callback fires, and it uses
               // whichever activity is current at that moment.
               DialogUtils.showShareToOtherDialog(AppActivityManager.getInstance().getCurrentActivity(), "您即将打开支付宝，进行发票选择，是否允许？", "KEY_ALLOW_OPENZHIFUBAO", new Callback() {
                   @Override
                   public void onCallback(Object pCallbackValue) {
                       getAlipayInvoices(AppActivityManager.getInstance().getCurrentActivity(), dataCallBack);
                   }
               });
            }else{
                // Unknown type: errCode -1 with the fixed message "unknow type", for example for
                // type "3" or no type.
                JSONObject errObj = new JSONObject();
                errObj.put("errCode", -1);
                errObj.put("errMsg",  "unknow type");
                dataCallBack.onCallBack(errObj.toString());
            }

        } catch (Exception e) {
            // Exceptions, such as a null param or a failed put, are only printed, and the page
            // gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * Tells the page that the WeChat invoice parameters could not be had: errCode -1 with a
     * localized message.
     */
    private void callBackParamError(CallBackFunction dataCallBack) {
        try {
            JSONObject errObj = new JSONObject();
            errObj.put("errCode", -1);
            errObj.put("errMsg", LanguageUtil.getTextFromId("208980", "微信发票相关参数异常"));
            dataCallBack.onCallBack(errObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the timestamp and nonceStr of the WeChat parameters to the service's getCards; the
     * user's pick arrives in onChooseInvoice and is sent through function.
     */
    private void getWeChatInvoices(WXInvoiceVo wxInvoiceVo, CallBackFunction function) {
        if (mService != null) {
            mService.getCards(wxInvoiceVo.getTimestamp(), wxInvoiceVo.getNonceStr(), new InvoiceSelectCallBack() {
                @Override
                public void onChooseInvoice(String obj) {
                    // Reply shape: errCode 0, errMsg and err_msg "chooseInvoice:ok",
                    // choose_invoice_info as a JSON array string, plus weappContext when
                    // parameters are cached.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("errCode", 0);
                        object.put("err_msg", "chooseInvoice:ok");
                        object.put("errMsg", "chooseInvoice:ok");
                        if (!TextUtils.isEmpty(obj)) {
                            // obj must be JSON array text; other text throws in new JSONArray, and
                            // the outer catch then sends nothing.
                            object.put("choose_invoice_info", new JSONArray(obj).toString());
                        } else {
                            // An empty or null obj gives choose_invoice_info "[]".
                            object.put("choose_invoice_info", new JSONArray().toString());
                        }
                        // Pass the cached WeChat context to the page without signature, nonceStr and timestamp
                        WXInvoiceVo wxInvoiceVo = CacheAPI.getSyn(WXInvoiceVo.class);
                        if (wxInvoiceVo != null) {
                            // Read back from the cache, not from the wxInvoiceVo argument; a
                            // failure while removing keys only leaves out weappContext, and the
                            // reply is still sent.
                            try{
                                JSONObject jsonObject= wxInvoiceVo.getJsonObject();
                                if(jsonObject.has("signature")){
                                    jsonObject.remove("signature");
                                }
                                if(jsonObject.has("nonceStr")){
                                    jsonObject.remove("nonceStr");
                                }
                                if(jsonObject.has("timestamp")){
                                    jsonObject.remove("timestamp");
                                }
                                object.put("weappContext", jsonObject);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        function.onCallBack(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Starts Alipay invoice authorization with bizKey, startMultApp and url parameters and turns
     * the result into a reply: code 9000 gives errCode 0, any other code gives an error object
     * built with -10.
     */
    private void getAlipayInvoices(Activity activity, CallBackFunction callBackFunction) {
        Utils.writeJSReturnData("调用支付宝开始：");
        Map<String, String> params = new HashMap<>();
            params.put("bizKey", "bizParams");
            params.put("startMultApp", "YES");
            params.put("url", ETEAMS_ALIPAY_INVOICE_RELEASE_CALLBACK_URL);

        // The first argument and the trailing true are passed as given; the result comes back once
        // in onResult.
        new OpenAuthTask(activity).execute("alipaysdk", OpenAuthTask.BizType.Invoice, params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int code, String msg, Bundle bundle) {
                try {
                    AppLog.i("alipayInvoice","onResult" + code);
                    Utils.writeJSReturnData("返回：" + msg);
                    if (code == 9000) {
                        Utils.writeJSReturnData("成功返回：" + msg);
                        JSONObject object = new JSONObject();
                        JSONObject bundleJson = new JSONObject();
                        // Copies every bundle key as a string value; a null bundle throws, and the
                        // catch ends the call without a reply.
                        Set<String> res = bundle.keySet();
                        for (String key : res) {
                            bundleJson.put(key, bundle.getString(key));
                        }
                        /**目前只发现status=cancel 需要处理*/
                        object.put("result", bundleJson);
                        // Status "cancel" replaces result with an empty object, so the page sees
                        // errCode 0 with nothing chosen.
                        if (bundleJson.has("status")) {
                            String status = bundleJson.optString("status");
                            if (!TextUtils.isEmpty(status)) {
                                if ("cancel".equals(status)) {
                                    object.put("result", new JSONObject());
                                }
                            }
                        }
                        // errCode 0 goes on the outer object, while errMsg and err_msg are added
                        // to bundleJson after it was placed under result.
                        object.put("errCode", 0);
                        bundleJson.put("errMsg", "chooseInvoice:ok");
                        bundleJson.put("err_msg", "chooseInvoice:ok");
                        AppLog.i("--Invoice--", "Alipay:" + object.toString());
                        callBackFunction.onCallBack(object.toString());
                    } else {
                        // For example, code 4000 with msg "fail" gives errMsg and err_msg
                        // "endCode=4000;memo=fail" in the -10 error object.
                        String e = String.format("endCode=%d;memo=%s", code, msg);
                        JSONObject errObj = AppJsonUtils.getErrorObject(-10);
                        errObj.put("errMsg", e);
                        errObj.put("err_msg", e);
                        Utils.writeJSReturnData("成功返回给页面："+ errObj.toString());
                        callBackFunction.onCallBack(errObj.toString());
                    }
                } catch (Exception e) {
                    Utils.writeJSReturnData("异常：" + e.getMessage().toString());
                    e.printStackTrace();
                }
            }
        }, true);
    }
    @Override
    public String name() {
        return "chooseInvoice";
    }
}

/*
 * Bridges the native dial plan in the aqua library to the app's own dial entities. Each request
 * calls DialPlan with an anonymous callback that converts the native result through ModelUtil,
 * logs it and passes it to the caller's callback. Errors are passed through with their code and
 * message. Listener registration is delegated to the shared SmartDialNotifier, which this service
 * also uses to broadcast each successfully fetched history list.
 */
package com.lanvilio.service.entranceservice.smartdialService.service;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.dial_plan.DialData;
import com.lanvilio.aqua.dial_plan.DialHistoryRecord;
import com.lanvilio.aqua.dial_plan.DialPlan;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialDataEntity;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;
import com.lanvilio.service.entranceservice.smartdialService.listener.ISmartDialListener;
import com.lanvilio.service.entranceservice.smartdialService.listener.ISmartDialNotifier;
import com.lanvilio.service.entranceservice.smartdialService.listener.SmartDialNotifier;
import com.lanvilio.service.entranceservice.utils.ModelUtil;
import com.lanvilio.ylservice.AbsService;

import java.util.ArrayList;
import java.util.List;

public class SmartDialService extends AbsService implements ISmartDialService {

    private static final String TAG = "SmartDialService";

    /**
     * Lazily created in getInstance; the private constructor keeps other code from making a second
     * notifier owner.
     */
    private static SmartDialService mInstance;
    private final ISmartDialNotifier mSmartDialNotifier;

    private SmartDialService() {
        mSmartDialNotifier = SmartDialNotifier.getInstance();
    }

    public static synchronized SmartDialService getInstance() {
        if (mInstance == null) {
            mInstance = new SmartDialService();
        }
        return mInstance;
    }

    @Override
    public void addSmartDialListener(ISmartDialListener listener) {
        mSmartDialNotifier.addSmartDialListener(listener);
    }

    @Override
    public void removeSmartDialListener(ISmartDialListener listener) {
        mSmartDialNotifier.removeSmartDialListener(listener);
    }

    @Override
    public void matchDialRule(String userInput, Callback<DialDataEntity> callback) {
        // The adapter callback receives the native DialData and converts it before the caller sees
        // it. A rule type the converter does not recognise still reaches the caller, without a
        // dial type set on the entity.
        DialPlan.dial(userInput, new Callback<DialData>() {

            @Override
            public void onSuccess(DialData nativeEntity) {
                // The caller gets the converted entity, and the raw native object is only logged.
                DialDataEntity info = ModelUtil.convert(nativeEntity);
                logI("matchDialRule", nativeEntity);
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(final int code, final String msg) {
                logE("matchDialRule", "rule match failed, error msg = " + msg);
                // The native code and message are forwarded as they came, so callers see the dial
                // plan's own error values.
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getDialHistory(Callback<List<DialRecordEntity>> callback) {
        DialPlan.getDialHistory(new Callback<ArrayList<DialHistoryRecord>>() {
            @Override
            public void onSuccess(ArrayList<DialHistoryRecord> nativeEntity) {
                // Converts each native record into a DialRecordEntity in the same order; the
                // conversion iterates the list directly, so it relies on DialPlan passing a
                // non-null list.
                final List<DialRecordEntity> records = ModelUtil.convert(nativeEntity);
                logI("getDialHistory", records);
                // The caller's callback runs first, then the same list goes to every registered
                // listener through the notifier. Those listeners run later on the main thread, so
                // both receive the same list object.
                callback.onSuccess(records);
                mSmartDialNotifier.onSmartDialRecordObtain(records);
            }

            @Override
            public void onFailure(int code, String msg) {
                logE("getDialHistory", "dial record history get failed, error msg = " + msg);
                // On failure only the caller is told; registered listeners receive nothing.
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Overrides AbsService to supply this class's fixed tag string.
     */
    @Override
    protected String getTag() {
        return TAG;
    }
}

/*
 * Converts objects from the native aqua library into this app's entities and plain values. It
 * covers dial rule results, dial history, home screen buttons, terminal configuration lookup,
 * certificate data and registration state. Every method is static and keeps no state except the
 * AFTER_DOMAIN key. Numeric native codes are mapped by fixed switch tables, and codes outside a
 * table fall to a default instead of throwing.
 */
package com.lanvilio.service.entranceservice.utils;

import com.lanvilio.aqua.common_info.TerminalConfigureInfo;
import com.lanvilio.aqua.dial_plan.DialData;
import com.lanvilio.aqua.dial_plan.DialHistoryRecord;
import com.lanvilio.aqua.dss_key.CustomizeButton;
import com.lanvilio.aqua.sm_security.AuthState;
import com.lanvilio.aqua.sm_security.AuthType;
import com.lanvilio.aqua.sm_security.CertInfo;
import com.lanvilio.aqua.sm_security.RegisterInfo;
import com.lanvilio.auth.SmCertInfo;
import com.lanvilio.auth.SmRegisterInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonType;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialDataEntity;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialType;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {

    private static final String TAG = "ModelUtil";

    /**
     * Codes 0 to 3 pick INVALID, MEETING, PHONE and THIRD_PARTY in that order, and only
     * THIRD_PARTY also copies the native URL suffix. Any other code, such as 5, returns a new
     * entity whose dial type was never set.
     */
    public static DialDataEntity convert(DialData nativeEntity) {
        int type = nativeEntity.getType();

        DialDataEntity dialDataEntity = new DialDataEntity();

        switch (type) {
            case 0: {
                dialDataEntity.setDialType(DialType.INVALID);
                break;
            }
            case 1: {
                dialDataEntity.setDialType(DialType.MEETING);
                break;
            }
            case 2: {
                dialDataEntity.setDialType(DialType.PHONE);
                break;
            }
            case 3: {
                dialDataEntity.setDialType(DialType.THIRD_PARTY);
                dialDataEntity.setUrl(nativeEntity.getUrlSuffix());
                break;
            }
        }

        return dialDataEntity;
    }

    /**
     * Builds one entity per native record, keeping the order; an empty list gives an empty list.
     * The list itself must be non-null because it is iterated without a check.
     */
    public static List<DialRecordEntity> convert(List<DialHistoryRecord> nativeEntity) {
        List<DialRecordEntity> dialRecordEntities = new ArrayList<>();
        for (DialHistoryRecord dialHistoryRecord : nativeEntity) {
            DialRecordEntity infoEntity
                    = new DialRecordEntity(dialHistoryRecord.getNumber(), dialHistoryRecord.getTimestamp());

            dialRecordEntities.add(infoEntity);
        }
        return dialRecordEntities;
    }

    /**
     * A null list yields an empty list rather than null, so callers can iterate the result
     * directly. Each button's fields are copied one to one, and only its type goes through
     * convertNativeButtonType.
     */
    public static List<HomeButtonEntity> convertNativeButtonList(List<CustomizeButton> nativeEntityList) {
        List<HomeButtonEntity> entities = new ArrayList<>();
        if (nativeEntityList != null) {
            for (CustomizeButton nativeEntity : nativeEntityList) {
                HomeButtonEntity entity = new HomeButtonEntity();
                entity.setIndex(nativeEntity.getIndex());
                entity.setName(nativeEntity.getName());
                entity.setIconId(nativeEntity.getIconFileId());
                entity.setIconPath(nativeEntity.getIconFilePath());
                entity.setButtonType(convertNativeButtonType(nativeEntity.getType()));
                entity.setShow(nativeEntity.getIsExhibit());
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * The configuration key whose value convertTerminalConfigureInfo returns.
     */
    static String AFTER_DOMAIN = "mobile-party-login-domain";

    /**
     * Codes 1 to 4 map to MeetingNow, Share, Phone and SmartDial. Any other code, including 0,
     * keeps the JoinMeeting default.
     */
    public static HomeButtonType convertNativeButtonType(int type) {
        HomeButtonType buttonType = HomeButtonType.JoinMeeting;
        switch (type) {
            case 1:
                buttonType = HomeButtonType.MeetingNow;
                break;
            case 2:
                buttonType = HomeButtonType.Share;
                break;
            case 3:
                buttonType = HomeButtonType.Phone;
                break;
            case 4:
                buttonType = HomeButtonType.SmartDial;
                break;
            default:
                break;
        }
        return buttonType;
    }

    /**
     * Returns the value of the first entry whose key equals AFTER_DOMAIN, or null when the list is
     * null or has no such key. Calling equals on the constant means an entry with a null key is
     * simply not matched.
     */
    public static String convertTerminalConfigureInfo(ArrayList<TerminalConfigureInfo> listTerminalConfigureInfo) {
        if (listTerminalConfigureInfo == null) {
            YLog.i(TAG, "listTerminalConfigureInfo == null");
            return null;
        }
        for (TerminalConfigureInfo nativData : listTerminalConfigureInfo) {
            if (AFTER_DOMAIN.equals(nativData.getKey())) {
                return nativData.getValue();
            }
        }
        return null;

    }

    /**
     * Both validity times are multiplied by 1000L, so the product is computed as a long. For
     * example, 1700000000 becomes 1700000000000 without wrapping as int arithmetic could.
     */
    public static SmCertInfo convertCertInfo(CertInfo nativeCertInfo) {
        return new SmCertInfo(nativeCertInfo.getCommonName(),
                nativeCertInfo.getOrganization(),
                nativeCertInfo.getOrganizationUnit(),
                nativeCertInfo.getCertEnableTime() * 1000L,
                nativeCertInfo.getCertDisableTime() * 1000L);
    }

    /**
     * Null entries and a null list are skipped, so the auth type list may be empty but is never
     * null. Registration state and both secret levels go through their tables, which turn unknown
     * codes into 0.
     */
    public static SmRegisterInfo convertRegisterInfo(RegisterInfo nativeRegisterInfo) {
        ArrayList<Integer> supportAuthTypes = new ArrayList<>();
        ArrayList<AuthType.Data> nativeSupportAuthTypes = nativeRegisterInfo.getSupportAuthTypes();
        if (nativeSupportAuthTypes != null) {
            for (AuthType.Data nativeAuthType : nativeSupportAuthTypes) {
                if(nativeAuthType != null) {
                    supportAuthTypes.add(convertAuthType(nativeAuthType));
                }
            }
        }
        return new SmRegisterInfo(convertRegisterState(nativeRegisterInfo.getState()), convertSecretLevel(nativeRegisterInfo.getSystemSecretLevel()), convertSecretLevel(nativeRegisterInfo.getDeviceSecretLevel()), supportAuthTypes);
    }

    /**
     * Unwraps the native wrapper and applies the integer table below.
     */
    public static int convertAuthState(AuthState.Data data) {
        return convertAuthState(data.getData());
    }

    /**
     * Only native value 1 is kept; every other value, including 0 and 2, becomes 0.
     */
    public static int convertAuthType(AuthType.Data data) {
        if (data.getData() == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Values 1 to 4 pass through unchanged, and anything else, such as 7 or -1, becomes 0.
     */
    public static int convertAuthState(int nativeState) {
        switch (nativeState) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            default:
                return 0;
        }
    }

    /**
     * Same table as convertAuthState: 1 to 4 are kept, and every other value gives 0.
     */
    public static int convertRegisterState(int nativeState) {
        switch (nativeState) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            default:
                return 0;
        }
    }

    /**
     * Same table again for both system and device secret levels: 1 to 4 are kept, and any other
     * value gives 0.
     */
    public static int convertSecretLevel(int nativeState) {
        switch (nativeState) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            default:
                return 0;
        }
    }


}

/*
 * Integer IDs for kinds of web configuration match, checked by lint through @IntDef. UN_KNOWN,
 * which is -1, is not in that set, so lint warns where it is passed to an annotated parameter.
 */
package com.lanvilio.service.setting.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {WebConfigMatchType.VERSIONID_ID,
        WebConfigMatchType.GETALL_ID,
        WebConfigMatchType.CONFIGBYKEY_ID,
        WebConfigMatchType.CONFIG_ID, WebConfigMatchType.YL_UPDATE_CONFIG})
public @interface WebConfigMatchType {
    int UN_KNOWN = -1;
    int VERSIONID_ID = 1;
    int GETALL_ID = 2;
    int CONFIGBYKEY_ID = 3;
    int CONFIG_ID = 4;
    int YL_UPDATE_CONFIG = 5;
}

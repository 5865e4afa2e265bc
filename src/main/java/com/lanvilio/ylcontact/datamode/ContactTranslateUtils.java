/*
 * Resolves node names to localized text by looking up a string resource id in a map and reading it
 * from the application's resources. ORG_NODE_MAP starts empty and is filled only through
 * initTranslateValues. Until that runs, every lookup misses and names come back unchanged.
 * NODE_NAME_MAP gets no entries in this class. Both translate methods share one rule: a mapped
 * name wins, then displayName is tried as a key, and otherwise the name is returned.
 */
package com.lanvilio.ylcontact.datamode;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;

import java.util.HashMap;
import java.util.Map;

public class ContactTranslateUtils {
    /**
     * 节点名称到国际化字符串资源ID的映射
     */
    public static final HashMap<String, Integer> ORG_NODE_MAP = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> NODE_NAME_MAP = new HashMap<String, Integer>();


    public static final String STAFF_ROOT_NAME = "phone.book.staff.root.name" ;
    public static final String DEVICE_ROOT_NAME = "phone.book.device.root.name";
    public static final String VMR_ROOT_NAME = "phone.book.vmr.root.name";
    public static final String YEALINKVMR_ROOT_NAME = "phone.book.yealinkvmr.root.name";
    public static final String MEETING_ROOT_NAME = "phone.book.meeting.root.name";
    public static final String SERVICENUMBER_ROOT_NAME = "phone.book.servicenumber.root.name";
    public static final String PERSONAL_ROOT_NAME = "phone.book.personal.phonebook.root.name";
    public static final String FAVORITECONTACTS_ROOT_NAME = "phone.book.favoritecontacts.root.name";
    public static final String YEALINKSUPPORT_ROOT_NAME = "phone.book.yealinksupport.root.name";
    public static final String EXTERNALCONTACTS_ROOT_NAME = "phone.book.externalcontacts.root.name";
    public static final String FEDERATION_ROOT_NAME = "phone.book.federation.root.name";
    public static final String SERVICE_ACCOUNT_ROBOT_ROOT_NAME = "phone.book.service.account.robot.root.name";
    public static final String THIRDPARTY_ROOT_NAME = "phone.book.thirdparty.root.name";
    /**
     * Unlike the resource-style keys above, these two are literal display text used as keys.
     */
    public static final String EXPERIENCE_ROOT_NAME = "云视讯体验大厅";
    public static final String HOTLINE_ROOT_NAME = "技术支持热线";

    /**
     * putAll merges entries: later calls add keys and overwrite existing ones but never remove
     * any.
     */
    public static void initTranslateValues(Map<String, Integer> map) {
        ORG_NODE_MAP.putAll(map);
    }

    /**
     * If name maps to a nonzero id, that resource string is returned. If name is unmapped but
     * displayName is mapped, displayName's text is returned. If neither is mapped, name is
     * returned unchanged, even when it is null or empty.
     */
    public static String translateRootOrgName(String name, String displayName) {
        String tmpName = name;
        if (!TextUtils.isEmpty(name)) {
            Integer val = ORG_NODE_MAP.get(name);
            // A mapped id of 0 is treated the same as having no entry.
            if (val != null && val != 0) {
                return AppWrapper.getApp().getResources().getString(val);
            }
        }

        if (!TextUtils.isEmpty(displayName)) {
            Integer value = ORG_NODE_MAP.get(displayName);
            if (value != null && value != 0) {
                tmpName = AppWrapper.getApp().getResources().getString(value);
            }
        }

        return tmpName;
    }

    /**
     * Same lookup order as translateRootOrgName, but checked against NODE_NAME_MAP.
     */
    public static String translateNodeName(String name, String displayName) {
        String tmpName = name;
        if (!TextUtils.isEmpty(name)) {
            Integer val = NODE_NAME_MAP.get(name);
            if (val != null && val != 0) {
                return AppWrapper.getApp().getResources().getString(val);
            }
        }

        if (!TextUtils.isEmpty(displayName)) {
            Integer value = NODE_NAME_MAP.get(displayName);
            if (value != null && value != 0) {
                tmpName = AppWrapper.getApp().getResources().getString(value);
            }
        }

        return tmpName;
    }

}

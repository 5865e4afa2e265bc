/*
 * Wraps the contact service, which is looked up again by its route path on every call, and hands
 * each request to it. When no service is registered, each method returns its own fallback: an
 * empty list, a node carrying only the id, an empty string, or null for the asynchronous variant.
 */
package com.lanvilio.ylservice.conversation.utils;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactUtil {
    public static List<ContactNodeEntity> getOrgNodeByIds(List<String> ids) {
        IContactServieOf10WRouter ref = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (ref == null) {
            return new ArrayList<>();
        }
        return ref.getOrgNodeByIds(ids);
    }

    public static ContactNodeEntity getOrgNodeById(String id) {
        IContactServieOf10WRouter ref = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (ref == null) {
            // The fallback node has only its id set, so callers still get a non-null node when the
            // contact module is absent.
            ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
            contactNodeEntity.setId(id);
            return contactNodeEntity;
        }
        return ref.getOrgNodeById(id);
    }

    public static String convertDepartmentName(String deptCodes) {
        IContactServieOf10WRouter ref = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (ref == null) {
            return "";
        }
        return ref.convertDepartmentName(deptCodes);
    }

    /**
     * Asynchronous variant that returns the service's task. When no service is found it returns
     * null and never invokes the callback, so callers must handle both.
     */
    public static AsyncTask getOrgNodeByIds(List<String> ids, CallBack<List<ContactNodeEntity>, Void> callback) {
        IContactServieOf10WRouter ref = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (ref != null) {
            return ref.getOrgNodeByIds(ids, callback);
        }
        return null;
    }
}

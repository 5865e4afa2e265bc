/*
 * Groups CallLog2 entries, treating index 0 as the latest, together with an optional contact, a
 * count and a record id, and derives a name, a display number and a dial number from them. The
 * name prefers contact data. For a contact whose getType() is 1, the latest entry's number is
 * matched against the contact's stored numbers and may be replaced by a value from the contact
 * service, which is looked up through ModuleManager by route path on every use.
 */
package com.lanvilio.service.phone.model;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactNumberEntity;
import com.lanvilio.ylservice.model.CallLog2;

import java.util.ArrayList;
import java.util.List;

public class CallLogGroup2 implements com.lanvilio.ylservice.model.IModel {
    /**
     * setCallLogList may replace this with null; only getDisplayNumber and getDialNumber guard
     * against a null or empty list.
     */
    private List<CallLog2> mCallLogList = new ArrayList<>();

    private ContactNodeEntity mContact;
    private int mCount;
    private String mRecordId;

    public String getName() {
        // The test reads getName but the result is getDisplayName; when getName is empty, the
        // index-0 log entry supplies the name.
        if (mContact != null && !TextUtils.isEmpty(mContact.getName())) {
            return mContact.getDisplayName();
        } else {
            return getLastCalllog().getDisplayName();
        }
    }

    public List<CallLog2> getCallLogList() {
        return mCallLogList;
    }

    public void setCallLogList(List<CallLog2> callLogList) {
        mCallLogList = callLogList;
    }

    /**
     * Throws on an empty list and with a null list, so callers must make sure an entry exists.
     */
    public CallLog2 getLastCalllog() {
        return mCallLogList.get(0);
    }

    public ContactNodeEntity getContact() {
        return mContact;
    }

    public void setContact(ContactNodeEntity entity) {
        this.mContact = entity;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public void setRecordId(String recordId) {
        this.mRecordId = recordId;
    }

    /**
     * Returns "" for a null or empty list or a missing service. Otherwise it returns the latest
     * entry's number, rewritten only when the peer is not senior and the contact has type 1; e.g.
     * a log number "*62*100" is shown as the entity's telephone.
     */
    public String getDisplayNumber() {
        if (mCallLogList == null || mCallLogList.isEmpty()) {
            return "";
        }

        CallLog2 latestLog = getLastCalllog();
        String number = latestLog.getNumber();

        // This lookup runs before the contact check, so a missing service yields "" even for
        // groups without a contact.
        IContactServieOf10WRouter router = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (router == null) {
            return "";
        }
        // Computed even when mContact is null, but the result is used only inside the type-1
        // branch.
        ContactNumberEntity numberEntity = router.getContactNumberEntity(mContact);

        // 联系人类型为1时，按联系人的号码配置换算显示号码
        if (!latestLog.isPeerSenior() && mContact != null && mContact.getType() == 1) {

            if (number.startsWith("*62*")
                    || number.equals(numberEntity.getTelephone())) {
                return numberEntity.getTelephone();
            } else if (number.equals(numberEntity.getPhoneExtension())) {
                return numberEntity.getPhoneExtension();
            } else {
                // A number that matches neither the contact's number nor its original telephone
                // falls through and is returned unchanged.
                if (number.equals(mContact.getNumber())) {
                    IContactServieOf10WRouter router1 = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                    if (router1 == null) {
                        YLog.i("", "contact service is null");
                        return "";
                    } else {
                        return router1.getNumber(mContact);
                    }
                } else if (number.equals(mContact.getOriginalTelephone())) {
                    IContactServieOf10WRouter router1 = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                    if (router1 == null) {
                        YLog.i("", "contact service is null");
                        return "";
                    } else {
                        return router1.getTelephone(mContact, true);
                    }
                }
            }
        }

        return number;
    }

    /**
     * Unlike getDisplayNumber, this ignores isPeerSenior and needs the service only on a match. A
     * match on the original extension returns at once, while a match on the original telephone
     * replaces the number and falls through; both lookups pass false where the display path passes
     * true.
     */
    public String getDialNumber() {
        if (mCallLogList == null || mCallLogList.isEmpty()) {
            return "";
        }

        CallLog2 latestLog = getLastCalllog();
        String number = latestLog.getNumber();

        if (mContact != null && mContact.getType() == 1) {
            if (number.equals(mContact.getOriginalPhoneExtension())) {
                if (getContactService() == null) {
                    return "";
                }
                return getContactService().getPhoneExtension(mContact,false);
            } else if (number.equals(mContact.getOriginalTelephone())) {
                if (getContactService() == null) {
                    return "";
                }
                number = getContactService().getTelephone(mContact,false);
            }
        }

        return number;
    }

    @Override
    public String toString() {
        return "CallLogGroup2{" +
                "mCallLogList=" + mCallLogList +
                ", mContact=" + mContact +
                ", mCount=" + mCount +
                ", mRecordId='" + mRecordId + '\'' +
                '}';
    }

    /**
     * Nothing is cached; each call asks ModuleManager again, and callers treat null as "service
     * unavailable".
     */
    private IContactServieOf10WRouter getContactService() {
        IContactServieOf10WRouter router = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        return router;
    }
}

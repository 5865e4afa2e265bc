/*
 * Decides which phone numbers of a contact the current user may see, and builds the list of ways
 * to call that contact. Visibility goes through the account service and
 * ContactServiceOf10WManager. The user's own node is visible, and otherwise a field-visibility
 * flag (8 on the extension path, 9 on the telephone path) can hide a number. When
 * initCheckContactSeniorExecutiveConfig enables it, a senior-executive config also hides numbers
 * of listed users or groups unless the current user or their department is whitelisted. A contact
 * listener registered by init tracks the current user's department id, which the group whitelist
 * check reads.
 */
package com.lanvilio.service.contact;

import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.ylcontact.datamode.CallWayEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactSeniorExecutiveConfig;
import com.lanvilio.ylcontact.datamode.CustomFieldEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.SimpleContactLoadListener;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.config.PhoneConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactNumberManager {
    private final String TAG = "ContactNumberManager";

    static ContactNumberManager instance;

    private String userId = "";
    /**
     * Filled from contact callbacks. While it is empty, the department whitelist check is false.
     */
    private String userParentId = "";

    public static ContactNumberManager getInstance() {
        if (instance == null) {
            synchronized (ContactNumberManager.class) {
                instance = new ContactNumberManager();
            }
        }
        return instance;
    }

    private ContactNumberManager() {
    }

    /**
     * Must be paired with unInit, which removes the same listener.
     */
    public void init() {
        ContactServiceOf10WManager.getInstance().addContactListener(mContactListener);
    }

    public void unInit() {
        ContactServiceOf10WManager.getInstance().removeContactListener(mContactListener);
    }

    /**
     * While false, the senior-executive rules never hide a number.
     */
    private boolean needCheckContactSeniorExecutiveConfig = false;

    public void initCheckContactSeniorExecutiveConfig(boolean needCheck) {
        this.needCheckContactSeniorExecutiveConfig = needCheck;
    }

    /**
     * Picks the number to show or dial. When a filter is given, the filter itself is returned. The
     * exception is a smart search that equals the raw extension, which returns the
     * permission-checked extension instead, possibly empty. Without a filter, the visible
     * extension is preferred; a non-smart search with no visible extension falls back to the
     * visible telephone, else empty. Example: filter "8001" equals the extension, smartSearch is
     * true and the extension is hidden, so the result is "".
     */
    public String getDefaultNumber(ContactNodeEntity contact, String filterStr, boolean smartSearch) {
        if (!TextUtils.isEmpty(filterStr)) {
            if (smartSearch && filterStr.equals(contact.getOriginalPhoneExtension())) {
                String phoneExtension = getPhoneExtension(contact);
                return phoneExtension;
            }
            return filterStr;
        }

        String phoneExtension = getPhoneExtension(contact);
        if (!smartSearch && TextUtils.isEmpty(phoneExtension)) {
            String telephone = getTelephone(contact);
            if (!TextUtils.isEmpty(telephone)) {
                return telephone;
            }
            return "";
        }
        return phoneExtension;
    }

    /**
     * Returns the node's getNumber value only when the extension is visible and the raw extension
     * is non-empty; otherwise returns empty.
     */
    public String getNumber(ContactNodeEntity contactNodeEntity) {
        if (contactNodeEntity == null) {
            return "";
        }
        // 分机号有权限
        if (!canSeePhoneExtension(contactNodeEntity)) {
            return "";
        }
        // 如果没有分机号
        if (TextUtils.isEmpty(contactNodeEntity.getOriginalPhoneExtension())) {
            return "";
        }
        return contactNodeEntity.getNumber();
    }

    public String getPhoneExtension(ContactNodeEntity contactNodeEntity) {
        return getPhoneExtension(contactNodeEntity, true);
    }

    /**
     * Passing false for checkVisibleConfig skips only the server field flag; the own-user and
     * senior-executive checks still apply.
     */
    public String getPhoneExtension(ContactNodeEntity contactNodeEntity, boolean checkVisibleConfig) {
        if (contactNodeEntity == null) {
            return "";
        }
        // 分机号有权限
        if (!canSeePhoneExtension(contactNodeEntity, checkVisibleConfig)) {
            return "";
        }
        // 如果没有分机号
        if (TextUtils.isEmpty(contactNodeEntity.getOriginalPhoneExtension())) {
            return "";
        }
        return contactNodeEntity.getOriginalPhoneExtension();
    }

    /**
     * Builds call options in a fixed order: the extension entry (1000), then the telephone (1001),
     * then custom-field numbers when number selection is enabled. showSpace keeps the extension
     * entry even when it is empty. Each requested model of 1 or 2 adds every non-empty custom
     * field of that model, as 1003 for model 1 and 1002 for model 2; other models are only logged.
     * Example: models [1] with fields {"123", 1} and {"", 1} add one 1003 entry for "123".
     */
    public List<CallWayEntity> getCallWays(ContactNodeEntity contactNodeEntity, boolean showSpace, List<Integer> callModels) {
        List<CallWayEntity> phoneEntities = new ArrayList<>();
        String phoneExtension = getPhoneExtension(contactNodeEntity);
        if (showSpace || !TextUtils.isEmpty(phoneExtension)) {
            phoneEntities.add(new CallWayEntity(1000, phoneExtension, getPhoneExtension(contactNodeEntity)));
        }
        String telephone = getTelephone(contactNodeEntity);
        if (!TextUtils.isEmpty(telephone)) {
            phoneEntities.add(new CallWayEntity(1001, telephone, telephone));
        }

        if (PhoneConfig.isEnableCallNumberSelection()) {
            ArrayList<CustomFieldEntity> customFieldBeans = contactNodeEntity.getContactCustomFields();
            // 服务器没有返回客户字段中的号码
            if (customFieldBeans == null || customFieldBeans.isEmpty()) {
                return phoneEntities;
            }
            // 如果没有指定呼叫模型
            if (callModels == null || callModels.size() == 0) {
                return phoneEntities;
            }
            // 添加用户定义的呼叫模型的点的结果
            for (Integer callModel : callModels) {
                int model = callModel;
                // 只展示约定的呼叫模型下的数据
                if (model == 1 || model == 2) {
                    for (CustomFieldEntity customFieldBean : contactNodeEntity.getContactCustomFields()) {
                        if (TextUtils.isEmpty(customFieldBean.getValue())) {
                            continue;
                        }
                        if (customFieldBean.getCallModel() == model) {
                            phoneEntities.add(new CallWayEntity(model == 1 ? 1003 : 1002, customFieldBean.getValue(), customFieldBean.getValue()));
                        }
                    }
                } else {
                    // 不支持其他类型展示
                    YLog.i(TAG, "not support custom field number");
                }
            }
        }
        return phoneEntities;
    }

    /**
     * Defaults to custom fields of model 1 only.
     */
    public List<CallWayEntity> getCallWays(ContactNodeEntity contactNodeEntity, boolean showSpace) {
        return getCallWays(contactNodeEntity, showSpace, Collections.singletonList(1));
    }

    public boolean canSeePhoneExtension(ContactNodeEntity contactNodeEntity) {
        return canSeePhoneExtension(contactNodeEntity, true);
    }

    /**
     * Order matters. A null node or a missing account service hides the extension, and the user's
     * own node is shown before any other rule. If checkVisibleConfig is set, field flag 8 must
     * then be visible. Last, the senior-executive rule can still hide it.
     */
    public boolean canSeePhoneExtension(ContactNodeEntity contactNodeEntity, boolean checkVisibleConfig) {
        if (contactNodeEntity == null) {
            return false;
        }
        IAccountServiceRouter moduleRouter = getAccountService();
        if (moduleRouter == null) {
            return false;
        }
        // 联系人是自己 返回true
        if (moduleRouter.getCurUserId().equals(contactNodeEntity.getId())) {
            return true;
        }
        // 服务器没有配分机号字段, 返回false
        if (!checkVisibleConfig) {

        } else if (!ContactServiceOf10WManager.getInstance().checkFieldVisiable(8)) {
            return false;
        }
        // Visible unless the senior-executive rule says to hide it.
        return !extensionVisibleCheckByContactSeniorExecutiveConfig(contactNodeEntity);
    }

    /**
     * Returns true when the extension must be hidden. That needs the config enabled with its
     * hide-extension switch, the contact id or parent id in the senior-executive lists, and
     * neither the current user id nor the department whitelisted. Example: hiding is enabled, the
     * contact is in a listed group and the user is not whitelisted, so this returns true and
     * canSeePhoneExtension returns false.
     */
    private boolean extensionVisibleCheckByContactSeniorExecutiveConfig(ContactNodeEntity contactNodeEntity) {
        if (!needCheckContactSeniorExecutiveConfig) {
            return false;
        }
        ContactSeniorExecutiveConfig config = getContactSeniorExecutiveConfig();
        boolean enableHideExtension = config.isEnable() && config.isEnableHideExtension();
        boolean inSeniorExecutive = isSeniorExecutive(contactNodeEntity.getId())
                || isSeniorExecutiveGroup(contactNodeEntity.getParentId());
        boolean notInWhiteList = !isMeInWhiteIdList()
                && !isMeInWhiteGroupIdList();
        return enableHideExtension
                && inSeniorExecutive
                && notInWhiteList;
    }

    /**
     * Returns true when the telephone must be hidden. canSeeTelephone tests
     * needCheckContactSeniorExecutiveConfig itself before calling, so its early return is not
     * reached from there.
     */
    private boolean telephoneVisibleCheckByContactSeniorExecutiveConfig(ContactNodeEntity contactNodeEntity) {
        if (!needCheckContactSeniorExecutiveConfig) {
            return true;
        }
        ContactSeniorExecutiveConfig config = getContactSeniorExecutiveConfig();
        boolean enableHideTelephone = config.isEnable() && config.isEnableHideTelephone();
        boolean inSeniorExecutive = isSeniorExecutive(contactNodeEntity.getId())
                || isSeniorExecutiveGroup(contactNodeEntity.getParentId());
        boolean notInWhiteList = !isMeInWhiteIdList()
                && !isMeInWhiteGroupIdList();
        return enableHideTelephone
                && inSeniorExecutive
                && notInWhiteList;
    }

    public String getTelephone(ContactNodeEntity contactNodeEntity) {
        return getTelephone(contactNodeEntity, true);
    }

    /**
     * Returns the raw telephone only if it is visible and non-empty, else empty.
     */
    public String getTelephone(ContactNodeEntity contactNodeEntity, boolean checkVisibleConfig) {

        if (contactNodeEntity == null) {
            return "";
        }
        // 手机号有权限
        if (!canSeeTelephone(contactNodeEntity, checkVisibleConfig)) {
            return "";
        }
        // 如果没有手机号
        if (TextUtils.isEmpty(contactNodeEntity.getOriginalTelephone())) {
            return "";
        }
        return contactNodeEntity.getOriginalTelephone();
    }

    public boolean canSeeTelephone(ContactNodeEntity contactNodeEntity) {
        return canSeeTelephone(contactNodeEntity, true);
    }

    /**
     * Follows the same order as canSeePhoneExtension, using field flag 9 and the telephone rule.
     */
    public boolean canSeeTelephone(ContactNodeEntity contactNodeEntity, boolean checkVisibleConfig) {
        if (contactNodeEntity == null) {
            return false;
        }
        IAccountServiceRouter moduleRouter = getAccountService();
        if (moduleRouter == null) {
            return false;
        }
        // 联系人是自己 返回true
        if (moduleRouter.getCurUserId().equals(contactNodeEntity.getId())) {
            return true;
        }
        // 服务器没有配手机号字段, 返回false
        if (!checkVisibleConfig) {

        } else if (!ContactServiceOf10WManager.getInstance().checkFieldVisiable(9)) {
            return false;
        }
        if (!needCheckContactSeniorExecutiveConfig) {
            return true;
        }
        return !telephoneVisibleCheckByContactSeniorExecutiveConfig(contactNodeEntity);
    }

    /**
     * True when the visible extension is the number that would be chosen: getDefaultNumber returns
     * it, or returns empty. Example: extension "8001" and filter "8001" with smartSearch give
     * "8001", so the result is true; filter "139" gives "139", so the result is false.
     */
    public boolean isSelectExtension(ContactNodeEntity contactNodeEntity, String filterStr, boolean smartSearch) {
        if (TextUtils.isEmpty(getPhoneExtension(contactNodeEntity))) {
            return false;
        }
        String defaultNumber = getDefaultNumber(contactNodeEntity, filterStr, smartSearch);

        if (TextUtils.isEmpty(defaultNumber)) {
            return true;
        }

        if (TextUtils.equals(defaultNumber, getPhoneExtension(contactNodeEntity))) {
            return true;
        }

        return false;
    }

    /**
     * Personal data sets the user's ids directly, while an update finish or an own-info change
     * fetches the user's node asynchronously.
     */
    private IContactListener mContactListener = new SimpleContactLoadListener() {
        @Override
        public void onPersonalData(UserInfoEntity userInfoEntity) {
            super.onPersonalData(userInfoEntity);
            YLog.i(TAG, "onPersonalData data = " + userInfoEntity);
            userId = userInfoEntity.getId();
            userParentId = userInfoEntity.getDepartmentId();
        }

        @Override
        public void onUpdateFinished() {
            super.onUpdateFinished();
            updateMyInfo();
        }

        @Override
        public void onMyInfoChange() {
            super.onMyInfoChange();
            updateMyInfo();
        }
    };

    /**
     * Overwrites both ids only when getMyInfo succeeds, so the previous values remain otherwise.
     */
    private void updateMyInfo() {
        ContactServiceOf10WManager.getInstance().getMyInfo(new CallBack<ContactNodeEntity, Void>() {
            @Override
            public void onSuccess(ContactNodeEntity orgNode) {
                super.onSuccess(orgNode);
                userId = orgNode.getId();
                userParentId = orgNode.getParentId();
            }
        });
    }

    private ContactSeniorExecutiveConfig getContactSeniorExecutiveConfig() {
        return ContactServiceOf10WManager.getInstance().getContactSeniorExecutiveConfig();
    }

    /**
     * Asks the contact service for the config on every call instead of holding it.
     */
    private boolean isSeniorExecutive(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        ContactSeniorExecutiveConfig config = getContactSeniorExecutiveConfig();
        return config.getSeniorExecutivesIdList().contains(userId);
    }

    private boolean isSeniorExecutiveGroup(String userParentId) {
        if (TextUtils.isEmpty(userParentId)) {
            return false;
        }
        ContactSeniorExecutiveConfig config = getContactSeniorExecutiveConfig();
        return config.getSeniorExecutivesGroupIdList().contains(userParentId);
    }

    private boolean isInWhiteIdList(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        ContactSeniorExecutiveConfig config = getContactSeniorExecutiveConfig();
        return config.getWhiteIdList().contains(userId);
    }

    private boolean isInWhiteGroupIdList(String parentId) {
        if (TextUtils.isEmpty(parentId)) {
            return false;
        }
        ContactSeniorExecutiveConfig config = getContactSeniorExecutiveConfig();
        return config.getWhiteGroupIdList().contains(parentId);
    }

    /**
     * Uses the account service's current user id, not the userId field.
     */
    private boolean isMeInWhiteIdList() {
        IAccountServiceRouter accountService = getAccountService();
        if (accountService == null) {
            return false;
        }
        return isInWhiteIdList(accountService.getCurUserId());
    }

    /**
     * Uses the department id tracked by the contact listener, and is false while it is empty or
     * the account service is missing.
     */
    private boolean isMeInWhiteGroupIdList() {
        if (getAccountService() == null) {
            return false;
        }
        if (TextUtils.isEmpty(userParentId)) {
            return false;
        }
        return isInWhiteGroupIdList(userParentId);
    }

    private IAccountServiceRouter getAccountService() {
        return ContactServiceOf10WManager.getInstance().getAccountService();
    }
}

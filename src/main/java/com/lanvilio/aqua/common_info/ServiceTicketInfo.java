/*
 * Holds one service ticket's details as a mutable record. It covers identifiers and numbers for
 * the ticket, its target, order, item, SKU and binding object, int-coded type and status fields,
 * long time and resource fields, and two nested spec-value objects for host and seminar settings.
 * An instance is filled either field by field through setters, or all at once through the
 * constructor that takes every field in one fixed order. Each setter returns the same instance, so
 * calls can be chained. Getters hand back the stored values and references directly, and toString
 * flattens everything, nested objects included, into one line.
 */
package com.lanvilio.aqua.common_info;

/**
 * Declared final, so no subclass can override the setters or toString. No equals or hashCode is
 * defined, so two tickets with identical fields are still unequal under equals, which compares
 * identity.
 */
public final class ServiceTicketInfo {
    /**
     * The String fields get no initializer here; the no-argument constructor sets each of them to
     * "", while the full constructor stores whatever it receives, null included.
     */
    private String mApplyReason;
    private String mBindObjectId;
    private String mBindObjectName;
    private String mBindObjectNumber;
    private String mCheckFailReason;
    private String mCheckFailReasonName;
    /**
     * Int-coded fields like this one are plain ints with no range check, so any value passed to
     * the constructor or a setter is kept.
     */
    private int mCommercialType;
    private String mCreateReason;
    private String mCreateReasonName;
    private String mCreatorId;
    private String mCreatorName;
    private int mCreatorType;
    private int mGenerateType;
    private String mI18nNameKey;
    private String mItemId;
    private String mOrderId;
    private String mOrderNo;
    private int mPackageType;
    private String mRemark;
    private int mServicePackageCategory;
    private String mServiceTicketId;
    private String mServiceTicketNumber;
    private String mSkuId;
    /**
     * The two nested spec objects are held by reference. The no-argument constructor creates fresh
     * ones, while the full constructor and the setters keep the caller's instance, so later
     * changes to that instance show through this ticket.
     */
    private ServiceTicketSpecValuesHost mSpecValuesHost;
    private ServiceTicketSpecValuesSeminar mSpecValuesSeminar;
    private String mTargetId;
    private String mTargetName;
    private String mTargetNumber;
    /**
     * Starts at 0 from the no-argument constructor, the same number as TargetSubType.Enterprise,
     * though the field itself carries no annotation.
     */
    private int mTargetSubType;
    /**
     * Starts at 0 from the no-argument constructor, the same number as TicketStatus.InService; the
     * setter accepts any int.
     */
    private int mTicketStatus;
    private String mZoneId;
    /**
     * These six fields take their defaults at the declaration, before either constructor body
     * runs. The no-argument constructor leaves them alone, so a default ticket has ownership 0, -1
     * in each of the four long fields and dueSoon false.
     */
    private int mServiceOwnership = 0;
    /**
     * Time values are stored exactly as given; no unit conversion or clock reading happens
     * anywhere in this class.
     */
    private long mGenerateTime = -1;
    private long mActivationTime = -1;
    private long mExpirationTime = -1;
    private long mRemainingResource = -1;
    private boolean mDueSoon = false;

    /**
     * After this runs, none of the String getters or spec getters returns null until a setter or
     * the full constructor supplies one.
     */
    public ServiceTicketInfo() {
        // A single literal is shared by every String field. Because Java strings are immutable,
        // replacing one field later never affects the others.
        String str = "";
        this.mServiceTicketId = str;
        this.mServiceTicketNumber = str;
        // The ints are set to 0 explicitly, the same value Java would give them anyway.
        this.mCommercialType = 0;
        this.mGenerateType = 0;
        this.mTicketStatus = 0;
        this.mTargetId = str;
        this.mTargetNumber = str;
        this.mTargetName = str;
        this.mTargetSubType = 0;
        this.mZoneId = str;
        this.mRemark = str;
        this.mPackageType = 0;
        this.mServicePackageCategory = 0;
        this.mI18nNameKey = str;
        this.mOrderId = str;
        this.mOrderNo = str;
        this.mItemId = str;
        this.mSkuId = str;
        // Each default-built ticket gets its own nested objects, so changing one ticket's spec
        // values does not reach another default-built ticket.
        this.mSpecValuesHost = new ServiceTicketSpecValuesHost();
        this.mSpecValuesSeminar = new ServiceTicketSpecValuesSeminar();
        this.mCreateReason = str;
        this.mCreateReasonName = str;
        this.mApplyReason = str;
        this.mCheckFailReason = str;
        this.mCheckFailReasonName = str;
        this.mBindObjectId = str;
        this.mBindObjectNumber = str;
        this.mBindObjectName = str;
        this.mCreatorType = 0;
        this.mCreatorId = str;
        this.mCreatorName = str;
    }

    /**
     * Assigns every field straight from its argument, with no validation or copying. Null strings,
     * null spec objects and any int or long values are stored as given. Arguments follow the same
     * order that toString prints the fields, not the field declaration order, so printed output
     * can be read against a constructor call.
     */
    public ServiceTicketInfo(String serviceTicketId, String serviceTicketNumber, int commercialType, int generateType, int ticketStatus, String targetId, String targetNumber, String targetName, int targetSubType, String zoneId, int serviceOwnership, long generateTime, long activationTime, long expirationTime, long remainingResource, boolean dueSoon, String remark, int packageType, int servicePackageCategory, String i18nNameKey, String orderId, String orderNo, String itemId, String skuId, ServiceTicketSpecValuesHost specValuesHost, ServiceTicketSpecValuesSeminar specValuesSeminar, String createReason, String createReasonName, String applyReason, String checkFailReason, String checkFailReasonName, String bindObjectId, String bindObjectNumber, String bindObjectName, int creatorType, String creatorId, String creatorName) {
        this.mServiceTicketId = serviceTicketId;
        this.mServiceTicketNumber = serviceTicketNumber;
        this.mCommercialType = commercialType;
        this.mGenerateType = generateType;
        this.mTicketStatus = ticketStatus;
        this.mTargetId = targetId;
        this.mTargetNumber = targetNumber;
        this.mTargetName = targetName;
        this.mTargetSubType = targetSubType;
        this.mZoneId = zoneId;
        this.mServiceOwnership = serviceOwnership;
        this.mGenerateTime = generateTime;
        this.mActivationTime = activationTime;
        this.mExpirationTime = expirationTime;
        this.mRemainingResource = remainingResource;
        this.mDueSoon = dueSoon;
        this.mRemark = remark;
        this.mPackageType = packageType;
        this.mServicePackageCategory = servicePackageCategory;
        this.mI18nNameKey = i18nNameKey;
        this.mOrderId = orderId;
        this.mOrderNo = orderNo;
        this.mItemId = itemId;
        this.mSkuId = skuId;
        // The caller keeps a live reference to these spec objects. Mutating them afterwards
        // changes what this ticket reports.
        this.mSpecValuesHost = specValuesHost;
        this.mSpecValuesSeminar = specValuesSeminar;
        this.mCreateReason = createReason;
        this.mCreateReasonName = createReasonName;
        this.mApplyReason = applyReason;
        this.mCheckFailReason = checkFailReason;
        this.mCheckFailReasonName = checkFailReasonName;
        this.mBindObjectId = bindObjectId;
        this.mBindObjectNumber = bindObjectNumber;
        this.mBindObjectName = bindObjectName;
        this.mCreatorType = creatorType;
        this.mCreatorId = creatorId;
        this.mCreatorName = creatorName;
    }

    @Override
    public String toString() {
        // Joins name=value pairs with commas and leaves a trailing comma before the closing brace.
        // For example, a default ticket prints starting
        // "ServiceTicketInfo{serviceTicketId=,serviceTicketNumber=,commercialType=0,". String
        // concatenation prints a null string or null spec object as "null" rather than throwing.
        return "ServiceTicketInfo{serviceTicketId=" + this.mServiceTicketId + ",serviceTicketNumber=" + this.mServiceTicketNumber + ",commercialType=" + this.mCommercialType + ",generateType=" + this.mGenerateType + ",ticketStatus=" + this.mTicketStatus + ",targetId=" + this.mTargetId + ",targetNumber=" + this.mTargetNumber + ",targetName=" + this.mTargetName + ",targetSubType=" + this.mTargetSubType + ",zoneId=" + this.mZoneId + ",serviceOwnership=" + this.mServiceOwnership + ",generateTime=" + this.mGenerateTime + ",activationTime=" + this.mActivationTime + ",expirationTime=" + this.mExpirationTime + ",remainingResource=" + this.mRemainingResource + ",dueSoon=" + this.mDueSoon + ",remark=" + this.mRemark + ",packageType=" + this.mPackageType + ",servicePackageCategory=" + this.mServicePackageCategory + ",i18nNameKey=" + this.mI18nNameKey + ",orderId=" + this.mOrderId + ",orderNo=" + this.mOrderNo + ",itemId=" + this.mItemId + ",skuId=" + this.mSkuId + ",specValuesHost=" + this.mSpecValuesHost + ",specValuesSeminar=" + this.mSpecValuesSeminar + ",createReason=" + this.mCreateReason + ",createReasonName=" + this.mCreateReasonName + ",applyReason=" + this.mApplyReason + ",checkFailReason=" + this.mCheckFailReason + ",checkFailReasonName=" + this.mCheckFailReasonName + ",bindObjectId=" + this.mBindObjectId + ",bindObjectNumber=" + this.mBindObjectNumber + ",bindObjectName=" + this.mBindObjectName + ",creatorType=" + this.mCreatorType + ",creatorId=" + this.mCreatorId + ",creatorName=" + this.mCreatorName + ",}";
    }

    public String getServiceTicketId() {
        return this.mServiceTicketId;
    }

    /**
     * Like every setter here, this stores the argument unchanged, rejects nothing (null included)
     * and returns this. That lets a chain such as setServiceTicketId(a).setTicketStatus(s) fill
     * one instance.
     */
    public ServiceTicketInfo setServiceTicketId(String serviceTicketId) {
        this.mServiceTicketId = serviceTicketId;
        return this;
    }

    public String getServiceTicketNumber() {
        return this.mServiceTicketNumber;
    }

    public ServiceTicketInfo setServiceTicketNumber(String serviceTicketNumber) {
        this.mServiceTicketNumber = serviceTicketNumber;
        return this;
    }

    public int getCommercialType() {
        return this.mCommercialType;
    }

    public ServiceTicketInfo setCommercialType(int commercialType) {
        this.mCommercialType = commercialType;
        return this;
    }

    public int getGenerateType() {
        return this.mGenerateType;
    }

    public ServiceTicketInfo setGenerateType(int generateType) {
        this.mGenerateType = generateType;
        return this;
    }

    public int getTicketStatus() {
        return this.mTicketStatus;
    }

    public ServiceTicketInfo setTicketStatus(int ticketStatus) {
        this.mTicketStatus = ticketStatus;
        return this;
    }

    public String getTargetId() {
        return this.mTargetId;
    }

    public ServiceTicketInfo setTargetId(String targetId) {
        this.mTargetId = targetId;
        return this;
    }

    public String getTargetNumber() {
        return this.mTargetNumber;
    }

    public ServiceTicketInfo setTargetNumber(String targetNumber) {
        this.mTargetNumber = targetNumber;
        return this;
    }

    public String getTargetName() {
        return this.mTargetName;
    }

    public ServiceTicketInfo setTargetName(String targetName) {
        this.mTargetName = targetName;
        return this;
    }

    public int getTargetSubType() {
        return this.mTargetSubType;
    }

    public ServiceTicketInfo setTargetSubType(int targetSubType) {
        this.mTargetSubType = targetSubType;
        return this;
    }

    public String getZoneId() {
        return this.mZoneId;
    }

    public ServiceTicketInfo setZoneId(String zoneId) {
        this.mZoneId = zoneId;
        return this;
    }

    /**
     * Returns 0 on a default ticket, from the field initializer rather than the constructor.
     */
    public int getServiceOwnership() {
        return this.mServiceOwnership;
    }

    public ServiceTicketInfo setServiceOwnership(int serviceOwnership) {
        this.mServiceOwnership = serviceOwnership;
        return this;
    }

    /**
     * Returns -1 on a default ticket unless setGenerateTime or the full constructor stored another
     * value. The same holds for the activation, expiration and remaining-resource getters.
     */
    public long getGenerateTime() {
        return this.mGenerateTime;
    }

    public ServiceTicketInfo setGenerateTime(long generateTime) {
        this.mGenerateTime = generateTime;
        return this;
    }

    public long getActivationTime() {
        return this.mActivationTime;
    }

    public ServiceTicketInfo setActivationTime(long activationTime) {
        this.mActivationTime = activationTime;
        return this;
    }

    public long getExpirationTime() {
        return this.mExpirationTime;
    }

    public ServiceTicketInfo setExpirationTime(long expirationTime) {
        this.mExpirationTime = expirationTime;
        return this;
    }

    /**
     * The -1 starting value is passed through as is; nothing here clamps or recomputes the
     * remaining resource.
     */
    public long getRemainingResource() {
        return this.mRemainingResource;
    }

    public ServiceTicketInfo setRemainingResource(long remainingResource) {
        this.mRemainingResource = remainingResource;
        return this;
    }

    /**
     * Reads only the stored flag; it is not derived from the expiration time or the current clock.
     */
    public boolean getDueSoon() {
        return this.mDueSoon;
    }

    public ServiceTicketInfo setDueSoon(boolean dueSoon) {
        this.mDueSoon = dueSoon;
        return this;
    }

    public String getRemark() {
        return this.mRemark;
    }

    public ServiceTicketInfo setRemark(String remark) {
        this.mRemark = remark;
        return this;
    }

    public int getPackageType() {
        return this.mPackageType;
    }

    public ServiceTicketInfo setPackageType(int packageType) {
        this.mPackageType = packageType;
        return this;
    }

    public int getServicePackageCategory() {
        return this.mServicePackageCategory;
    }

    public ServiceTicketInfo setServicePackageCategory(int servicePackageCategory) {
        this.mServicePackageCategory = servicePackageCategory;
        return this;
    }

    public String getI18nNameKey() {
        return this.mI18nNameKey;
    }

    public ServiceTicketInfo setI18nNameKey(String i18nNameKey) {
        this.mI18nNameKey = i18nNameKey;
        return this;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public ServiceTicketInfo setOrderId(String orderId) {
        this.mOrderId = orderId;
        return this;
    }

    public String getOrderNo() {
        return this.mOrderNo;
    }

    public ServiceTicketInfo setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
        return this;
    }

    public String getItemId() {
        return this.mItemId;
    }

    public ServiceTicketInfo setItemId(String itemId) {
        this.mItemId = itemId;
        return this;
    }

    public String getSkuId() {
        return this.mSkuId;
    }

    public ServiceTicketInfo setSkuId(String skuId) {
        this.mSkuId = skuId;
        return this;
    }

    /**
     * Returns the stored instance itself, so calling its setters edits this ticket's host spec
     * values in place.
     */
    public ServiceTicketSpecValuesHost getSpecValuesHost() {
        return this.mSpecValuesHost;
    }

    /**
     * Replaces the reference outright. After passing null, getSpecValuesHost returns null and
     * toString prints "null" for it.
     */
    public ServiceTicketInfo setSpecValuesHost(ServiceTicketSpecValuesHost specValuesHost) {
        this.mSpecValuesHost = specValuesHost;
        return this;
    }

    public ServiceTicketSpecValuesSeminar getSpecValuesSeminar() {
        return this.mSpecValuesSeminar;
    }

    /**
     * Same reference semantics as setSpecValuesHost: the given object is shared, not copied.
     */
    public ServiceTicketInfo setSpecValuesSeminar(ServiceTicketSpecValuesSeminar specValuesSeminar) {
        this.mSpecValuesSeminar = specValuesSeminar;
        return this;
    }

    /**
     * The reason and its name are independent fields; setting one never updates the other.
     */
    public String getCreateReason() {
        return this.mCreateReason;
    }

    public ServiceTicketInfo setCreateReason(String createReason) {
        this.mCreateReason = createReason;
        return this;
    }

    public String getCreateReasonName() {
        return this.mCreateReasonName;
    }

    public ServiceTicketInfo setCreateReasonName(String createReasonName) {
        this.mCreateReasonName = createReasonName;
        return this;
    }

    public String getApplyReason() {
        return this.mApplyReason;
    }

    public ServiceTicketInfo setApplyReason(String applyReason) {
        this.mApplyReason = applyReason;
        return this;
    }

    /**
     * Like the create reason pair, checkFailReason and checkFailReasonName are stored separately
     * and may disagree.
     */
    public String getCheckFailReason() {
        return this.mCheckFailReason;
    }

    public ServiceTicketInfo setCheckFailReason(String checkFailReason) {
        this.mCheckFailReason = checkFailReason;
        return this;
    }

    public String getCheckFailReasonName() {
        return this.mCheckFailReasonName;
    }

    public ServiceTicketInfo setCheckFailReasonName(String checkFailReasonName) {
        this.mCheckFailReasonName = checkFailReasonName;
        return this;
    }

    public String getBindObjectId() {
        return this.mBindObjectId;
    }

    public ServiceTicketInfo setBindObjectId(String bindObjectId) {
        this.mBindObjectId = bindObjectId;
        return this;
    }

    public String getBindObjectNumber() {
        return this.mBindObjectNumber;
    }

    public ServiceTicketInfo setBindObjectNumber(String bindObjectNumber) {
        this.mBindObjectNumber = bindObjectNumber;
        return this;
    }

    public String getBindObjectName() {
        return this.mBindObjectName;
    }

    public ServiceTicketInfo setBindObjectName(String bindObjectName) {
        this.mBindObjectName = bindObjectName;
        return this;
    }

    public int getCreatorType() {
        return this.mCreatorType;
    }

    public ServiceTicketInfo setCreatorType(int creatorType) {
        this.mCreatorType = creatorType;
        return this;
    }

    public String getCreatorId() {
        return this.mCreatorId;
    }

    public ServiceTicketInfo setCreatorId(String creatorId) {
        this.mCreatorId = creatorId;
        return this;
    }

    public String getCreatorName() {
        return this.mCreatorName;
    }

    public ServiceTicketInfo setCreatorName(String creatorName) {
        this.mCreatorName = creatorName;
        return this;
    }
}

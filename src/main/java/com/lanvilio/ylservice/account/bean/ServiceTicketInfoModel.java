package com.lanvilio.ylservice.account.bean;

/**
 * 服务票据（服务包）信息。枚举按 SDK 的编码顺序排列。
 */
public class ServiceTicketInfoModel {
    private String serviceTicketId;
    private String serviceTicketNumber;
    private CommercialType commercialType;
    private GenerateType generateType;
    private TicketStatus ticketStatus;
    private String targetId;
    private String targetNumber;
    private String targetName;
    private TargetSubType targetSubType;
    private String zoneId;
    private PartyInfoModel.ServiceOwnership serviceOwnership;
    private long generateTime;
    private long activationTimer;
    private long expirationTime;
    private long remainingResource;
    private boolean dueSoon;
    private String remark;
    private PackageType packageType;
    private ServicePackageCategory servicePackageCategory;
    private String i18nNameKey;
    private String orderId;
    private String orderNo;
    private String itemId;
    private String skuId;
    private ServiceTicketSpecValuesHostModel specValuesHost;
    private ServiceTicketSpecValuesSeminarModel specValuesSeminar;
    private String createReason;
    private String createReasonName;
    private String applyReason;
    private String checkFailReason;
    private String checkFailReasonName;
    private String bindObjectId;
    private String bindObjectNumber;
    private String bindObjectName;
    private CreatorType creatorType;
    private String creatorId;
    private String creatorName;

    public enum CommercialType {
        Probation,
        Regular,
    }

    public enum GenerateType {
        Order,
        Probation,
        Present,
        System,
    }

    public enum TicketStatus {
        InService,
        NotPass,
        ToAudit,
        Expired,
        Closed,
    }

    public enum TargetSubType {
        Enterprise,
        Personal,
    }

    public enum PackageType {
        Base,
        ValueAdd,
    }

    public enum ServicePackageCategory {
        CloudRegServie,
        HardwareConfPort,
        SoftwareConfPort,
        VirtualConf,
        Webinar,
        ThirdPartyTermial,
        Pstn,
        CloudStorage,
        Rtmp,
        Teams,
        WeChat,
        TerminalManage,
        Host,
        ConfRoomDevice,
        ConfPort,
    }

    public enum CreatorType {
        System,
        User,
        Proxy,
        Enterprise,
        Administrator,
    }

    public String getServiceTicketId() {
        return serviceTicketId;
    }

    public void setServiceTicketId(String serviceTicketId) {
        this.serviceTicketId = serviceTicketId;
    }

    public String getServiceTicketNumber() {
        return serviceTicketNumber;
    }

    public void setServiceTicketNumber(String serviceTicketNumber) {
        this.serviceTicketNumber = serviceTicketNumber;
    }

    public CommercialType getCommercialType() {
        return commercialType;
    }

    public void setCommercialType(CommercialType commercialType) {
        this.commercialType = commercialType;
    }

    public GenerateType getGenerateType() {
        return generateType;
    }

    public void setGenerateType(GenerateType generateType) {
        this.generateType = generateType;
    }

    public TicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(TicketStatus ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetNumber() {
        return targetNumber;
    }

    public void setTargetNumber(String targetNumber) {
        this.targetNumber = targetNumber;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public TargetSubType getTargetSubType() {
        return targetSubType;
    }

    public void setTargetSubType(TargetSubType targetSubType) {
        this.targetSubType = targetSubType;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public PartyInfoModel.ServiceOwnership getServiceOwnership() {
        return serviceOwnership;
    }

    public void setServiceOwnership(PartyInfoModel.ServiceOwnership serviceOwnership) {
        this.serviceOwnership = serviceOwnership;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public long getActivationTimer() {
        return activationTimer;
    }

    public void setActivationTimer(long activationTimer) {
        this.activationTimer = activationTimer;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public long getRemainingResource() {
        return remainingResource;
    }

    public void setRemainingResource(long remainingResource) {
        this.remainingResource = remainingResource;
    }

    public boolean isDueSoon() {
        return dueSoon;
    }

    public void setDueSoon(boolean dueSoon) {
        this.dueSoon = dueSoon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public void setPackageType(PackageType packageType) {
        this.packageType = packageType;
    }

    public ServicePackageCategory getServicePackageCategory() {
        return servicePackageCategory;
    }

    public void setServicePackageCategory(ServicePackageCategory servicePackageCategory) {
        this.servicePackageCategory = servicePackageCategory;
    }

    public String getI18nNameKey() {
        return i18nNameKey;
    }

    public void setI18nNameKey(String i18nNameKey) {
        this.i18nNameKey = i18nNameKey;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public ServiceTicketSpecValuesHostModel getSpecValuesHost() {
        return specValuesHost;
    }

    public void setSpecValuesHost(ServiceTicketSpecValuesHostModel specValuesHost) {
        this.specValuesHost = specValuesHost;
    }

    public ServiceTicketSpecValuesSeminarModel getSpecValuesSeminar() {
        return specValuesSeminar;
    }

    public void setSpecValuesSeminar(ServiceTicketSpecValuesSeminarModel specValuesSeminar) {
        this.specValuesSeminar = specValuesSeminar;
    }

    public String getCreateReason() {
        return createReason;
    }

    public void setCreateReason(String createReason) {
        this.createReason = createReason;
    }

    public String getCreateReasonName() {
        return createReasonName;
    }

    public void setCreateReasonName(String createReasonName) {
        this.createReasonName = createReasonName;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getCheckFailReason() {
        return checkFailReason;
    }

    public void setCheckFailReason(String checkFailReason) {
        this.checkFailReason = checkFailReason;
    }

    public String getCheckFailReasonName() {
        return checkFailReasonName;
    }

    public void setCheckFailReasonName(String checkFailReasonName) {
        this.checkFailReasonName = checkFailReasonName;
    }

    public String getBindObjectId() {
        return bindObjectId;
    }

    public void setBindObjectId(String bindObjectId) {
        this.bindObjectId = bindObjectId;
    }

    public String getBindObjectNumber() {
        return bindObjectNumber;
    }

    public void setBindObjectNumber(String bindObjectNumber) {
        this.bindObjectNumber = bindObjectNumber;
    }

    public String getBindObjectName() {
        return bindObjectName;
    }

    public void setBindObjectName(String bindObjectName) {
        this.bindObjectName = bindObjectName;
    }

    public CreatorType getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(CreatorType creatorType) {
        this.creatorType = creatorType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
}

package com.lanvilio.ylservice.account.bean;

/**
 * 一个服务包类别及其是否可用。
 */
public class ScheduleServiceStatus {
    private final ServiceTicketInfoModel.ServicePackageCategory category;
    private final boolean status;

    public ScheduleServiceStatus(ServiceTicketInfoModel.ServicePackageCategory category, boolean status) {
        this.category = category;
        this.status = status;
    }

    public ServiceTicketInfoModel.ServicePackageCategory getCategory() {
        return category;
    }

    public boolean getStatus() {
        return status;
    }
}

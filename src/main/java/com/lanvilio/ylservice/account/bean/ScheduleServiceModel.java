package com.lanvilio.ylservice.account.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 各服务包类别是否可用的列表。
 */
public class ScheduleServiceModel {
    private List<ScheduleServiceStatus> statusList = new ArrayList<>();

    public List<ScheduleServiceStatus> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<ScheduleServiceStatus> statusList) {
        this.statusList = statusList;
    }
}

/*
 * Wraps an ArrayList of ServiceTicketAvailable entries, and the default constructor starts it as
 * an empty list. The other constructor, the setter and the getter hand the same list object in and
 * out without copying, so outside changes show through.
 */
package com.lanvilio.aqua.common_info;

import java.util.ArrayList;

public final class ServiceTicketAvailableList {
    public ServiceTicketAvailableList() {
        mStatusList = new ArrayList<ServiceTicketAvailable>();
    }
    public ServiceTicketAvailableList(ArrayList<ServiceTicketAvailable> statusList) {
        mStatusList = statusList;
    }

    public String toString() {
        return "ServiceTicketAvailableList{statusList=" + mStatusList    + ",}";
    }

    public ArrayList<ServiceTicketAvailable> getStatusList( ) {
        return mStatusList;
    }
    public ServiceTicketAvailableList setStatusList(ArrayList<ServiceTicketAvailable> statusList ) {
        mStatusList = statusList;
        return this;
    }

    private ArrayList<ServiceTicketAvailable> mStatusList;
}

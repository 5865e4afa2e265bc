package com.lanvilio.ylcontact.datamode;

import java.util.List;

/**
 * One page of a contact search and whether more pages follow.
 */
public class ListContactsEntity {
    private List<ContactNodeEntity> datas;
    private boolean hasMore;

    public void setDatas(List<ContactNodeEntity> datas) {
        this.datas = datas;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}

/*
 * Adds a list of member avatar items to the avatar contract; the list is replaced with
 * setMemberList and read with getMemberList.
 */
package com.lanvilio.ylcontact.datamode;

import java.util.List;

public interface IHasGroupHead extends IContactHasHead {

    void setMemberList(List<IContactHasHead> contactHasHeadList);
    List<IContactHasHead> getMemberList();
}

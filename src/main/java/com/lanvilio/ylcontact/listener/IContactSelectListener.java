/*
 * Callback that receives every currently selected contact. Its boolean result tells the contact
 * library whether the host has already handled the selection.
 */
package com.lanvilio.ylcontact.listener;

import com.lanvilio.ylcontact.datamode.ContactEntity;

import java.util.List;

public interface IContactSelectListener {


    /**
     * 选中
     *
     * @param selectedList 所有的选中的联系人
     * @return 是否处理此次选中事件外部如果拦截选中事件，联系人库这边的选中就不应该处理更新了
     */
    boolean onSelectedResult(List<? extends ContactEntity> selectedList);
}

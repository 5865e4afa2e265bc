package com.lanvilio.aqua.personal_contact;

import java.util.ArrayList;

/**
 * 观察者
 */
public class PersonalContactObserver {

    /**
     * 更新节点
     * @param full 数据
     * @param changedInforamations 信息
     */
    public void onNodeChanged(boolean full, ArrayList<PersonContactNodeChangedInfo> changedInforamations) {
    }
}

/*
 * Int codes for a contact node's kind: 0 undefined, 1 Department, 2 Member. Data wraps one code so
 * that a list of kinds can be passed to queryPersonalContactChildNodesInfo.
 */
package com.lanvilio.aqua.personal_contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个人联系人节点类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PersonalNodeType {

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData() {return mData;}
    }
    /**未定义 */
    int Undefined = 0;
    /**组 */
    int Department = 1;
    /**成员 */
    int Member = 2;
}

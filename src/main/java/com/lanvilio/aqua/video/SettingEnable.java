/*
 * Int constants telling what to do with a setting: 0 leaves it unset, 1 disables it, 2 enables it
 * and 3 modifies it. Data wraps one of them immutably.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* 数据设置状态
*/  
@Retention(RetentionPolicy.SOURCE)
public @interface SettingEnable {
    /**
    * Data
    */  
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
        
    }

    /** 不设置  */        
    int Ignore = 0;
    /** 禁用 */          
    int Disable = 1;
    /** 启用 */     
    int Enable = 2; 
    /** 修改设置 */       
    int Modify = 3;
}

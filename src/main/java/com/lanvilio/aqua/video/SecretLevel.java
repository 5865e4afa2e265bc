/*
 * Int constants for secrecy levels: Invalid is 0, then PublicLevel 1 rising to ClassifiedLevel 4.
 * The annotation is dropped after compiling, and Data wraps one value immutably.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* 机密级别
*/  
@Retention(RetentionPolicy.SOURCE)
public @interface SecretLevel {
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

    /** 无效  */        
    int Invalid = 0;
    /** 公开 */          
    int PublicLevel = 1;
    /** 内部 */     
    int InternalLevel = 2; 
    /** 保密 */       
    int ConfidentialLevel = 3;
    /** 机密 */             
    int ClassifiedLevel = 4;	
}

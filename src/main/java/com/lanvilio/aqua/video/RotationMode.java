/*
 * Int constants for rotation in quarter turns, where each value times 90 gives the degrees; for
 * example, Degree270 is 3. Data holds one value immutably.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RotationMode {
    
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

    /** 不旋转 */  
    int Degree0 = 0;
    /** 旋转90度 */  
    int Degree90 = 1;
    /** 旋转180度 */  
    int Degree180 = 2;
    /** 旋转270度 */  
    int Degree270 = 3;
}

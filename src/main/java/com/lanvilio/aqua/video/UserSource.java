/*
 * Declares five int source codes, 0 through 4, on an annotation kept only in source, plus Data, an
 * immutable wrapper around one int.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserSource { 
    int Ui = 0;
    int Render = 1;
    int Engine = 2;
    int Aqua = 3;
    int AquaAnnotation = 4;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }
    
        public int getData() {
            return mData;
        }
   }
}

/*
 * Lists the int codes for the kind of session a security check runs in, from -1 for none up to 3.
 * The annotation is kept only in source, so compiled code sees plain int values.
 */
package com.lanvilio.aqua.permission_security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SecuritySessionType {

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData() {return mData;}
    }
    /**None*/
    int None = -1;
    /**FileAssistant*/
    int FileAssistant = 0;
    /**Single*/
    int Single = 1;
    /**Common*/
    int Common = 2;
    /**Other*/
    int Other = 3;
}

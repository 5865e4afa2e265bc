/*
 * Deprecated holder of two string constants that name the international and China editions.
 */
package com.lanvilio.core.data;

@Deprecated
public class Location {
    public static final String VERSION_INTERNATIONAL = "international";//VC国际版 国际化版本的VC
    public static final String VERSION_CN = "cn"; //中国版 中国版本的VC。
}

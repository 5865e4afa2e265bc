/*
 * Four string constants. SOURCE retention drops the annotation itself at compile time, leaving
 * only the inlined values.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于个人联系人筛选类型定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WebSelectPersonalFilterType {
    String ACCOUNT = "account";
    String NUMBERS = "numbers";
    String EMAIL = "email";
    String KNOWN = "known";
}

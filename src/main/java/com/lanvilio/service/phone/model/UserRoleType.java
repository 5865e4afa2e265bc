/*
 * Integer user role codes: 0 for normal and 1 for call queue.
 */
package com.lanvilio.service.phone.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserRoleType {
    int Normal = 0;
    int CallQueue = 1;
}

/*
 * Int codes classifying a personal node as department or member; 0 is Undefine, so an unset int
 * reads as undefined.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PersonalNodeType.Undefine, PersonalNodeType.Department, PersonalNodeType.Member})
@Retention(RetentionPolicy.SOURCE)
public @interface PersonalNodeType {
    int Undefine = 0;
    int Department = 1;
    int Member = 2;
}

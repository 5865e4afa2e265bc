/*
 * Source-only int constants naming each contact attribute, numbered 0 to 23. The built-in fields
 * run from Name at 1 to Signature at 13, and ten custom-field slots follow.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    @Retention(RetentionPolicy.SOURCE)
public @interface ContactFieldType {

        int Unknown = 0;
        int Name = 1;
        int Alias = 2;
        int Avatar = 3;
        int Department = 4;
        int Title = 5;
        int Gender = 6;
        int Number = 7;
        int PhoneExtension = 8;
        int Mobile = 9;
        int Email = 10;
        int Capacity = 11;
        int Position = 12;
        int Signature = 13;
        /**
         * Slot N has value 13 plus N, so CustomField5 is 18 and CustomField10 is 23.
         */
        int CustomField1 = 14;
        int CustomField2 = 15;
        int CustomField3 = 16;
        int CustomField4 = 17;
        int CustomField5 = 18;
        int CustomField6 = 19;
        int CustomField7 = 20;
        int CustomField8 = 21;
        int CustomField9 = 22;
        int CustomField10 = 23;
}

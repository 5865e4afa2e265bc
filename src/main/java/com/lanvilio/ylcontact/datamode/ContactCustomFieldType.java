/*
 * Source-only int constants for a custom contact field's data kind, from Unknown at 0 up to Option
 * at 4.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    @Retention(RetentionPolicy.SOURCE)
public @interface ContactCustomFieldType {

        int Unknown = 0;
        int Text = 1;
        int Number = 2;
        int Url = 3;
        int Option = 4;
}

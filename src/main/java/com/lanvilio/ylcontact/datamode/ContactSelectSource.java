/*
 * Subclass of DefaultSelectSource that adds no state. Its second constructor passes the source
 * user type and conference id straight to the parent.
 */
package com.lanvilio.ylcontact.datamode;

import com.lanvilio.base.model.DefaultSelectSource;

public class ContactSelectSource extends DefaultSelectSource {

    public ContactSelectSource() {
    }

    public ContactSelectSource(int sourceUserType, String sourceConfId) {
        super(sourceUserType,sourceConfId);
    }
}

package com.lanvilio.ylcontact.datamode;

/**
 * A contact's numbers as shown for calling: telephone, number and extension.
 */
public class ContactNumberEntity {
    private String telephone;
    private String number;
    private String phoneExtension;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }
}

package com.lanvilio.ylcontact.datamode;

/**
 * One way to call a contact: its type (1000 extension, 1001 telephone, 1002 account or custom
 * field, 1003 mobile or custom call field), the number dialled and the number shown.
 */
public class CallWayEntity {
    private final int type;
    private final String number;
    private final String showNumber;

    public CallWayEntity(int type, String number) {
        this(type, number, number);
    }

    public CallWayEntity(int type, String number, String showNumber) {
        this.type = type;
        this.number = number;
        this.showNumber = showNumber;
    }
}

package com.lanvilio.ylcontact.datamode;

import java.util.List;

/**
 * A contact that could not be imported into the personal contacts, with its error codes.
 */
public class ImportContactResultEntity {
    private String uid;
    private String name;
    private List<Integer> errorCodes;

    public ImportContactResultEntity() {
    }

    public ImportContactResultEntity(String uid, String name, List<Integer> errorCodes) {
        this.uid = uid;
        this.name = name;
        this.errorCodes = errorCodes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setErrorCodes(List<Integer> errorCodes) {
        this.errorCodes = errorCodes;
    }
}

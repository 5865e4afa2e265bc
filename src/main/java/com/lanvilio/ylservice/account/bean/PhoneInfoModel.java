package com.lanvilio.ylservice.account.bean;

/**
 * 账号的话机信息：分机号（短号）与加密凭证。
 */
public class PhoneInfoModel {
    private String extension;
    private String encryptedCredential;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getEncryptedCredential() {
        return encryptedCredential;
    }

    public void setEncryptedCredential(String encryptedCredential) {
        this.encryptedCredential = encryptedCredential;
    }
}

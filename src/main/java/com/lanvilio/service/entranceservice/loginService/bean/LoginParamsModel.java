/*
 * Mutable holder for login inputs: user name, password, algorithm, login type and enterprise
 * options. The getters for name, password and algorithm turn a null set by a caller into an empty
 * string, so readers never see null there. The type and enterprise domain are returned exactly as
 * stored, so setting them to null is passed through. toString omits the password.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import com.lanvilio.ylservice.account.bean.LoginType;

public class LoginParamsModel {
    private String userName = "";
    private String password = "";
    private String algorithm = "";
    /**
     * Defaults to PhoneNumber until setType is called.
     */
    private LoginType type = LoginType.PhoneNumber;
    private String enterpriseDomain = "";
    /**
     * Defaults to false, so the default enterprise is not used unless a caller opts in.
     */
    private boolean useDefaultEnterprise = false;

    public String getEnterpriseDomain() {
        return enterpriseDomain;
    }

    public void setEnterpriseDomain(String enterpriseDomain) {
        this.enterpriseDomain = enterpriseDomain;
    }

    public String getUserName() {
        if (null == userName) {
            return "";
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        if (null == password) {
            return "";
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAlgorithm() {
        if (null == algorithm) {
            return "";
        }
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public LoginType getType() {
        return type;
    }

    public void setType(LoginType type) {
        this.type = type;
    }

    public boolean isUseDefaultEnterprise() {
        return useDefaultEnterprise;
    }

    public void setUseDefaultEnterprise(boolean useDefaultEnterprise) {
        this.useDefaultEnterprise = useDefaultEnterprise;
    }

    @Override
    public String toString() {
        // The password is left out of the string.
        return "LoginParamsModel{" +
                "userName='" + userName + '\'' +
                ", algorithm='" + algorithm + '\'' +
                ", type=" + type +
                ", enterpriseDomain='" + enterpriseDomain + '\'' +
                ", useDefaultEnterprise=" + useDefaultEnterprise +
                '}';
    }
}

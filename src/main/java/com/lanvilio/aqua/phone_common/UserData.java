package com.lanvilio.aqua.phone_common;

/**
 * Name, user and host strings plus a NumberType int. The defaults are empty strings and
 * NumberType.Normal.
 */
public final class UserData {
    private String name;
    private String user;
    private String host;
    private int numberType;

    /**
     * 构造函数
     */
    public UserData(){
        this.name = "";
        this.user = "";
        this.host = "";
        this.numberType = NumberType.Normal;
    }

    /**
     *构造函数
     *
     * @param name  字符串
     * @param user  字符串
     * @param host  字符串
     * @param numberType  NumberType
     */
    public UserData(String name, String user, String host, int numberType){
        this.name = name;
        this.user = user;
        this.host = host;
        // numberType is not checked against NumberType, so any int is stored as given.
        this.numberType = numberType;
    }


    @Override
    public String toString() {
        // Output ends with ",}", e.g. UserData{name=A,user=100,host=h,numberType=0,}.
        return "UserData{" +
                "name=" + name +"," +
                "user=" + user +"," +
                "host=" + host +"," +
                "numberType=" + numberType +"," +
                "}";
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 字符串
    * @return UserData
     */
    public UserData setName(String name) {
        this.name = name;
        // Every setter returns this, so calls chain: new UserData().setUser("100").setHost("h").
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getUser() {
        return user;
    }

    /**
     * @param user 字符串
    * @return UserData
     */
    public UserData setUser(String user) {
        this.user = user;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host 字符串
    * @return UserData
     */
    public UserData setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * 获取NumberType
     *
     * @return NumberType
     */
    public int getNumberType() {
        return numberType;
    }

    /**
     * @param numberType NumberType
    * @return UserData
     */
    public UserData setNumberType(int numberType) {
        this.numberType = numberType;
        return this;
    }
}

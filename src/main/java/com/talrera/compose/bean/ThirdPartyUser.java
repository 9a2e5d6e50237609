/*
 * Serializable user profile from a third-party login, read and written through plain getter and
 * setter pairs. Every field starts null or zero and changes only through its setter. No setter
 * checks or trims its input.
 */
package com.talrera.compose.bean;

import java.io.Serializable;

/**
 * 三方登录得到的用户信息
 */
public class ThirdPartyUser implements Serializable {
    private String unionId;
    private String openId;
    private String accessToken;
    private String nick;
    private int sex;
    private String avatar;
    private String country;
    private String province;
    private String city;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stored as given; no range is checked.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Leaves out accessToken, country and province, so printing the object never shows the
        // token.
        return "ThirdPartyUser{unionId='" + unionId + "', openId='" + openId + "', nick='" + nick
                + "', sex=" + sex + ", avatar='" + avatar + "', city='" + city + "'}";
    }
}

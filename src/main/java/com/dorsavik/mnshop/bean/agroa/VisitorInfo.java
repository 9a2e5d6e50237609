/*
 * Holds one visitor's nickname, avatar and username as strings.
 */
package com.dorsavik.mnshop.bean.agroa;

public class VisitorInfo{
    public String nickName;
    public String avatar;
    public String username;

}

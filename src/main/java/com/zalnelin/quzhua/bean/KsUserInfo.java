/*
 * Response holder with a result code, an error message and a nested user profile whose follower
 * and follow counts are kept as strings.
 */
package com.zalnelin.quzhua.bean;

public class KsUserInfo {

    public int result;
    public String error_msg;
    public KsUserInnerInfo user_info;

    public static class KsUserInnerInfo{
        public String name; // 用户名
        public String head; // 头像信息
        public String bigHead; // 大头像信息
        public String sex; // 性别
        public String city; // 城市信息
        public String fan; // 粉丝数
        public String follow;// 关注数
    }

}

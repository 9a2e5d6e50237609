package com.dorsavik.mnshop.bean;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.push.MixPushManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Every public field becomes a request parameter through toMap. Adding a public field therefore
 * adds a parameter.
 */
public class LoginBean {//openId _ accessToken
    public String loginType="sysToken";
    public String loginToken;
    public String accessToken;
    public String thirdToken;
    public String nickName;
    public String avatar;
    public String ipv6;
    public String imei;
    public String pushToken;
    public String channelName;
    public String channelToken;
    public String blVersion;
    public String requestId;
    public String appname;
    public String downFrom;//下载来源
    public String version;//版本号
    public String platform;
    public String system;
    public String openid;
    public String thirdType;

    public LoginBean(){
        // The token and profile fields are only filled when an account is loaded. Otherwise they
        // stay null and toMap leaves them out.
        if (App.myAccount!=null&&App.myAccount.data!=null){
            loginToken=App.myAccount.data.token;
            nickName=App.myAccount.data.nick;
            avatar=App.myAccount.data.avatar;
        }
        ipv6=App.ipv6;
        imei=MyConstants.IMEI;
        pushToken=MMKV.defaultMMKV().decodeString("message_red_dot", "");
        channelName=MixPushManager.getInstance().getPushType();
        channelToken=MixPushManager.getInstance().getPushToken();
        blVersion=App.curVersion;
        // This joins the current millis, an underscore and 2 random characters, e.g.
        // 1627390926972_a7.
        requestId=System.currentTimeMillis()+"_"+ AppUtils.getRandomCharAndNumr(2);
        appname= App.mContext.getString(R.string.app_name);
        downFrom=App.downLoadUrl;
        version=App.curVersion;
        platform="Android";
        system=App.system;
    }
    public HashMap<String,String> toMap(){
        // getFields returns only public fields, including inherited ones. A private field is never
        // sent.
        Field[] fields= getClass().getFields();
        HashMap<String,String> map=new HashMap<>();
        try {
            for (Field field:fields){
                Object o=field.get(this);
                // Null fields are skipped, so the map holds no null values. loginType is always
                // present.
                if (field.get(this)!=null)
                    map.put(field.getName(),o.toString());
            }
        }catch (Exception e){
            // If reflection fails, the entries added so far are still returned.
            e.printStackTrace();
        }
        return map;
    }
}

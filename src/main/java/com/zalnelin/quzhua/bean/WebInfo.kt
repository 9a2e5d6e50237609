/*
 * Mutable data class for platform, version, device, user and session values; only the three
 * integer flags have defaults.
 */
package com.zalnelin.quzhua.bean

data class WebInfo (
    var  platform :String?,
     var version : String?,
// 设备号
    var imei : String?,
//用户id
    var userId :String,
//token
    var sessionId :String,
//app名称
    var appName :String,
var downFrom:String,
// 是否是华为
    var isHuawei :Int =0,
    var payMethod :Int =1,
    var newSeckill:Int =1
)

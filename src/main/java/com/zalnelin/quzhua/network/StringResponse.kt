/*
 * Response body with a code, an optional string payload and an optional message.
 */
package com.zalnelin.quzhua.network

data class StringResponse(val code:Int,val data:String?,val msg:String?)

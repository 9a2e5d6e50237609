/*
 * Response body with a numeric code and a message, both required.
 */
package com.zalnelin.quzhua.network

data class SimpleResponse(val code:Int, val msg:String)

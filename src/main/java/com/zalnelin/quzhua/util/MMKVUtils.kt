/*
 * Wraps the default MMKV key-value store behind typed get and put calls, all going through one
 * lazily created instance; the key constants name stored flags and a fallback identifier.
 */
package com.zalnelin.quzhua.util

import com.tencent.mmkv.MMKV

//使用MMKV的工具类

object MMKVUtils {

    const val KEY_PRIVACY_AGREED = "key_privacy_agreed"
    const val KEY_USER_ACTIVATED = "key_user_activated"
    const val KEY_FALLBACK_OAID  = "key_fallback_oaid"

    /**
     * Created on the first call to any method, so MMKV must be initialized before that call.
     */
    private val mmkv:Lazy<MMKV> = lazy { defaultMmkv() }

    private fun defaultMmkv():MMKV{
        return MMKV.defaultMMKV()
    }

    fun getMmkv(): MMKV {
        return this.mmkv.value
    }

    /**
     * Wipes every key in the default instance, including the three flag keys above.
     */
    fun clear() {
        MMKVUtils.getMmkv().clearAll()
    }

    fun getBoolean(key:String, defaultValue:Boolean=false):Boolean{
        return MMKVUtils.getMmkv().decodeBool(key,defaultValue)
    }

    fun getFloat(key:String, defaultValue:Float=0f):Float{
        return MMKVUtils.getMmkv().decodeFloat(key,defaultValue)
    }

    fun getInt(key:String, defaultValue:Int=0):Int{
        return MMKVUtils.getMmkv().decodeInt(key,defaultValue)
    }

    fun getLong(key:String, defaultValue:Long=0):Long{
        return MMKVUtils.getMmkv().decodeLong(key,defaultValue)
    }

    fun getString(key:String, defaultValue:String=""):String{
        // Falls back to the default when the store yields null, so callers never receive null.
        return MMKVUtils.getMmkv().decodeString(key,defaultValue)?:defaultValue
    }

    fun putBoolean(key:String, value:Boolean){
        MMKVUtils.getMmkv().encode(key,value)
    }
    fun putFloat(key:String, value:Float){
        MMKVUtils.getMmkv().encode(key,value)
    }
    fun putInt(key:String, value:Int){
        MMKVUtils.getMmkv().encode(key,value)
    }
    fun putLong(key:String, value:Long){
        MMKVUtils.getMmkv().encode(key,value)
    }
    fun putString(key:String, value:String){
        MMKVUtils.getMmkv().encode(key,value)
    }
    fun remove(key: String){
        MMKVUtils.getMmkv().removeValueForKey(key)
    }
}

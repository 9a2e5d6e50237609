/*
 * Produces random tokens from one lazily created SecureRandom shared by all methods. The random
 * bytes are either hashed with a MessageDigest and hex-encoded, or Base64-encoded directly.
 */
package com.talrera.compose.util

import android.os.Build
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Base64

/**
 * 随机哈希生成工具类
 */
public object HashGenerator {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls create the generator only
     * once.
     */
    private val secureRandomLazy : Lazy<SecureRandom> = lazy {
        createSecureRandom()
    }

    /**
     * 生成随机哈希值
     * @param algorithm 哈希算法，默认 SHA-256
     * @param length 随机字节长度，默认 32 字节
     * @return 随机哈希值（十六进制字符串）
     */
    public fun generateRandomHash(algorithm: String = "SHA-256", length: Int = 32):String {
        val hash = ByteArray(length)
        getSecureRandom().nextBytes(hash)
        // An unknown algorithm name gives an empty string, while a negative length fails earlier,
        // when the array is allocated.
        return try {
            val bytes = MessageDigest.getInstance(algorithm).digest(hash)
            bytesToHex(bytes)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 生成随机哈希值（Base64 编码）
     * @return 随机哈希值（Base64 编码字符串）
     */
    public fun generateRandomHashBase64():String {
        val randomBytes = ByteArray(32)
        getSecureRandom().nextBytes(randomBytes)
        // 32 random bytes encode to 44 characters ending in one '='. Both encoders pad the output
        // and add no line breaks.
        return if (Build.VERSION.SDK_INT >= 26){
            Base64.getEncoder().encodeToString(randomBytes)
        }else{
            android.util.Base64.encodeToString(randomBytes, android.util.Base64.NO_WRAP)
        }

    }

    /**
     * 生成随机 MD5 哈希（16 字节随机输入）
     * @return MD5 哈希值（十六进制字符串）
     */
    public fun generateRandomMD5(): String {
        return generateRandomHash(algorithm = "MD5", length = 16)
    }

    /**
     * 生成随机 SHA-256 哈希（32 字节随机输入）
     * @return SHA-256 哈希值（十六进制字符串）
     */

    public fun generateRandomSHA256(): String {
        return generateRandomHash(algorithm = "SHA-256", length = 32)
    }

    /**
     * 字节数组转16进制字符
     * @param bytes
     * @return
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        var temp: String
        for (byte in bytes) {
            // Masking with 0xFF maps a signed byte to 0..255. For example, -1 becomes 255 and
            // prints as "ff", while 10 prints as "a" and is padded to "0a". A 32-byte SHA-256
            // digest thus yields 64 characters.
            temp = Integer.toHexString((byte.toInt() and 0xFF))
            if (temp.length == 1) { //1得到一位的进行补0操作
                stringBuilder.append("0")
            }
            stringBuilder.append(temp)
        }
        return stringBuilder.toString()
    }
     private fun getSecureRandom(): SecureRandom {
        return secureRandomLazy.value
    }

    // 创建一个安全的随机数生成器
   private fun createSecureRandom(): SecureRandom {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong()
        } else {
            SecureRandom()
        }
    }
}

/*
 * Only the nested Data class carries a field, and the balance is kept as a string.
 */
package com.dorsavik.mnshop.bean;

/**
 * 我的乐币（余额）
 */
public class MyLeBiBean {
    public static class Data {
        public String coin;//余额
    }
}

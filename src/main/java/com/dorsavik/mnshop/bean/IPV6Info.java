/*
 * Pairs an ip string with a flag saying whether that address is IPv6.
 */
package com.dorsavik.mnshop.bean;

public class IPV6Info {

    public String ip;
    public boolean ipv6;
}

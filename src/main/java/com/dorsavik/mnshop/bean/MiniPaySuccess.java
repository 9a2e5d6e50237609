/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package com.dorsavik.mnshop.bean;

public class MiniPaySuccess {
}

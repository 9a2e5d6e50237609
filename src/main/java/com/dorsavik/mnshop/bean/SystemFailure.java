/*
 * Empty class with no fields or methods.
 */
package com.dorsavik.mnshop.bean;

public class SystemFailure {

}

/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.talrera.chandaobug.bean;

public class ZhiPaiEntity {
}

/*
 * String constants gathered in one interface, so every caller uses the same keys.
 */
package com.dorsavik.mnshop.util;

 //有关字面量的问题
public interface Literal {
    String DATA= "data";
    String CONTENT = "content";
    String POSITION = "position";
    String ACTID = "actId";
    String DOLL = "doll";
    String SOURCE = "source";
    String PRODUCTID = "productId" ;
}

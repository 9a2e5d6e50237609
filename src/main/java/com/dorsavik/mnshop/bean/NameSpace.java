/*
 * A type-level annotation kept at runtime, so it can be read by reflection on annotated classes.
 * It has two string values, each with a fixed text default used when omitted.
 */
package com.dorsavik.mnshop.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention makes the values visible to getAnnotation while the app runs. TYPE target
 * allows it only on classes, interfaces and enums.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NameSpace {
    /**
     * 命名空间
     */
    String to() default  "no to";


    /**
     * 静态char字典
     */
    String desc() default  "no description";
}

/*
 * Field marker annotation kept at runtime, so reflection can read it while the app runs.
 */
package com.dorsavik.mnshop.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnorField {
}

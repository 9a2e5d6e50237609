package com.dorsavik.mnshop.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Class类型的字段可以在字段上使用IgnorField注解来忽略这个Class类型的字段
 */
@Target({ElementType.TYPE})
public @interface RequestBean {
}

/*
 * strict = false lets unknown children and attributes through; xmlns and req are both optional and
 * stay null when absent.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 首页视图切换指令（query 部分），req 为 "A" 或 "B"
 */
@Root(name = "query", strict = false)
public class ViewChangeIq {
    @Attribute(required = false)
    public String xmlns;
    @Element(required = false)
    public String req;
}

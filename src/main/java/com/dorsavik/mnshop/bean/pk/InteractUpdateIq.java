/*
 * Maps an XML root with an optional inventId attribute and optional query element; strict = false
 * skips unmapped content.
 */
package com.dorsavik.mnshop.bean.pk;

import com.dorsavik.mnshop.bean.Query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 互动朝代房主发来信息，通知服务器
 */
@Root(strict = false)
public class InteractUpdateIq {

    @Attribute(required = false)
    public String inventId;

    @Element(required = false)
    public Query query;

}

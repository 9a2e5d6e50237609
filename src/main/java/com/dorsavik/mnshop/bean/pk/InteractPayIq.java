/*
 * Maps optional inventId and lastInventId attributes and a Query element named iq; strict = false
 * skips unmapped content.
 */
package com.dorsavik.mnshop.bean.pk;

import com.dorsavik.mnshop.bean.Query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * PK支付后的信息
 */
@Root(strict = false)
public class InteractPayIq {

    @Attribute(required = false)
    public String inventId;

    @Attribute(required = false)
    public String lastInventId;

    @Element(required = false)
    public Query iq;

}

/*
 * Maps optional inventId and lastInventId attributes plus a Query read from an element named iq,
 * after the field; strict = false skips the rest.
 */
package com.dorsavik.mnshop.bean.pk;

import com.dorsavik.mnshop.bean.Query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 娃娃机通知房主新的队列，自动。
 */
@Root(strict = false)
public class InteractFullIq {

    @Attribute(required = false)
    public String inventId;

    @Attribute(required = false)
    public String lastInventId;

    @Element(required = false)
    public Query iq;

}

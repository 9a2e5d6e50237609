/*
 * Maps an XML root with an optional query element; strict = false makes Simple XML skip unmapped
 * content.
 */
package com.dorsavik.mnshop.bean.agroa;

import com.dorsavik.mnshop.bean.Query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MuteChangeIq {

    @Element(required = false)
    public Query query;

}

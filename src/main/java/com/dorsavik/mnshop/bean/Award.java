/*
 * Award read from XML attributes by the Simple framework. With strict = false, unknown content is
 * skipped, and because every attribute is optional, a missing num stays 0 and missing strings stay
 * null.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Award implements Serializable {
    @Attribute(required = false)
    public String awardDesc;

    @Attribute(required = false)
    public String awardNum;

    @Attribute(required = false)
    public String awardTitle;

    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public int num;
}

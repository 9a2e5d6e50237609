package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Reads url and imgV2 from attributes of the root element; both are optional.
 */
@Root(strict = false)
public class RegisterPackage {
    @Attribute(required = false)
    public String url;
    @Attribute(required = false)
    public String imgV2;
}

/*
 * Maps an error element's code and msg attributes as strings. Either one is null when it is
 * missing.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameStartError {

    @Attribute(required = false)
    public String code;
    @Attribute(required = false)
    public String msg;
}

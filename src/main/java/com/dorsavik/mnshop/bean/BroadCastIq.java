/*
 * Maps XML with an optional productBroadcast element that holds an image, a nick name and a
 * product name. Non-strict roots ignore unknown elements, and a missing element leaves its field
 * null.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BroadCastIq {


    @Root(strict = false)
    public static class ProductBroadcastIq {

        @Element(required = false)
        public String image;

        @Element(required = false)
        public String nickName;

        @Element(required = false)
        public String productName;

    }

    @Element(required = false)
    public ProductBroadcastIq productBroadcast;
}

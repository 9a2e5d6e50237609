/*
 * Serializable Simple XML mapping with an optional GameResultIq.Hit element and a flow string.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PointResultIq implements Serializable {
    @Element(required = false)
    public GameResultIq.Hit hit;
    @Element(required = false)
    public String flow;
}

/*
 * Simple XML mapping of a query element with a flow string, a reservation flag and count, mute
 * state, a request code and a user id, all optional.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Query {
    @Element(required = false)
    public String flow;
    @Element(required = false)
    public boolean reserve;
    /**
     * A missing boolean or numeric element keeps its Java default of false or 0.
     */
    @Element(required = false)
    public int reserveCount;
    @Element(required = false)//1：是静音状态；0：可以正常说话
    public int isMuted;
    @Element(required = false)
    public String req;
    @Element(required = false)
    public String userid;
}

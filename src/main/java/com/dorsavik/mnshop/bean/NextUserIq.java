/*
 * Simple XML mapping of the query child element used by NextDollChangeIq and NextUserRecvIq,
 * holding a request code plus room, machine and doll fields.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NextUserIq implements Serializable {
    /**
     * If the req element is absent, the int stays at 0.
     */
    @Element(required = false)
    public int req;
    @Element(required = false)
    public String roomId;
    @Element(required = false)
    public String machineId;
    @Element(required = false)
    public String dollName;
    @Element(required = false)
    public String dollPrice;
    @Element(required = false)
    public String changeDollId;
}

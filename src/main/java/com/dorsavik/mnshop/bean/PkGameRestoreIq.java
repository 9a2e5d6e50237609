/*
 * Simple XML mapping holding one optional restoreGame element of type BajiRestoreIq.RestoreGame.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@NameSpace(desc = "jabber:iq:doll:restorePKGame")
public class PkGameRestoreIq {
    @Element(required = false)
    public BajiRestoreIq.RestoreGame restoreGame;
}

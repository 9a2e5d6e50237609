/*
 * Simple event carrier with an int kind, an object payload and an int argument, built through
 * static factories.
 */
package com.talrera.compose.bean;

public class MsgEvent
{
    public Object obj;
    public int what;
    public int arg;

    /**
     * Each factory returns a new instance rather than a pooled one; fields not set here keep their
     * defaults, so obj stays null and arg stays 0.
     */
    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent e = new MsgEvent();
        e.obj = obj;
        e.what = what;
        return e;
    }

    public static MsgEvent obtainInt(int what, int val) {
        MsgEvent e = new MsgEvent();
        e.arg = val;
        e.what = what;
        return e;
    }

    public static MsgEvent obtain(int what) {
        MsgEvent e = new MsgEvent();
        e.what = what;
        return e;
    }


    /**
     * Equality looks only at what, so two events with different obj or arg still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MsgEvent)) {
            return false;
        } else {
            return this.what == ((MsgEvent) obj).what;
        }
    }
}

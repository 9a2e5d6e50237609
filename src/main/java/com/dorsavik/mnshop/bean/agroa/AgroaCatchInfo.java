/*
 * Holds one catch event: doll name, player avatar and nick, result and begin flags.
 */
package com.dorsavik.mnshop.bean.agroa;

public class AgroaCatchInfo {

    public String dollName;
    public String avatar;
    public String nick;
    public boolean ret;
    public boolean isBegin;
}

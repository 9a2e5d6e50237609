/*
 * Wraps a list of GameResultIq.Hit entries in one holder.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class CatchWrap {

    public List<GameResultIq.Hit> list;
}

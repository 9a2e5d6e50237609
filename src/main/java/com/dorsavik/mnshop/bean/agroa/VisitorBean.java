/*
 * Wraps the list of visitor entries in one public field.
 */
package com.dorsavik.mnshop.bean.agroa;

import java.util.List;

public class VisitorBean {
    public List<VisitorInfo> visitors;
}

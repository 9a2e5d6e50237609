/*
 * Empty XML root mapping; with strict = false all content is ignored.
 */
package com.dorsavik.mnshop.bean.pk;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class InteractQueue {

}

/*
 * Wraps a list of gift entries in one public field.
 */
package com.dorsavik.mnshop.bean.agroa;

import java.util.List;

public class AgroaGiftList {

    public List<AgroaGiftInfo> gifts;

}

/*
 * Wraps a list of WaWaListInfo entries in one public field.
 */
package com.dorsavik.mnshop.bean.agroa;

import com.dorsavik.mnshop.bean.WaWaListInfo;

import java.util.List;

public class AgroaListBean {

    public List<WaWaListInfo> list;
}

/*
 * Groups one game record with a list of appeal catalog entries.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class AppealEntity {

    public AppealGameRecord gameRecord;
    public List<AppealListInfo> appeal_catalog;

}

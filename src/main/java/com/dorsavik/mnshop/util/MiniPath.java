/*
 * Page paths for the mini program. Each one routes through pages/loading/index, with a path query
 * naming the target page, so the loading page decides the final destination. GOTO_ADD_ADDRESS also
 * passes from=client as a second parameter. Callers use these strings unchanged, and a new entry
 * must follow the same query form.
 */
package com.dorsavik.mnshop.util;

//小程序访问地址
public class MiniPath {
    public static final String GOTO_CHARGE = "pages/loading/index?path=recharge";
    public static final String GOTO_ORDERLIST = "pages/loading/index?path=orderList";
    public static final String GOTO_GAMERECORD = "pages/loading/index?path=catchlog";
    public static final String GOTO_MYDOLL = "pages/loading/index?path=dolls";
    public static final String GOTO_COMMIT_ORDER = "pages/loading/index?path=subOrder";
    public static final String GOTO_ADDRESS_LIST = "pages/loading/index?path=addr";
    public static final String GOTO_ADD_ADDRESS = "pages/loading/index?path=editAddr&from=client";
    public static final String GOTO_TASKCENTER = "pages/loading/index?path=taskCenter";//跳转任务中心
    public static final String GOTO_COUPON = "pages/loading/index?path=coupon";//跳转到优惠券
    public static final String GOTO_REPORT = "pages/loading/index?path=complaint";//跳转到投诉页
    public static final String GOTO_MODEL = "pages/loading/index?path=teenMode";//跳转到青少年模式页
    public static final String GOTO_APPEAL = "pages/loading/index?path=feedback";//跳转到反馈页
}

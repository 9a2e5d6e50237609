/*
 * Holds one recharge option as received, plus a local selected flag.
 */
package com.dorsavik.mnshop.bean.other;

public class PurchaseInfo {
    public String productId;//商品id
    public String rmb;//充值金额
    public String desc;//可充值币
    public String original;//赠送币（原价）
    public int totalAmount;//总到账数量币，圆饼显示数量
    public int zfbAward;//支付宝额外赠送
    /**
     * Private with accessors, unlike the other fields; starts false until setSelected is called.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

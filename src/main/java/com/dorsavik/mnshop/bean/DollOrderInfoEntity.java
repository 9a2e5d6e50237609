package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * 结算页面中订单信息item的实体类
 */
public class DollOrderInfoEntity {
    //物品信息列表
    public List<UserDollsEntity.Dolls> dollList;
}

/*
 * Public-field row for the guide table, read and written by PlayGuideDao.
 */
package com.dorsavik.mnshop.moudle.repository;

/**
 * 玩法引导是否已展示（每个用户每种玩法一行）
 */
public class PlayGuide {
    public String userId;
    public int playTypeId;
    public int playShow;//1 已展示
}

/*
 * One product block on the home page: its model type and id, a more flag, and the doll list behind
 * getDolls and setDolls.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class MainBaseDolls {

    //展示商品列表
    public String modelType;

    public int modelId;

    public boolean more;

    private List<MainDolls> dolls;

    public List<MainDolls> getDolls() {
        return dolls;
    }

    public void setDolls(List<MainDolls> dolls) {
        this.dolls = dolls;
    }
}

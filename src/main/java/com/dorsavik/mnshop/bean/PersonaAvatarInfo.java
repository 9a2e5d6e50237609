/*
 * Holds one avatar choice; both constructors leave isSelected false, and the no-arg one leaves
 * imgUrl null.
 */
package com.dorsavik.mnshop.bean;

/**
 * 可选头像，isSelected 标记当前选中
 */
public class PersonaAvatarInfo {
    public String imgUrl;
    public boolean isSelected;

    public PersonaAvatarInfo() {
    }

    public PersonaAvatarInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

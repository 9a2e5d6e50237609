/*
 * Pairs one doll with a goods list; Java serialization of it also needs MainDolls to be
 * serializable.
 */
package com.dorsavik.mnshop.bean.other;

import com.dorsavik.mnshop.bean.MainDolls;

import java.io.Serializable;
import java.util.List;

public class DollToDollVo implements Serializable{


    public MainDolls doll;
    public List<MainDolls> goodsList;

}

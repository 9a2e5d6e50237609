/*
 * Describes a play type by id, description text and two guide image strings.
 */
package com.dorsavik.mnshop.bean;

public class PlayTypeEntity {

    public String smallGuideImg;
    public String describe;
    public int playTypeId;
    public String bigGuideImg;


}

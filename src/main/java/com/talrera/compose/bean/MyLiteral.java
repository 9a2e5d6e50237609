/*
 * Shared string keys and one integer request code, exposed as interface constants.
 */
package com.talrera.compose.bean;

public interface MyLiteral
{
    String ID = "id";
    String PLAYTYPEID = "playTypeId";
    String DOLL = "doll";
    String OPEN = "open";

    String RegionCode = "regionCode";
    String SOURCE = "source";

    String DATA = "data";
    int AliH5PayReq = 9988;

}

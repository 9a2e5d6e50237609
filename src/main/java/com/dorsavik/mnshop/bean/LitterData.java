package com.dorsavik.mnshop.bean;

/**
 * Holds score and coin balances as strings. The sample values keep long decimal fractions.
 */
public class LitterData {

    /**
     * score : 505.6202999999999
     * coin : 145937.39000000004
     */

    public String score;
    public String coin;
}

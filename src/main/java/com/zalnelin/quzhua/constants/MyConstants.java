/*
 * Singleton holder for one integer event code and three string keys for guide settings.
 */
package com.zalnelin.quzhua.constants;

import org.jetbrains.annotations.NotNull;

public final class MyConstants {
    @NotNull
    public static final MyConstants INSTANCE = new MyConstants();
    /**
     * This is a compile-time constant, so Java inlines it into callers, and changing it means
     * recompiling them.
     */
    public static final int EVENT_ZHIBOJIAN_GUIDE_FINISH = 2021;
    @NotNull
    public static final String IS_SHOW_GUIDE = "is_show_guide";
    @NotNull
    public static final String IS_SHOW_COIN_CARD_GUIDE = "is_show_coin_card_guide";
    @NotNull
    public static final String ARROA_LIVE_GUIDE = "arroa_live_guide";

}

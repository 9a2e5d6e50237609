/*
 * Builds card responses locally instead of asking the server. getEnabled always returns false, so
 * this debug switch reports off. identifyInfo derives a chip amount from the user's chips and
 * pairs it with five fixed fragment entries. upgradeInfo returns a single fixed upgrade item.
 */
package com.talrera.wawaji.card;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 本地构造的卡牌调试数据，开关默认关闭。
 */
public final class CardDebugData {
    @NotNull
    public static final CardDebugData INSTANCE = new CardDebugData();

    @NotNull
    public final CardIdentifyInfo identifyInfo(long userChip) {
        // Subtracts 100 and floors the result at zero: 250 gives 150, and 40 gives 0 instead of
        // -60.
        long miniChip = RangesKt.coerceAtLeast(userChip - 100L, 0L);
        // The five entries share one image name and differ only in label and last string field.
        List<CardIdentifyInfo.IdentifyInfo> list = CollectionsKt.mutableListOf(
                new CardIdentifyInfo.IdentifyInfo(0, "N碎片","Fp5CxUuRaU-XdnV4SSqDB7o1YK2b.png", "12"),
                new CardIdentifyInfo.IdentifyInfo(0, "R碎片","Fp5CxUuRaU-XdnV4SSqDB7o1YK2b.png", "8"),
                new CardIdentifyInfo.IdentifyInfo(0, "SR碎片","Fp5CxUuRaU-XdnV4SSqDB7o1YK2b.png", "3"),
                new CardIdentifyInfo.IdentifyInfo(0, "SSR碎片","Fp5CxUuRaU-XdnV4SSqDB7o1YK2b.png", "1"),
                new CardIdentifyInfo.IdentifyInfo(0, "测试碎片","Fp5CxUuRaU-XdnV4SSqDB7o1YK2b.png", "6")
        );
        return new CardIdentifyInfo(miniChip, list);
    }

    @NotNull
    public final CardUpInfo upgradeInfo() {
        List<CardUpInfo.CardUpItemInfo> list = CollectionsKt.mutableListOf(
                new CardUpInfo.CardUpItemInfo("9999"));
        return new CardUpInfo(list, 1234L);
    }

    public final boolean getEnabled() {
        return false;
    }
}

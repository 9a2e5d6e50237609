/*
 * Holds integer event codes for card-related EventBus messages. The four codes are consecutive
 * from 2040, so receivers can tell them apart by value.
 */
package com.talrera.wawaji.card;

import org.jetbrains.annotations.NotNull;

/**
 * 卡牌相关的 EventBus 事件码。
 */
public final class CardEvents {
    private CardEvents() {}

    public static final int EVENT_FLUSH_REMOVE_CARD = 2040;
    public static final int EVENT_FLUSH_MY_CHIP_AMOUNT = 2041;
    public static final int EVENT_FLUSH_REFRESH_CARD_ITEM = 2042;
    public static final int EVENT_CARD_TASK_JUMP_H5 = 2043;
    @NotNull
    public static final CardEvents INSTANCE = new CardEvents();
}

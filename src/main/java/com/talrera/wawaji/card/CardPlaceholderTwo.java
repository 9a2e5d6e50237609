/*
 * Declares an empty final class in the card package, with no members.
 */
package com.talrera.wawaji.card;

public final class CardPlaceholderTwo {
}

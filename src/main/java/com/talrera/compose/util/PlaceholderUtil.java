/*
 * Declares an empty final utility class with no members or behavior.
 */
package com.talrera.compose.util;

public final class PlaceholderUtil {
}

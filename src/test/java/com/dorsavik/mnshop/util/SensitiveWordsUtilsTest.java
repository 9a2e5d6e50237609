/*
 * Checks SensitiveWordsUtils.contains after init: a listed word matches anywhere in the text, and
 * init(null) leaves nothing to match.
 */
package com.dorsavik.mnshop.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class SensitiveWordsUtilsTest {

    @Test
    public void findsAWordAnywhereButNotABarePrefix() {
        SensitiveWordsUtils.init(Arrays.asList("坏人", "abc"));
        assertTrue(SensitiveWordsUtils.contains("你是坏人吗"));
        assertTrue(SensitiveWordsUtils.contains("xxabcx"));
        // Only "ab" appears, a prefix of "abc", so no word matches.
        assertFalse(SensitiveWordsUtils.contains("ab only"));
        assertFalse(SensitiveWordsUtils.contains("好人"));
        SensitiveWordsUtils.init(null);
        assertFalse(SensitiveWordsUtils.contains("坏人"));
    }
}

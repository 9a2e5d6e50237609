/*
 * Keeps a character trie of sensitive words in a static map and tests text against it. init builds
 * the trie through buildTree and swaps it in. contains tries a match at each start position
 * through matchLength, which walks the trie one character at a time. Before init, or after init
 * with a null list, nothing matches and contains returns false.
 */
package com.dorsavik.mnshop.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensitiveWordsUtils {

    /**
     * Each node maps one-character strings to child nodes, plus the key "isEnd" holding "1" where
     * a word ends; character keys are one character long, so they never clash with "isEnd".
     */
    private static Map<String, Object> wordTree;

    private static int matchLength(String text, int startIndex) {
        if (wordTree == null) {
            return 0;
        }
        boolean matchEnd = false;
        int matchCount = 0;
        Map<String, Object> curMap = wordTree;
        int len = text.length();
        for (int i = startIndex; i < len; i++) {
            // Example with the word "ab" and text "xabz" from index 1: 'a' and 'b' are found, 'b'
            // is marked "1", 'z' has no child, so the walk stops and 2 is returned.
            curMap = (Map<String, Object>) curMap.get(String.valueOf(text.charAt(i)));
            if (curMap == null) {
                break;
            }
            matchCount++;
            if ("1".equals(curMap.get("isEnd"))) {
                matchEnd = true;
            }
        }
        // The count covers every character walked, not just up to the last end mark; contains only
        // tests it for being above zero.
        if (matchEnd) {
            return matchCount;
        } else {
            return 0;
        }
    }

    private static Map<String, Object> buildTree(Collection<String> words) {
        if (words == null) {
            return null;
        }
        Map<String, Object> wordTree = new HashMap<>(words.size());
        Map<String, Object> curMap;
        Map<String, Object> tmpMap;
        for (String word : words) {
            curMap = wordTree;
            int len = word.length();
            String wordKey;
            for (int i = 0; i < len; i++) {
                wordKey = String.valueOf(word.charAt(i));
                tmpMap = (Map<String, Object>) curMap.get(wordKey);
                if (tmpMap == null) {
                    tmpMap = new HashMap<>(2);
                    tmpMap.put("isEnd", "0");
                    curMap.put(wordKey, tmpMap);
                }
                curMap = tmpMap;
                // Marking only the last node keeps prefix words intact: adding "ab" then "abc"
                // leaves b at "1" and gives c "1" too, while a stays "0".
                if (i == len - 1) {
                    curMap.put("isEnd", "1");
                }
            }
        }
        return wordTree;
    }

    public static boolean contains(String string) {
        boolean flag = false;
        for (int i = 0, len = string.length(); i < len; i++) {
            int length = matchLength(string, i);
            if (length > 0) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public synchronized static void init(List<String> sensitiveWords) {
        wordTree = buildTree(sensitiveWords);
    }
}

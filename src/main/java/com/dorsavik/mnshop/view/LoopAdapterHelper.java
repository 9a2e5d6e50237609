/*
 * Helpers for a looping pager adapter: fillData builds the padded list, and the other two map the
 * padded count and positions back to the real data. Both mappings read only adapter.getCount(), so
 * that count must be the padded target's size.
 */
package com.dorsavik.mnshop.view;

import java.util.ArrayList;
import java.util.List;

/**
 * LoopViewPager 适配器的公共实现：多于一条数据时在首尾各补一条（末条放最前，首条放最后），
 * 翻到补出的页时 LoopViewPager 再无动画地跳回对应的真实页。
 */
public class LoopAdapterHelper {

    /**
     * 用 data 填满 target：一条及以下原样放入，多条时为 [末条, 全部数据..., 首条]
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void fillData(LoopViewPager.LoopAdapter<T> adapter, List target, List<? extends T> data) {
        // 先复制一份，data 与 target 是同一个列表时也不会被清空
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        target.clear();
        if (copy.isEmpty()) {
            return;
        }
        if (copy.size() == 1) {
            target.addAll(copy);
            return;
        }
        target.add(copy.get(copy.size() - 1));
        target.addAll(copy);
        target.add(copy.get(0));
    }

    /**
     * 用户看到的条数（不算首尾补出的两页）
     */
    public static <T> int getShowingCount(LoopViewPager.LoopAdapter<T> adapter) {
        int count = adapter.getCount();
        // Example: three items give a padded count of 5, and 5 - 2 = 3; counts of 0 or 1 have no
        // padding and are returned as they are.
        return count > 1 ? count - 2 : count;
    }

    /**
     * 适配器位置对应的真实条目下标，例如 3 条数据时位置 0 是第 2 条，位置 4 是第 0 条
     */
    public static <T> int getShowingPos(LoopViewPager.LoopAdapter<T> adapter, int realPos) {
        int count = adapter.getCount();
        // With zero or one page there is no padding, so position 0 is returned even for an empty
        // adapter.
        if (count <= 1) {
            return 0;
        }
        int showing = count - 2;
        if (realPos == 0) {
            return showing - 1;
        }
        if (realPos == count - 1) {
            return 0;
        }
        return realPos - 1;
    }
}

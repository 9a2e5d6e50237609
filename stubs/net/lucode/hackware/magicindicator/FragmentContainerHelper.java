// Stand-in for MagicIndicator (not served): position data of a title, also for an index just
// outside the list (mirrored from the nearest end title, one title width further on).
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public final class FragmentContainerHelper {
    /**
     * The library's class also has public constructors and instance methods for attached
     * indicators; this stub keeps only the static helper.
     */
    private FragmentContainerHelper() {
    }

    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData base;
        int steps;
        if (index < 0) {
            base = positionDataList.get(0);
            steps = index;
        } else {
            base = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int shift = steps * base.width();
        PositionData result = new PositionData();
        result.mLeft = base.mLeft + shift;
        result.mTop = base.mTop;
        result.mRight = base.mRight + shift;
        result.mBottom = base.mBottom;
        result.mContentLeft = base.mContentLeft + shift;
        result.mContentTop = base.mContentTop;
        result.mContentRight = base.mContentRight + shift;
        result.mContentBottom = base.mContentBottom;
        return result;
    }
}

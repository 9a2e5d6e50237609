/*
 * Hosts a card album screen. initData reads the "data" and "seek" intent extras and turns missing
 * ones into empty strings. It then gives a horizontal ViewPager2 an adapter that always builds one
 * CardAlbumFragment from those two strings.
 */
package com.talrera.wawaji.card;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnelin.quzhua.databinding.AcCardAlbumBinding;
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity;

import org.jetbrains.annotations.NotNull;

public final class CardAlbumActivity extends BaseKotlinActivity<AcCardAlbumBinding> {

    @NotNull
    public String dataValue = "";
    @NotNull
    public String seekValue = "";
    @Override
    public void initData() {
        dataValue = getIntent().getStringExtra("data");
        if (dataValue == null) dataValue = "";
        seekValue = getIntent().getStringExtra("seek");
        if (seekValue == null) seekValue = "";
        AcCardAlbumBinding b = getViewBinding();
        // If the binding or its pager is null, no adapter is set and the screen shows no page.
        if (b != null && b.vp != null) {
            b.vp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            b.vp.setAdapter(new AlbumPageAdapter(this, dataValue, seekValue));
        }
    }

    /**
     * Keeps the two strings so that every fragment the pager recreates receives the same
     * arguments.
     */
    public static final class AlbumPageAdapter extends FragmentStateAdapter {
        @NotNull
        public final String dataValue;
        @NotNull
        public final String seekValue;

        public AlbumPageAdapter(@NotNull FragmentActivity activity, @NotNull String dataValue, @NotNull String seekValue) {
            super(activity);
            this.dataValue = dataValue;
            this.seekValue = seekValue;
        }

        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // The position is ignored; with a single item, only position 0 is ever requested.
            return CardAlbumFragment.Companion.newInstance(dataValue, seekValue);
        }

        @Override
        public int getItemCount() {
            // A fixed count of one, so the pager has nothing to swipe to.
            return 1;
        }
    }
}

/*
 * Shows a list of detail image URLs, one per row, loading each into that row's image view. Rows
 * with an empty URL are left as bound. When the list has no items, an empty placeholder with an
 * icon and a hint text is shown.
 */
package com.dorsavik.mnshop.moudle.room;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.BaseViewHolder;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.util.ImageUtil;

public class DollsDetailsAdapter extends RecyclerAdapter<String> {

    public DollsDetailsAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder) {
        super.convertEmpty(holder);
        holder.setImageResource(R.id.iv_empty, R.drawable.cy_zt_icon_kong);
        holder.setText(R.id.tv_empty, "暂无详细内容哦~");
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        // Only a non-empty URL triggers a load.
        if (!TextUtils.isEmpty(item)) {
            ImageView imageView = holder.getView(R.id.iv_doll_detail);
            ImageUtil.loadImg(mContext, imageView, item);
        }
    }
}

/*
 * Binds audience users to rows built from the given layout resource, showing only each user's
 * avatar, loaded from its URL into the cv_avatar view.
 */
package com.dorsavik.mnshop.moudle.agora;

import android.content.Context;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.BaseViewHolder;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.bean.AudienceBaseInfo;

public class AudienceAdapter extends RecyclerAdapter<AudienceBaseInfo.AudienceUser> {
    public AudienceAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudienceBaseInfo.AudienceUser audienceUser) {
        holder.setImageUrlQuick(R.id.cv_avatar, audienceUser.avatar);
    }
}

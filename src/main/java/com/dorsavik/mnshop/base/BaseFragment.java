package com.dorsavik.mnshop.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Java 页面 Fragment 的基类：布局由 setContentView() 给出，@BindView 的 view 在 initData 之前绑定
 */
public abstract class BaseFragment extends CompatFragment {

    private Unbinder unbinder;

    /**
     * 布局 id
     */
    protected abstract int setContentView();

    @Override
    protected int getLayoutResource() {
        return setContentView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 设为 INVISIBLE（保留位置）；null 跳过
     */
    protected void invisiable(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}

/*
 * Base for Java fragments. The abstract setContentView() supplies the layout id that
 * CompatFragment inflates through getLayoutResource, and ButterKnife binds fields to the new view;
 * the Unbinder is held until onDestroy.
 */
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
        // Binding comes before super, so whatever the parent does in onViewCreated already sees
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 在 onDestroy 解绑：子类的 onDestroy 先用到绑定的 view（停计时、释放播放视图）再调 super
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before any view was created; nulling the field
        // prevents a second unbind.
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

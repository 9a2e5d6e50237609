/*
 * A fragment base that builds its view through the ViewBinding type named by its subclass, then
 * calls initView once the view exists. The binding is held in a protected field that subclasses
 * read directly or through the getter. A subclass that does not name a concrete binding type gets
 * no view from this class.
 */
package com.zalnelin.quzhua.moudle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment 基类：按子类的泛型参数创建 ViewBinding 作为视图，视图建好后调用 initView。
 * 子类须直接继承并给出具体的 ViewBinding 类型；视图销毁时子类可把 binding 置空。
 */
public class BaseKotlinFragment<T extends ViewBinding> extends Fragment {

    protected T binding;

    public T getViewBinding() {
        return binding;
    }

    public void setViewBinding(T binding) {
        this.binding = binding;
    }

    public void initView() {
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same rule applies as in BaseKotlinActivity: only a direct subclass such as
        // HomeFragment extends BaseKotlinFragment<FragmentHomeBinding> yields the class to
        // inflate.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Class<?> clazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            try {
                // The three-argument inflate is used with false, because the fragment manager
                // attaches the returned view to the container itself.
                binding = (T) clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, container, false);
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown as unchecked errors, so a binding class without
                // that inflate signature fails at once.
                throw new IllegalStateException("cannot inflate " + clazz.getName(), e);
            }
            return binding.getRoot();
        }
        // Fragment's default creates no view here, and onViewCreated, and with it initView, then
        // does not run.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}

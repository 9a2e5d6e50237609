/*
 * Base dialog fragment that inflates the layout a subclass names and binds its views with
 * ButterKnife. On creation it takes the API service from the host activity when that host is a
 * BaseActivity, and getApi hands that service to subclasses.
 */
package com.dorsavik.mnshop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.util.MyContext;

public abstract class CompatDialog extends ExposedDialogFragment {

    private boolean bound;

    private Unbinder unbinder;
    private DollService dollService;

    public DollService getApi() {
        return dollService;
    }

    protected abstract int getLayoutResource();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyContext.init(getContext());
        // When the host is not a BaseActivity, the service stays unset and getApi returns null for
        // this dialog.
        if (getActivity() instanceof BaseActivity) {
            dollService = ((BaseActivity) getActivity()).getApi();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binding must follow inflation because it needs the view tree. The returned Unbinder is
        // kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bound) {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }
}

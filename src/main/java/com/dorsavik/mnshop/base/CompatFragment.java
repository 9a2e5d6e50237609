/*
 * Base fragment that inflates a layout chosen by a subclass, installs an optional toolbar into the
 * host activity, and then calls initData as the hook for subclass setup. It saves the host
 * activity in onAttach so loading-progress calls can be forwarded to a BaseActivity. It exposes
 * the API service taken from that activity or, failing that, built from the shared Retrofit
 * instance. Small helpers show, hide or blank groups of views.
 */
package com.dorsavik.mnshop.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talrera.compose.bean.MsgEvent;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.util.MyContext;

/**
 * compatible with v4 fragment
 */
public abstract class CompatFragment extends Fragment {

    protected Activity fragmentActivity;

    private DollService mDollService;

    /**
     * Looks up a view in this fragment's root. It returns null when no view exists yet or any
     * longer, and the result is cast to whatever type the caller assigns it to.
     */
    protected <T extends View> T $(int id) {
        if (getView() == null) return null;
        return getView().findViewById(id);
    }

    /**
     * Does nothing unless the activity saved in onAttach is a BaseActivity; showLoadingProgress
     * follows the same rule.
     */
    public void dismissLoadingProgress() {
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).dismissLoadingProgress();
        }
    }

    protected abstract int getLayoutResource();

    /**
     * Builds the service from App.retrofit only if onCreate did not already take one from a
     * BaseActivity host. Later calls reuse the cached instance.
     */
    protected DollService getApi() {
        if (mDollService == null)
            mDollService = App.retrofit.create(DollService.class);
        return mDollService;
    }

    /**
     * GONE removes the views from layout; invisible below keeps their space.
     */
    protected void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void invisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty hook run at the end of onViewCreated, after any toolbar is installed. Subclasses
     * override it to start work that needs the view.
     */
    protected void initData() {

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Set before onCreate runs, so the progress helpers can reach the host from then on.
        fragmentActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyContext.init(getContext());
        if(getActivity() instanceof BaseActivity) {
            mDollService = ((BaseActivity)getActivity()).getApi();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only layouts containing a view with id toolbar get it installed as the action bar, with
        // the title hidden.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The cast requires the host to be an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            toolbar.setNavigationOnClickListener(v -> {
                // Compares the host's class name as a string. For that one activity, the
                // navigation button goes through onBackPressed; any other host is finished
                // directly.
                if(activity.getClass().getName().equals("com.dorsavik.mnshop.moudle.main.WebViewActivity")){
                    activity.onBackPressed();
                }else{
                    activity.finish();
                }
            });
        }

        initData();
    }

    public void onEventMainThread(MsgEvent event) {

    }

    /**
     * Routes to show or hide, so false means GONE rather than INVISIBLE.
     */
    protected void setShowView(boolean show, View... v) {
        if (show) {
            show(v);
        } else {
            hide(v);
        }
    }

    /**
     * Sets the text color of each given TextView and skips null entries.
     */
    protected void setTextBgColor(int color, TextView... v) {
        for (TextView tv : v) {
            if (tv != null) {
                tv.setTextColor(color);
            }
        }
    }

    /**
     * Changes the activity title only when the host is a BaseActivity; otherwise the call has no
     * effect.
     */
    protected void setTitle(CharSequence title) {
        if (getActivity() instanceof BaseActivity) {
            getActivity().setTitle(title);
        }
    }

    protected void show(View... v) {
        for (View view : v) {
            view.setVisibility(View.VISIBLE);
        }
    }


    public void showLoadingProgress() {
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).showLoadingProgress();
        }
    }
}

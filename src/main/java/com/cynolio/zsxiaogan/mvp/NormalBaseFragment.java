package com.cynolio.zsxiaogan.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cynolio.zsxiaogan.app.MyApp;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类: onCreateView returns the view initView() built the first time, kept for the
 * fragment's life; initData() runs once the view and the activity are there. Subclasses bind
 * ButterKnife themselves with initButterKnifeBinder(root).
 */
public abstract class NormalBaseFragment extends Fragment {
    private Unbinder unbinder;
    private ViewGroup container;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        if (rootView == null) {
            rootView = initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract View initView();

    public abstract void initData();

    public View getViewByLayoutId(int layoutRes) {
        return LayoutInflater.from(getActivity()).inflate(layoutRes, container, false);
    }

    public void initButterKnifeBinder(View root) {
        unbinder = ButterKnife.bind(this, root);
    }

    //toasts use the application context, so a late callback after detach still works
    public void showLongToast(String mess) {
        Toast.makeText(MyApp.context, mess, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String mess) {
        Toast.makeText(MyApp.context, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

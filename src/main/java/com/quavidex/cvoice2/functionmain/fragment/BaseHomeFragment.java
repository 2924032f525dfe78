/*
 * Base for the home screen's fragments; subclasses give a layout id and an initData step. The host
 * is captured on attach and cast to BaseActivity, so only a BaseActivity can host these fragments.
 * onCreateView inflates the layout, binds ButterKnife fields, runs initData and then registers
 * with the default EventBus. onDestroy undoes the binding and the registration and drops the
 * context. The two visibility callbacks, setUserVisibleHint and onHiddenChanged, both feed the
 * single onUserVisible hook.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import app.device.ui.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHomeFragment extends Fragment {

    public Unbinder unbinder;
    public View rootView;
    public BaseActivity activity;

    public Context context;


    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity throws ClassCastException here.
        this.activity = (BaseActivity) context;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding so subclasses can use bound fields. savedInstanceState is passed
        // through and may be null.
        initData(savedInstanceState);
        // The check avoids EventBus's error on double registration when the view is recreated for
        // the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    //表示是否显示给用户
    public void onUserVisible(boolean isUserVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onUserVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is inverted so that true always means visible to the user.
        onUserVisible(!hidden);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);


    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        // Undoes the registration made in onCreateView. The stored context and activity are nulled
        // after it.
        EventBus.getDefault().unregister(this);
        context = null;
        activity = null;
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusBean) {
        AppUtils.log("message==" + eventBusBean.message);
    }
}

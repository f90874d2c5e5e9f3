package com.zenlano.kegel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the data-binding fragments: inflates getLayoutId() through DataBindingUtil (0 means no
 * view) and, once the view exists, runs the setup hooks in this order: initActivity(), initData(),
 * initView(), setupViews(), initViews(). Subclasses override the hooks they need.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    public B binding;
    public Context context;

    public abstract int getLayoutId();

    /** Reads the host activity. */
    public void initActivity() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActivity();
        initData();
        initView();
        setupViews();
        initViews();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}

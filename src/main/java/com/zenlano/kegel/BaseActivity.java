package com.zenlano.kegel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-binding screens: sets the content view from getLayoutId() through
 * DataBindingUtil, keeps the binding (binding, also as mBinding), then runs initPresenter() and
 * initView(). A layout without a binding class leaves the binding null.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    public B binding;
    public B mBinding;
    public ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding = binding;
        initPresenter();
        initView();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Shows a loading dialog with the message; the user can cancel it. */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}

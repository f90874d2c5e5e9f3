package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.zenlano.kegel.R;
import com.zenlano.kegel.utils.PriceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.BuildConfigFlags;
import unnamed.ConsentAndAdLauncher;
import unnamed.DispatchRunnable;
import unnamed.LaunchEvent;
import unnamed.PrivacyConsentDialog;
import unnamed.TaskRunnable;

/**
 * Launcher: asks for privacy consent on the first start, starts the SDKs and fetches the price
 * configuration once consent is given, then opens the main screen (on a first run with the gender
 * choice above it).
 */
public class StartupActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    public static final String CONSENT_DIALOG_TAG = "privacy_consent_dialog";

    public final MMKV cache = MMKV.defaultMMKV();
    public final Runnable timeoutRunnable = new TaskRunnable(2, this);
    public final MutableLiveData<LaunchEvent> launchEvent = new MutableLiveData<>();
    public boolean initialized;
    public boolean navigationPending;
    public boolean navigated;
    private View progress;

    @Override
    public BindingRoot createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_startup, null);
        progress = root.findViewById(R.id.pb_startup);
        return () -> root;
    }

    @Override
    public void initViews() {
        ConsentAndAdLauncher launcher = new ConsentAndAdLauncher(this);
        getSupportFragmentManager().setFragmentResultListener("privacy_consent_decision_result", this, launcher);
        launchEvent.observe(this, launcher::accept2);
    }

    @Override
    public void initData() {
        if (cache.decodeBool("CACHE_USER_HINT_TAG", false)) {
            // Consent was given on an earlier start: no dialog.
            BuildConfigFlags.consentPending = false;
            BuildConfigFlags.limitedMode = false;
            initializeSdks();
        } else {
            showPrivacyDialog();
        }
    }

    public final void showPrivacyDialog() {
        if (getSupportFragmentManager().findFragmentByTag(CONSENT_DIALOG_TAG) == null) {
            new PrivacyConsentDialog().show(getSupportFragmentManager(), CONSENT_DIALOG_TAG);
        }
    }

    public final void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts analytics, the launch report and the price fetch, then hands the ad path to the
     * launch event.
     */
    public final void initializeSdks() {
        setProgressVisible(true);
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor();
        dispatchExecutor.execute(new DispatchRunnable(4, this));
        dispatchExecutor.shutdown();
        // The membership page reads its plans from the stored price configuration.
        PriceUtils.refreshPriceConfig();
        launchEvent.setValue(new LaunchEvent(2, false));
    }

    /** Navigates now when resumed, else as soon as the screen is resumed again. */
    public final void navigateWhenResumed() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            navigate();
        } else {
            navigationPending = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationPending) {
            navigationPending = false;
            navigate();
        }
    }

    private void navigate() {
        if (navigated) {
            return;
        }
        navigated = true;
        removeCallbacks2(timeoutRunnable);
        Intent main = new Intent(this, MainActivity.class);
        if (cache.decodeBool("CACHE_SEX_SELECT", false)) {
            startActivity(main);
        } else {
            // First run: the main screen lies beneath the onboarding, so its end lands there.
            startActivities(new Intent[]{main, new Intent(this, SexActivity.class)});
        }
        finish();
    }
}

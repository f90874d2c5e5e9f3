/*
 * Shared base for screens. onCreate locks small screens (smallest width under 600 dp) to portrait,
 * restores the login-pending flag and inflates the subclass binding. It then styles the system
 * bars and title from view tags, and finally calls initViews followed by initData. View models are
 * built lazily from the application container's repositories on first access. One launcher starts
 * login, and loginRequestActive, kept across recreation, blocks further launches while it is set.
 * Delayed runnables all go through one Handler, which onDestroy clears.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;

import java.util.WeakHashMap;

/**
 * BaseActivity - Base class for all Activities.
 *
 * <p>Provides:
 * <ul>
 *   <li>Portrait orientation on small screens (通过 smallestScreenWidthDp)</li>
 *   <li>ViewBinding management (通过 binding 属性)</li>
 *   <li>System bar and title adaptation (浅色/深色导航栏、标题字号)</li>
 *   <li>Activity result launching (通过 registerForActivityResult)</li>
 *   <li>Handler posting utilities</li>
 *   <li>Glide lifecycle management in onDestroy</li>
 * </ul>
 */
public abstract class BaseActivity<B extends BindingRoot> extends AppCompatActivity {

    public ConfigViewModel accountViewModel;
    public SessionViewModel viewModel;
    public B binding;
    /**
     * Holds the Handler used by the post and remove helpers; onDestroy clears all of its
     * callbacks.
     */
    public final ValueHolder handlerHolder = new ValueHolder(27);

    /**
     * Set when login is launched and saved under "login_request_active". This class clears it only
     * when launching throws.
     */
    public boolean loginRequestActive;


    /**
     * Initialize view bindings, click listeners, etc.
     */
    public abstract void initViews();

    public abstract void initData();

    public abstract B createBinding();

    /**
     * Built on the first call and cached, so later calls return the same instance.
     */
    public final SessionViewModel getViewModel() {
        SessionViewModel model = viewModel;
        if (model == null) {
            model = new ValueHolder(
                    this,
                    new ModelFactory(0, MyApplication.instance.getAppContainer().sessionRepository)
            ).create(SessionViewModel.class);
            viewModel = model;
        }
        return model;
    }

    public final void launchLogin() {
        // Skips the launch when one is already pending or the activity is finishing or destroyed.
        // If launch throws, the flag is reset and onLaunchFailed(false) lets the subclass restore
        // its UI.
        if (!loginRequestActive && !isFinishing() && !isDestroyed()) {
            loginRequestActive = true;
            try {
                loginLauncher.launch(null);
            } catch (RuntimeException e) {
                loginRequestActive = false;
                onLaunchFailed(false);
            }
        }
    }

    /**
     * Hook for subclasses to restore UI state when login launch fails.
     */
    public void onLaunchFailed(boolean isVip) { }

    /**
     * Registered as a field initializer, at construction time, because the Activity Result API
     * requires registration before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Object> loginLauncher = registerForActivityResult(
        new StartActivityContract(4),
        new ActionDispatcher(3, this)
    );

    /** Post a runnable to the main handler after delay ms.
     * @param r task
     * @param ms delay
     */
    public final void postDelayed2(Runnable r, long ms) {
        ((Handler) handlerHolder.value).postDelayed(r, ms);
    }

    /** Register an intercepting callback that runs before onBackPressed.
     * @param callback the back action
     */
    public final void addBackCallback(Runnable callback) {
        getOnBackPressedDispatcher().addCallback(this, new RunnableBackCallback(callback));
    }

    /** Remove previously posted runnable from main handler.
     * @param r runnable to remove
     */
    public final void removeCallbacks2(Runnable r) {
        ((Handler) handlerHolder.value).removeCallbacks(r);
    }

    /** Same as postDelayed2 (the name some screens call). */
    public final void postDelayed(Runnable r, long ms) {
        postDelayed2(r, ms);
    }

    /** Same as removeCallbacks2. */
    public final void removeCallbacks(Runnable r) {
        removeCallbacks2(r);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        int orientation;
        // A width of 0 (undefined) is treated like a large screen, which leaves the orientation
        // unspecified.
        if (getResources().getConfiguration().smallestScreenWidthDp > 0
                && getResources().getConfiguration().smallestScreenWidthDp < 600) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        // Avoids a redundant orientation request when the current value already matches.
        if (getRequestedOrientation() != orientation) {
            setRequestedOrientation(orientation);
        }

        // Restoring the flag means a login started before recreation still blocks a duplicate
        // launch.
        this.loginRequestActive = savedInstanceState != null
                && savedInstanceState.getBoolean("login_request_active", false);

        super.onCreate(savedInstanceState);

        // 1. 初始化绑定并解析视图
        binding = createBinding();
        setContentView(binding.getRoot());
        View v = binding.getRoot();

        // 2. 处理系统栏样式
        if (v.findViewWithTag("dynamic_navigation_light") != null) {
            DrawableUtils.applySystemBars(getWindow(), v, 2);
        } else if (v.findViewWithTag("dynamic_navigation_dark") != null) {
            DrawableUtils.applySystemBars(getWindow(), v, 1);
        } else {
            View decor = getWindow().getDecorView();
            ErrorReporter policy = new ErrorReporter(4);
            WeakHashMap map = ViewAccessibility.viewMap;
            WindowInsetsHelper.setInsetsListener(decor, policy);
            decor.requestApplyInsets();
        }

        // 3. 处理标题栏
        if (v.findViewWithTag("dynamic_navigation_light") != null || v.findViewWithTag("dynamic_navigation_dark") != null) {
            // The title uses the same tags: tv_title is set to 24 sp, converted to pixels, and
            // marked as an accessibility heading.
            TextView tvTitle = v.findViewById(R.id.tv_title);
            int sp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getResources().getDisplayMetrics()));
            TextSizeHelper.setTextSizePx(tvTitle, sp);
            ViewAccessibility.setHeading(tvTitle, true);
        }

        // 4. 调用抽象方法，初始化视图
        initViews();

        // 5. 调用抽象方法，加载数据
        initData();

    }

    @Override
    public void onDestroy() {
        ((Handler) handlerHolder.value).removeCallbacksAndMessages(null);
        binding = null;
        // Glide's per-activity cleanup is called only on the main thread, and only while the
        // activity is neither finishing nor destroyed.
        if (Looper.myLooper() == Looper.getMainLooper() && !isFinishing() && !isDestroyed()) {
            Glide.with(this).onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can restore it after recreation.
        outState.putBoolean("login_request_active", loginRequestActive);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取关联的{@link ConfigViewModel}实例。
     */
    public final ConfigViewModel getAccountViewModel() {
        // Uses the same lazy caching as getViewModel, built from the config repository.
        ConfigViewModel model = accountViewModel;
        if (model == null) {
            model = new ValueHolder(
                    this,
                    new ModelFactory(3, MyApplication.instance.getAppContainer().configRepository)
            ).create(ConfigViewModel.class);
            accountViewModel = model;
        }
        return model;
    }

    /**
     * 启动一个新的Activity（无返回结果）。
     *
     * @param cls 目标Activity类
     * @param extras 可选的传递数据（可为{@code null}）
     */
    public final void startActivityWithExtras(Class cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // extras may be null, in which case nothing is attached to the intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

}

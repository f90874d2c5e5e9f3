/*
 * Base fragment that inflates a view binding through the subclass's createBinding and runs setup
 * in a fixed order. onAttach keeps the context, onCreateView clears pending handler work and
 * builds the binding, and onViewCreated calls initViews then initData. onDestroyView and onDetach
 * release the binding, root view and context. The session and config view models are created
 * lazily, scoped to the host activity, and cached in fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.tencent.mmkv.MMKV;

public abstract class BaseBindingFragment<T extends BindingRoot> extends Fragment {
    public SessionViewModel viewModel;
    public T binding;
    public ConfigViewModel sharedViewModel;
    public Context context = null;
    public View rootView;
    /**
     * Its value is cast to Handler in both onCreateView and onDestroyView, so it must hold a
     * Handler before either runs.
     */
    public final ValueHolder handlerHolder = new ValueHolder(27);

    public final SessionViewModel getViewModel() {
        SessionViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // Scoped to the activity rather than the fragment, so every fragment of that activity
            // gets the same instance. requireActivity throws if the fragment is not attached, so
            // call this only while attached.
            ViewModelProvider provider = new ViewModelProvider(requireActivity(), new ModelFactory(0, MyApplication.instance.getAppContainer().sessionRepository));
            viewModel = provider.get(SessionViewModel.class);
            this.viewModel = viewModel;
        }
        return viewModel;
    }

    public final void refreshHostActivity() {
        // Hosts that are not a BaseActivity are left alone.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).launchLogin();
        }
    }

    public final int getLayoutMode() {
        boolean isMain = getActivity() instanceof MainActivity;
        // Gender comes from the MainActivity field when that is the host, otherwise from the
        // "CACHE_SEX" value in default MMKV storage. Only 1 yields mode 1, so 0, 2 or any other
        // value yields 2.
        if (isMain ? ((MainActivity) getActivity()).gender == 1 : MMKV.defaultMMKV().decodeInt("CACHE_SEX") == 1) {
            return 1;
        }
        return 2;
    }

    public final ConfigViewModel getSharedViewModel() {
        ConfigViewModel sharedViewModel = this.sharedViewModel;
        if (sharedViewModel == null) {
            ViewModelProvider fragmentProvider = new ViewModelProvider(requireActivity(), new ModelFactory(3, MyApplication.instance.getAppContainer().configRepository));
            sharedViewModel = fragmentProvider.get(ConfigViewModel.class);
            this.sharedViewModel = sharedViewModel;
        }
        return sharedViewModel;
    }

    public final void startActivityWithExtras(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activityClass);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Handler handler = (Handler) this.handlerHolder.value;
        // Drops callbacks queued for an earlier view before the new binding exists.
        handler.removeCallbacksAndMessages(null);
        // Unchecked cast, so createBinding must return an instance of T.
        this.binding = (T) this.createBinding(inflater, container);
        return this.rootView = this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Handler handler = (Handler) this.handlerHolder.value;
        // Removes queued callbacks so none runs after binding and rootView become null below.
        handler.removeCallbacksAndMessages(null);
        this.binding = null;
        this.rootView = null;
        super.onDestroyView();
    }

    public abstract BindingRoot createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public final void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This method is final, so subclasses hook in through initViews and initData. The binding
        // is already set here, and initViews always runs before initData.
        this.initViews();
        this.initData();
    }

    public abstract void initViews();

    public abstract void initData();
}

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.data.account.AccountSessionStore;
import com.zenlano.kegel.ui.activity.VideoActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This one class stands in for many interfaces. Each method casts target to the type its role
 * needs, so calling a method meant for another kind throws ClassCastException.
 */
public final class MediaQueryHelper implements ThumbnailQuery, MenuListener, InsetsListener, LoaderFactory, AssetFetcherFactory, HttpCallback, TrackerFactory, CodecAdapterFactory, CompletionCallback, ObjectCallback, FlingTarget, ValueCallback, InstanceFactory, ResponseConverter, ChildViewHelper {
    public static final String[] thumbnailColumns = new String[]{"_data"};
    // Selects which of the bundled roles this instance plays.
    public final int kind;
    public final Object target;

    public MediaQueryHelper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 10 gets a LifecycleFlag and kind 23 a KeyCache; any other kind gets an empty
     * CopyOnWriteArrayList.
     */
    public MediaQueryHelper(int i) {
        this.kind = i;
        switch (i) {
            case 10:
                this.target = new LifecycleFlag(15);
                return;
            case 23:
                this.target = new KeyCache(500L);
                break;
            default:
                this.target = new CopyOnWriteArrayList();
                break;
        }
    }

    /**
     * Returns the parsed value if it is positive (or non-negative when {@code z2} is set)
     * and has at most two decimal places, otherwise null.
     */
    public static BigDecimal parseDecimal(String str, boolean z2) {
        // Unparsable text returns null, and so do null and blank input, which become an empty
        // string.
        try {
            BigDecimal bigDecimal = new BigDecimal(trimToEmpty(str));
            // For example, "1.50" strips to 1.5 with scale 1 and passes, "1.005" has scale 3 and
            // fails, and "0" passes only when z2 is set.
            int compareTo = bigDecimal.compareTo(BigDecimal.ZERO);
            // Zero is rebuilt at scale 0 before the check, so input such as "0.000" is not
            // rejected for its scale.
            if ((z2 || compareTo > 0) && (!z2 || compareTo >= 0) && (bigDecimal.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : bigDecimal.stripTrailingZeros()).scale() <= 2) {
                return bigDecimal;
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Returns the data when the response succeeded, or for code 201 even if it did not. A null
     * response gives null.
     */
    public static Object extractData(int i, BaseResponseBean baseResponseBean) {
        if (baseResponseBean == null || !(baseResponseBean.isSuccess() || i == 201)) {
            return null;
        }
        return baseResponseBean.getData();
    }

    public final void notifyItemRangeInserted(int i, int i2) {
        ((RecyclerAdapter) this.target).delegate.onItemRangeInserted(i, i2);
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        ((RecyclerAdapter) this.target).delegate.onItemRangeRemoved(i, i2);
    }

    /**
     * The child goes through recyclerView.p and has its animation cleared first. removeViewAt runs
     * even when getChildAt returns null.
     */
    public final void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.p(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public final void onError(Throwable th) {
        ((Callback2) this.target).onResponse(Result.failure(1, th));
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z2) {
        ((ActionBarDelegate) this.target).closeActionMenu(menuBuilder);
    }

    @Override
    public final CodecAdapter createAdapter(CodecConfig codecConfig) throws IOException {
        // Below API 31 the asynchronous adapter is used only on API 28 or later with the tv_screen
        // system feature; otherwise a SessionFactory(9) adapter is built. From API 31 up it is
        // always asynchronous.
        if (Build.VERSION.SDK_INT < 31) {
            VideoActivity videoActivity = (VideoActivity) this.target;
            if (videoActivity == null || Build.VERSION.SDK_INT < 28 || !videoActivity.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new SessionFactory(9).createAdapter(codecConfig);
            }
        }
        int trackType = MimeTypeUtil.trackTypeOf(((FormatHolder) codecConfig.format).mimeType);
        ErrorLogger.logWarning("Creating an asynchronous MediaCodec adapter for track type ".concat(ArrayUtils.trackTypeName(trackType)));
        AsyncAdapterFactory asyncAdapterFactory = new AsyncAdapterFactory(new CodecThreadFactory(trackType, 0), new CodecThreadFactory(trackType, 1));
        asyncAdapterFactory.queueingEnabled = true;
        return asyncAdapterFactory.createAdapter(codecConfig);
    }

    @Override
    public final Object convert(Object obj) {
        // Wrapping in an Optional turns a null conversion into an empty Optional.
        return Optional.ofNullable(((ResponseConverter) this.target).convert((ResponseBodyHolder) obj));
    }

    @Override
    public final void onActivityResult(Object obj) {
        ParcelHolder parcelHolder = (ParcelHolder) obj;
        FragmentManager2 requireActivity = (FragmentManager2) this.target;
        // The latest launch record is taken off the end and consumed even when its fragment can no
        // longer be found.
        LaunchRecord launchRecord = (LaunchRecord) requireActivity.launchedFragments.pollLast();
        if (launchRecord != null) {
            String str = launchRecord.who;
            int requestCode = launchRecord.requestCode;
            HostedFragment hostedFragment = requireActivity.fragmentStore.findFragmentByWho(str);
            if (hostedFragment != null) {
                hostedFragment.onActivityResult(requestCode, parcelHolder.resultCode, parcelHolder.data);
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returns false when there is no handler. toolbar.G gets the item first, then the click
        // listener, and the result falls back to false.
        ActionHandler actionHandler = ((ActionMenuView) this.target).A;
        if (actionHandler == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) ((DeviceHelper) actionHandler).target;
        if (toolbar.G.a(menuItem)) {
            return true;
        }
        MenuItemClickListener menuItemClickListener = toolbar.I;
        return menuItemClickListener != null ? ((ToolbarHost) ((CompositeAdapter) menuItemClickListener).delegate).windowCallback.onMenuItemSelected(0, menuItem) : false;
    }

    @Override
    public final int getViewStart(View view) {
        // The start edge subtracts the inset and left margin. For example, left 100, inset 8 and
        // margin 4 give 88.
        ViewGroup.MarginLayoutParams layoutParams = (ViewLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((ViewLayoutParams) view.getLayoutParams()).insets.left - layoutParams.leftMargin;
    }

    @Override
    public final Object provide() {
        return new DiskCacheEntry((LazyDiskCacheProvider) ((Result) this.target).value, (ConvertConfig) ((Result) this.target).detail);
    }

    @Override
    public final int getChildCount() {
        return ((ListLayoutManager) this.target).getPaddingStart();
    }

    @Override
    public final ItemLoader build(DataSourceConfig dataSourceConfig) {
        return new AssetLoader((AssetManager) this.target, this, 0);
    }

    @Override
    public final int getEndOffset() {
        return ((ListLayoutManager) this.target).width - ((ListLayoutManager) this.target).getPaddingEnd();
    }

    @Override
    public final boolean startFling(float f2) {
        // A zero velocity starts nothing and returns false. Otherwise any running fling is stopped
        // before the new one starts.
        if (f2 == 0.0f) {
            return false;
        }
        stopFling();
        ((NestedScrollView) this.target).j((int) f2);
        return true;
    }

    @Override
    public final Tracker create() {
        return new FlagTracker((LifecycleFlag) this.target);
    }

    @Override
    public final void onResponse(Call call, HttpResult httpResult) {
        // Kind 9 completes a future, and any other kind resumes a continuation. In onFailure the
        // throwable is wrapped in FailureResult.
        switch (this.kind) {
            case 9:
                ((ResponseFuture) this.target).complete(httpResult);
                break;
            default:
                ((ResultContinuation) this.target).resume(httpResult);
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 9:
                ((ResponseFuture) this.target).completeExceptionally(th);
                break;
            default:
                ((ResultContinuation) this.target).resume(new FailureResult(th));
                break;
        }
    }

    @Override
    public final void onSuccess() {
        ((Callback2) this.target).onResponse(Result.success(Boolean.TRUE));
    }

    @Override
    public final AssetFetcher buildFetcher(AssetManager assetManager, String str) {
        return new AssetStreamFetcher(assetManager, str, 0);
    }

    @Override
    public final Cursor query(Uri uri) {
        // Looks up thumbnails of kind 1 whose image_id is the uri's last path segment. Only the
        // _data column is returned.
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public final View getChildAt(int i) {
        return ((ListLayoutManager) this.target).childAt(i);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        MenuListener menuListener = ((ActionMenuView) this.target).v;
        if (menuListener != null) {
            menuListener.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public final int getViewEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewLayoutParams) view.getLayoutParams();
        // The end edge adds the inset and right margin. For example, right 200, inset 8 and margin
        // 4 give 212.
        return view.getRight() + ((ViewLayoutParams) view.getLayoutParams()).insets.right + layoutParams.rightMargin;
    }

    @Override
    public final float getScrollFactor() {
        float verticalScrollFactorCompat = ((NestedScrollView) this.target).getVerticalScrollFactorCompat() * (-1.0f);
        return verticalScrollFactorCompat;
    }

    @Override
    public final void stopFling() {
        ((NestedScrollView) this.target).d.abortAnimation();
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = ((ActionBarDelegate) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    @Override
    public final void accept2(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        BaseDialogFragment baseDialogFragment = (BaseDialogFragment) this.target;
        // Does nothing without a lifecycle owner or when the fragment does not show a dialog.
        if (lifecycleOwner == null || !BaseDialogFragment.showsDialog(baseDialogFragment)) {
            return;
        }
        View viewRequireView = baseDialogFragment.requireView();
        // A view that already has a parent is reported, not moved into the dialog.
        if (viewRequireView.getParent() != null) {
            Logger2.report("DialogFragment can not be attached to a container view");
        } else if (BaseDialogFragment.dialogOf(baseDialogFragment) != null) {
            if (FragmentManager2.isLoggable(3)) {
                Objects.toString(BaseDialogFragment.dialogOf(baseDialogFragment));
            }
            BaseDialogFragment.dialogOf(baseDialogFragment).setContentView(viewRequireView);
        }
    }

    public final IndexedText buildBundle() {
        SocialAccount socialAccount = ((AccountSession) this.target).state.account;
        // Only a valid account yields a bundle; otherwise the result is null.
        if (socialAccount.valid) {
            return new IndexedText(socialAccount.priority, socialAccount.identityKey());
        }
        return null;
    }

    public MediaQueryHelper(MMKV mmkv) {
        this.kind = 21;
        this.target = new AccountSessionStore(mmkv);
    }

    public MediaQueryHelper(ServiceConfig serviceConfig) {
        this.kind = 12;
        ServiceClient serviceClient = new ServiceClient(serviceConfig);
        this.target = serviceClient;
    }

    public MediaQueryHelper(Context context, GestureDetector.SimpleOnGestureListener listener) {
        this.kind = 18;
        this.target = new GestureDetector(context, listener, null);
    }
}

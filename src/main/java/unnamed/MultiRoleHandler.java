/*
 * Chooses behaviour from the type fixed at construction, with target holding the collaborator each
 * role needs. The roles are binder identifier services (asInterface wraps an IBinder in a proxy
 * and invokeService transacts on it), an interceptor-style call loop in execute, callbacks for
 * pager, toolbar menu and web page navigation, URL config checks, and result and error forwarding
 * to a SuccessCallback. buildPacket assembles a fixed-layout byte packet and wraps it as type 12.
 * Each method casts target to the type its role expects without checking type, so callers must
 * pair methods with matching instances.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.zenlano.kegel.bean.BaseResponseBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiRoleHandler implements ServiceBinder, ViewClickHub, com.lorradex.ql.pr, MenuListener, ResultSink2, MenuSource, ErrorSink {
    /**
     * Only invokeService and asInterface branch on this value, treating 13 apart from every other
     * value; the other methods assume their role.
     */
    public final int type;
    public Object target;

    public MultiRoleHandler() {
        this.type = 4;
        this.target = new TypeTag(21);
    }

    public MultiRoleHandler(int type, Object object) {
        this.type = type;
        this.target = object;
    }

    public MultiRoleHandler(Object object) {
        this.type = 10;
        // Type 10 holds its object through a WeakReference, so this handler does not keep the
        // object alive.
        this.target = new WeakReference<>(object);
    }

    public MultiRoleHandler(int type) {
        // target stays null for this constructor.
        this.type = type;
    }

    public MultiRoleHandler(UUID uuid, int flags, byte[] data, UUID[] uuids) {
        this.type = 2;
        this.target = uuid;
    }

    /**
     * Concatenates twelve fields in order: the byte 1, two bytes from packetType, timestampMs as 8
     * bytes, 2 random bytes, the two key bytes and the key array of packetKeys, rewardCount as 2
     * bytes, 2 random bytes, a zero byte, an empty field and 4 random bytes.
     */
    public static MultiRoleHandler buildPacket(String packetType, long timestampMs, PacketKeys packetKeys, short rewardCount, PacketContext packetContext) throws UnsupportedEncodingException {
        byte[] p0 = {1};
        // & 0xFF and the byte cast keep only each char's low byte. A packetType shorter than two
        // chars throws StringIndexOutOfBoundsException.
        byte[] p1 = {(byte) (packetType.charAt(0) & 0xFF), (byte) (packetType.charAt(1) & 0xFF)};
        // Little-endian order puts the lowest byte first, so 0x0102 becomes 02 01 00 00 00 00 00
        // 00; rewardCount below follows the same order.
        byte[] p2 = {(byte) timestampMs, (byte) (timestampMs >> 8), (byte) (timestampMs >> 16), (byte) (timestampMs >> 24), (byte) (timestampMs >> 32), (byte) (timestampMs >> 40), (byte) (timestampMs >> 48), (byte) (timestampMs >> 56)};
        byte[] p3 = new byte[2];
        SecureRandomProvider.instance().nextBytes(p3);
        // prepare() runs before first, second and bytes are read, so the packet reflects its
        // effect.
        packetKeys.prepare();
        byte[] p4 = {packetKeys.first};
        byte[] p5 = {packetKeys.second};
        // The key array is cloned, so later writes to packetKeys.bytes leave the packet unchanged.
        byte[] p6 = (byte[]) packetKeys.bytes.clone();
        byte[] p7 = {(byte) rewardCount, (byte) (rewardCount >> 8)};
        byte[] p8 = new byte[2];

        SecureRandomProvider.instance().nextBytes(p8);
        byte[] p9 = new byte[]{0};
        byte[] p10 = new byte[0];
        byte[] p11 = p10.clone();
        byte[] p12 = new byte[4];

        SecureRandomProvider.instance().nextBytes(p12);

        byte[][] parts = {p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p11, p12};

        int totalLen = 0;
        // The lengths are summed first so the packet is allocated once. With k key bytes the total
        // is 24 + k, for example 40 for a 16-byte key.
        for (int i = 0; i < 12; i++) totalLen += parts[i].length;

        byte[] packet = null;
        int cursor = 0;
        for (int i = 0; i < 12; i++) {
            byte[] part = parts[i];
            if (packet == null) {
                // copyOf both allocates the full-length array and writes the first part; later
                // parts are copied at cursor.
                packet = Arrays.copyOf(part, totalLen);
                cursor = part.length;
            } else {
                System.arraycopy(part, 0, packet, cursor, part.length);
                cursor += part.length;
            }
        }
        return new MultiRoleHandler(12, packet);
    }

    @Override
    public Object invokeService(Object service) throws RemoteException {
        Object result = null;
        switch (this.type) {
            // Type 13 sends this app's package name in transaction 2 and returns the string read
            // from the reply, or null when no service is given.
            case 13: {
                DeviceIdManager deviceIdManager = (DeviceIdManager) service;
                if (deviceIdManager != null) {
                    String packageName = ((DeviceIdHolder) this.target).context.getPackageName();
                    DeviceIdProxy deviceIdProxy = (DeviceIdProxy) deviceIdManager;
                    // Parcels come from the platform pool and are recycled in finally, even when
                    // transact or readException throws.
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    String deviceId;
                    try {
                        obtain.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                        obtain.writeString(packageName);
                        if (!deviceIdProxy.binder.transact(2, obtain, obtain2, 0)) {
                            int transactionCode = DeviceIdConstants.TRANSACTION_GET_DEVICE_ID;
                        }
                        // readException rethrows any exception the remote side wrote into the
                        // reply before the string is read.
                        obtain2.readException();
                        deviceId = obtain2.readString();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    result = deviceId;
                }
                return result;
            }
            // Every other type registers two binders in order, the holder's stub in transaction 2
            // and then its callback in transaction 3, and returns an empty string instead of a
            // value.
            default: {
                OaidService oaidService = (OaidService) service;
                if (oaidService == null) {
                    return null;
                }
                OaidHolder oaidHolder = (OaidHolder) this.target;
                OaidStub oaidStub = oaidHolder.stub;
                OaidServiceProxy oaidServiceProxy = (OaidServiceProxy) oaidService;
                IBinder binder = oaidServiceProxy.binder;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // writeStrongBinder accepts null, so a missing stub is sent as a null binder.
                    _data.writeStrongBinder(oaidStub != null ? oaidStub : null);
                    if (!binder.transact(2, _data, _reply, 0)) {
                        int transactionCode = OaidConstants.TRANSACTION_BIND_CALLBACK;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                OaidCallbackBinder callback = oaidHolder.callback;
                Parcel _data2 = Parcel.obtain();
                Parcel _reply2 = Parcel.obtain();
                try {
                    _data2.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    _data2.writeStrongBinder(callback != null ? callback : null);
                    if (!binder.transact(3, _data2, _reply2, 0)) {
                        int transactionCode = OaidConstants.TRANSACTION_BIND_CALLBACK;
                    }
                    _reply2.readException();
                } finally {
                    _reply2.recycle();
                    _data2.recycle();
                }
                return "";
            }
        }
    }

    @Override
    public void goToNextPage(View view) {
        // The next index comes from the pager passed in, but the move acts on binding.viewPager
        // and happens only when that pager's r field is true.
        ViewPager2 pager = (ViewPager2) view;
        PagerBinding binding = (PagerBinding) this.target;
        int nextItem = pager.getCurrentItem() + 1;
        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
        if (viewPager.r) {
            viewPager.d(nextItem, true);
        }
    }

    @Override
    public HttpResponse execute() {
        try {
            IOException iOException = null;
            // Loops until a valid response arrives, the chain is canceled or an error escapes.
            while (!((CallChain) this.target).state.canceled) {
                try {
                    CallResponse proceed = ((CallChain) this.target).proceed();
                    if (proceed.isValid()) {
                        return proceed.getResponse();
                    }
                    CallOutcome outcome = proceed.getOutcome();
                    // An outcome with neither a next response nor an error is replaced by the
                    // result of retry().
                    boolean z = outcome.next == null && outcome.error == null;
                    if (z) {
                        outcome = proceed.retry();
                    }
                    CallResponse callResponse = outcome.next;
                    Throwable th = outcome.error;
                    if (th != null) {
                        throw th;
                    }
                    // A next response goes to the front of interceptors and the loop proceeds
                    // again. With neither a next response nor an error, the current response is
                    // returned as is.
                    if (callResponse != null) {
                        ((CallChain) this.target).interceptors.addFirst(callResponse);
                        continue;
                    }
                    return proceed.getResponse();
                } catch (IOException e) {
                    // The first IOException is kept and later ones are attached to it as
                    // suppressed. A RetryableException, or retryOn(null) returning false, ends the
                    // loop by throwing that first exception.
                    if (iOException == null) {
                        iOException = e;
                    } else {
                        ExceptionUtil.addSuppressed(iOException, e);
                    }
                    if (e instanceof RetryableException) {
                        throw iOException;
                    }
                    if (!((CallChain) this.target).retryOn(null)) {
                        throw iOException;
                    }
                }
            }
            // Cancellation is logged and returns null rather than throwing.
            Trace2.log("Canceled");
            return null;
        } catch (Throwable th) {
            // rethrow lets checked throwables, such as an outcome error, leave unchanged even
            // though execute does not declare them.
            throw rethrow(th);
        }
    }

    @Override
    public CallChain getDelegate() {
        return (CallChain) this.target;
    }

    @Override
    public Object asInterface(IBinder serviceBinder) {
        Object serviceProxy = null;
        switch (this.type) {
            case 13:
                int transactionCode = DeviceIdConstants.TRANSACTION_GET_DEVICE_ID;
                if (serviceBinder != null) {
                    IInterface localInterface = serviceBinder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
                    if (localInterface != null && localInterface instanceof DeviceIdManager) {
                        serviceProxy = (DeviceIdManager) localInterface;
                    } else {
                        DeviceIdProxy deviceIdProxy = new DeviceIdProxy();
                        serviceProxy = deviceIdProxy;
                        deviceIdProxy.binder = serviceBinder;
                    }
                }
                return serviceProxy;
            default:
                int transactionCode2 = OaidConstants.TRANSACTION_BIND_CALLBACK;
                if (serviceBinder != null) {
                    IInterface localInterface2 = serviceBinder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                    if (localInterface2 != null && localInterface2 instanceof OaidService) {
                        serviceProxy = (OaidService) localInterface2;
                    } else {
                        OaidServiceProxy oaidServiceProxy = new OaidServiceProxy();
                        serviceProxy = oaidServiceProxy;
                        oaidServiceProxy.binder = serviceBinder;
                    }
                }
                return serviceProxy;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return false;
    }

    /**
     * Index 0 checks the primary entry and 1 the fallback entry; 2 and any other index give false.
     * An entry counts only if TextUtils.isEmpty, which treats null as empty, reports a non-empty
     * url.
     */
    public boolean hasValidUrl(int whichUrl) {
        if (whichUrl == 2) {
            PacketContext context = PacketContextHolder.instance;
            return false;
        }
        UrlConfig config = (UrlConfig) this.target;
        ConfigEntry entry = null;
        switch (whichUrl) {
            case 0:
                entry = config.primary;
                break;
            case 1:
                entry = config.fallback;
                break;
        }
        if (entry != null && !TextUtils.isEmpty(entry.url)) {
            return true;
        } else {
            PacketContext context = PacketContextHolder.instance;
            return false;
        }
    }

    @Override
    public void pr(int whichUrl) {
        // Finishes the activity on every path except a missing intent.
        TTNativePageActivity activity = (TTNativePageActivity) target;
        WeakReference ref = TTNativePageActivity.N;
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        Intent targetIntent;
        // When is_replace_dialog is set and the static weak reference still has a live referent,
        // the referent is notified and the reference cleared. Otherwise the intent's extras go to
        // a new web page activity.
        if (intent.getBooleanExtra("is_replace_dialog", false) && (ref = TTNativePageActivity.N) != null && ref.get() != null) {
            ((com.lorradex.ri.hn) TTNativePageActivity.N.get()).pr(false);
            boolean replaceFlag = com.lorradex.wt.ls.fo(activity.s_2);
            ((com.lorradex.ri.hn) TTNativePageActivity.N.get()).pr(replaceFlag, false);
            // The reference is cleared only after both calls, so a later page does not reach the
            // same object.
            TTNativePageActivity.N = null;
        } else {
            // Both checks on s_2 must pass to pick the video web page; otherwise the plain web
            // page is used.
            if (com.lorradex.hg.of.hn(activity.s_2) && com.lorradex.wt.ls.zo(activity.s_2)) {
                targetIntent = new Intent(activity, TTVideoWebPageActivity.class);
            } else {
                targetIntent = new Intent(activity, TTWebPageActivity.class);
            }
            targetIntent.putExtras(intent);
            // Any failure from the launch helper is caught, and the activity still finishes.
            try {
                com.lorradex.ca.pr.pr(activity.c_3, targetIntent, null);
            } catch (Throwable th) {
            }
        }
        activity.finish();
    }

    @Override
    public void updateMenu(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) target;
        MenuPopup menuPopup = toolbar.a.t;
        // Listeners hear about menu changes only while toolbar.a.t is null or not showing.
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners may change the list
        // during the loop.
        if (menuPopup == null || !menuPopup.isShowing()) {
            for (ToolbarListener listener : (CopyOnWriteArrayList<ToolbarListener>) toolbar.G.b) {
                ((ToolbarAction) listener).host.u(menuBuilder);
            }
        }
        // toolbar.O, when present, receives onPanelOpened whether or not the listeners ran.
        MenuPresenter menuPresenter = toolbar.O;
        if (menuPresenter != null) {
            menuPresenter.onPanelOpened(menuBuilder);
        }
    }

    @Override
    public void onWriteResult(int i, BaseResponseBean resultBean) {
        SuccessCallback successCallback = (SuccessCallback) target;
        // Success needs a non-null bean that reports success and data exactly equal to
        // Boolean.TRUE. Null data, false or a non-Boolean value all lead to onFailure with an
        // IllegalStateException built from i and a fixed message.
        if (resultBean != null && resultBean.isSuccess() && Boolean.TRUE.equals(resultBean.getData())) {
            successCallback.onSuccess();
            return;
        }
        successCallback.onFailure(new IllegalStateException(StringFormat.concat(i, "Wordios training write failed: HTTP ")));
    }

    @Override
    public void pr(View view) {
    }

    @Override
    public void onError(Throwable th) {
        ((SuccessCallback) target).onFailure(th);
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable propagates unchanged; no
        // RuntimeException is ever returned, which lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}

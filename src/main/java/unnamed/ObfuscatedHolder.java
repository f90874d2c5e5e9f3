/*
 * Adapts one untyped delegate to several callback and helper roles. The int kind chooses which
 * dispatcher type onError and handleResponse cast the delegate to: kind 12 a ResultDispatcher,
 * kind 13 a ListResultDispatcher, and any other kind a CallbackDispatcher. The remaining methods
 * ignore kind and each cast the delegate to one fixed type, so the delegate must match every
 * method a caller later invokes or the cast throws ClassCastException. Dispatchers receive Result
 * objects carrying either a value or a numeric failure code.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.zenlano.kegel.bean.BaseResponseBean;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class ObfuscatedHolder implements CodecController {

    public static final String[] PROJECTION_DATA;

    /**
     * Set once at construction; only 12 and 13 have their own branches, and every other value
     * takes the default branch.
     */
    public final int kind;

    /**
     * Not final, so it can be replaced after construction; its runtime type must suit the cast in
     * whichever method runs.
     */
    public Object delegate;

    @Override
    public void onError(Throwable th) {
        // Every branch reports failure code 1 with the throwable, which sets thrown errors apart
        // from response failures, which use 2 or 3.
        switch (this.kind) {
            case 12:
                ((ResultDispatcher) this.delegate).onResult(Result.fromThrowable(1, th));
                return;
            case 13:
                ((ListResultDispatcher) this.delegate).onResult(Result.fromThrowable(1, th));
                return;
            default:
                ((CallbackDispatcher) this.delegate).onResult(Result.fromThrowable(1, th));
                return;
        }
    }

    /**
     * Passes the code on to the delegate as a ProfileInstallReceiver result code, whatever its
     * value.
     */
    public void deliver(int resultCode, Object obj) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable error = (Throwable) obj;
        }
        ((ProfileInstallReceiver) delegate).setResultCode(resultCode);
    }

    public IndexedText getDrmInitData() {
        SocialAccount sessionId = ((AccountSession) this.delegate).state.account;
        // An invalid account yields null instead of an IndexedText, so callers must handle null.
        if (sessionId.valid) {
            return new IndexedText(sessionId.priority, sessionId.identityKey());
        }
        return null;
    }

    public Type getGenericType() {
        return (Type) delegate;
    }

    public Cursor queryThumbnail(Uri uri) {
        // Matches only thumbnails of kind 1 whose video_id equals the URI's last path segment; for
        // a URI ending in /42 the argument is "42". A null sort order leaves the ordering to the
        // provider.
        return ((ContentResolver) this.delegate).query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION_DATA,
                "kind = 1 AND video_id = ?",
                new String[]{uri.getLastPathSegment()},
                null
        );
    }

    @Override
    public void handleResponse(int i, BaseResponseBean baseResponseBean) {
        switch (this.kind) {
            case 12: {
                ResultDispatcher dispatcher = (ResultDispatcher) this.delegate;
                // A response counts as successful when isSuccess is true or the code is 201, and a
                // null response goes straight to failure 2. A successful response with null data
                // gives 3, and data that is not ok gives 2.
                if (baseResponseBean != null && (baseResponseBean.isSuccess() || i == 201)) {
                    StatusData data = (StatusData) baseResponseBean.getData();
                    if (data == null) {
                        dispatcher.onResult(Result.failure(3));
                    } else if (!data.isOk()) {
                        dispatcher.onResult(Result.failure(2));
                    } else {
                        dispatcher.onResult(Result.success(Boolean.TRUE));
                    }
                } else {
                    dispatcher.onResult(Result.failure(2));
                }
                return;
            }
            case 13: {
                ProductListData data = (ProductListData) MediaQueryHelper.extractData(i, baseResponseBean);
                List items = data != null ? data.getItems() : null;
                List products = null;
                // Fewer than three items fails the whole list, and items past the third are
                // ignored.
                if (items != null && items.size() >= 3) {
                    ArrayList collected = new ArrayList<>(3);
                    HashSet seenIds = new HashSet<>();
                    boolean valid = true;
                    for (int index = 0; index < 3; index++) {
                        PriceItem item = (PriceItem) items.get(index);
                        String productId = item != null ? MediaQueryHelper.trimToEmpty(item.getId()) : "";
                        BigDecimal price = item != null ? MediaQueryHelper.parseDecimal(item.getPrice(), false) : null;
                        // A single blank id, unparseable price or repeated id rejects all three
                        // items and leaves products null.
                        if (productId.isEmpty() || price == null || !seenIds.add(productId)) {
                            valid = false;
                            break;
                        }
                        BigDecimal originalPrice = MediaQueryHelper.parseDecimal(item.getOriginalPrice(), true);
                        if (originalPrice == null) {
                            // A missing original price falls back to the current price.
                            originalPrice = price;
                        }
                        String name = MediaQueryHelper.trimToEmpty(item.getName());
                        if (name.isEmpty()) {
                            name = "会员";
                        }
                        BigDecimal plainPrice;
                        // Zero is rebuilt with scale 0 so it prints as "0". Other prices drop
                        // trailing zeros: 19.90 becomes "19.9", and 100.00 becomes 1E+2, which
                        // toPlainString prints as "100".
                        if (price.signum() == 0) {
                            plainPrice = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                            plainPrice = price.stripTrailingZeros();
                        }
                        String display = plainPrice.toPlainString();
                        BigDecimal plainOriginalPrice;
                        if (originalPrice.signum() == 0) {
                            plainOriginalPrice = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                            plainOriginalPrice = originalPrice.stripTrailingZeros();
                        }
                        plainOriginalPrice.toPlainString();
                        collected.add(new ProductItem(productId, name, display, index));
                    }
                    if (valid) {
                        products = Collections.unmodifiableList(collected);
                    }
                }
                ListResultDispatcher dispatcher = (ListResultDispatcher) this.delegate;
                if (products == null) {
                    // Code 3 means data arrived or the response succeeded but the list was
                    // unusable; code 2 means there was no data and the response was null or
                    // unsuccessful.
                    dispatcher.onResult(Result.failure(data != null
                            || baseResponseBean != null && (baseResponseBean.isSuccess() || i == 201) ? 3 : 2));
                } else {
                    dispatcher.onResult(Result.success(products));
                }
                return;
            }
            default: {
                // Unlike kind 12, a 201 code alone does not count as success here.
                FlagData data2 = baseResponseBean != null && baseResponseBean.isSuccess()
                        ? (FlagData) baseResponseBean.getData() : null;
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.delegate;
                if (data2 == null) {
                    // A non-null unsuccessful response gives 2, while a null response or a
                    // successful one without data gives 3.
                    dispatcher.onResult(Result.failure(baseResponseBean != null && !baseResponseBean.isSuccess() ? 2 : 3));
                } else {
                    // Only the exact string "yes" maps to true; any other value, null included,
                    // maps to false.
                    dispatcher.onResult(Result.success("yes".equals(data2.getValue())));
                }
                return;
            }
        }
    }

    public ObfuscatedHolder(int k, Object o) {
        this.kind = k;
        delegate = o;
    }

    static {
        // queryThumbnail requests just this one data-path column.
        PROJECTION_DATA = new String[]{MediaStore.Images.ImageColumns.DATA};
    }
}

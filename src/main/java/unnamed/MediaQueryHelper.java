/*
 * Bundles unrelated helpers in one class: kind selects a role and target holds the object for that
 * role. Each instance method casts target to the type it needs. The result reporters need a
 * RequestCallback, query a ContentResolver, buildBundle an AccountSession and the kind-22 path of
 * getAccount an MMKV. A method called on an instance built with a different target type throws
 * ClassCastException. The static helpers parse decimals, turn null text into empty text and pull
 * data out of response beans, and need no instance.
 */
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

public final class MediaQueryHelper {
    /**
     * Projection for query: only the _data column of each matching thumbnail row.
     */
    public static final String[] thumbnailColumns = new String[]{"_data"};
    // Selects which of the bundled roles this instance plays.
    public final int kind;
    public final Object target;

    public MediaQueryHelper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns the parsed value if it is positive (or non-negative when {@code z2} is set)
     * and has at most two decimal places, otherwise null.
     */
    public static BigDecimal parseDecimal(String str, boolean z2) {
        try {
            BigDecimal bigDecimal = new BigDecimal(trimToEmpty(str));
            int compareTo = bigDecimal.compareTo(BigDecimal.ZERO);
            // Examples: "1.50" strips to scale 1 and is returned as parsed, still with scale 2;
            // "1.005" has scale 3 and gives null; "0" gives null unless z2 is set; "-1" always
            // gives null. Zero is measured as scale 0, so "0.000" passes with z2. Null or blank
            // text becomes "" and fails parsing, which also yields null.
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

    public static Object extractData(int i, BaseResponseBean baseResponseBean) {
        // A null bean gives null; otherwise the data is returned on success, or for code 201 even
        // when isSuccess is false.
        if (baseResponseBean == null || !(baseResponseBean.isSuccess() || i == 201)) {
            return null;
        }
        return baseResponseBean.getData();
    }

    /**
     * Reports failure code 1 with the throwable to the target callback.
     */
    public final void onError(Throwable th) {
        ((RequestCallback) this.target).onResult(Result.failure(1, th));
    }

    /**
     * Reports success with Boolean.TRUE to the target callback.
     */
    public final void onSuccess() {
        ((RequestCallback) this.target).onResult(Result.success(Boolean.TRUE));
    }

    public final Cursor query(Uri uri) {
        // Looks up kind-1 thumbnails of the image whose id is the last path segment of uri; for a
        // uri ending in /42 the selection argument is "42".
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    /**
     * Returns null when the session's current account is not valid; otherwise pairs its priority
     * with its identity key.
     */
    public final IndexedText buildBundle() {
        SocialAccount socialAccount = ((AccountSession) this.target).state.account;
        if (socialAccount.valid) {
            return new IndexedText(socialAccount.priority, socialAccount.identityKey());
        }
        return null;
    }

    /**
     * The signed-in account as (user id, identity key): kind 22 (the auth token provider) reads the
     * stored session from its MMKV, the other kinds the live AccountSession as buildBundle does.
     */
    public final IndexedText getAccount() {
        if (this.kind == 22) {
            SocialAccount stored = new AccountSessionStore((MMKV) this.target).loadSession();
            return stored.valid ? new IndexedText(stored.priority, stored.identityKey()) : null;
        }
        return buildBundle();
    }

    /**
     * Builds a kind-21 helper whose target is an AccountSessionStore over the given MMKV, not the
     * MMKV itself.
     */
    public MediaQueryHelper(MMKV mmkv) {
        this.kind = 21;
        this.target = new AccountSessionStore(mmkv);
    }

    /**
     * Builds a kind-18 helper whose target is a new GestureDetector for the listener, created with
     * a null handler.
     */
    public MediaQueryHelper(Context context, GestureDetector.SimpleOnGestureListener listener) {
        this.kind = 18;
        this.target = new GestureDetector(context, listener, null);
    }
}

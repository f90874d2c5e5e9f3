/*
 * Forwards callbacks to one stored delegate, whose type depends on how the adapter is used.
 * Retrofit responses go to a CodecController, success and failure results go to a SuccessCallback,
 * and listener registration goes to a CounterStore. Each method casts the delegate, so the adapter
 * must be built with the matching object or the cast throws ClassCastException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenlano.kegel.bean.BaseResponseBean;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CompositeAdapter implements SuccessCallback, Callback {
	public Object delegate;

	public CompositeAdapter() {

	}

	public CompositeAdapter(int variant) {
		// Variant 7 builds a CounterStore for addListener; every other value builds an empty
		// LinkedHashSet.
		switch (variant) {
			case 7: {
				delegate = new CounterStore(null);
				return;
			}

			default: {
				delegate = new LinkedHashSet();
				return;
			}
		}
	}

	public void addListener(AccountInfo aiLoginListener) {
		((CounterStore) this.delegate).register(aiLoginListener);
	}

	@Override
	public void onResponse(Call call, Response result) {
		((CodecController) this.delegate).handleResponse(result.code(), (BaseResponseBean) result.body());
	}

	@Override
	public void onFailure(Call call, Throwable th) {
		// A cancelled call reports nothing to the delegate.
		if (call.isCanceled()) {
			return;
		}
		((CodecController) this.delegate).onError(th);
	}

	@Override
	public void onSuccess(Object obj) {
		// A null result is replaced by an empty list, so the delegate never receives null.
		List list = (List) obj;
		((SuccessCallback) this.delegate).onSuccess(list == null ? Collections.EMPTY_LIST : list);
	}

	public CompositeAdapter(Object delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onFailure(Throwable th) {
		( ( SuccessCallback ) this.delegate).onFailure( th );
	}
}

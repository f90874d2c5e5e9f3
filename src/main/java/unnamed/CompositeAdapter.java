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

/**
 * The delegate's type depends on which interface is used, and each method casts it. A delegate of
 * another type throws ClassCastException.
 */
public final class CompositeAdapter implements LoaderFactory, AvailabilityCheck, SplitStrategy, PageAction, OaidProvider,
		ResultSink2, SuccessCallback, ResponseCallback {
	public Object delegate;

	public CompositeAdapter() {

	}

	public CompositeAdapter(int variant) {
		// Variant 7 makes the CounterStore that addListener expects. Any other value makes a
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

	@Override
	public OaidInfo getOaid(Context context) {
		Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		OaidInfo oaidInfo;
		try {
			// The value is read from the first row's value column. A closed cursor or a missing
			// column gives a null oaid. A null cursor or any error gives null.
			cursor = contentResolver.query(uri, null, null, new String[] { "oaid" }, null);
			if (cursor == null) {
				return null;
			}
			oaidInfo = new OaidInfo();
			String value = null;
			if (!cursor.isClosed()) {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex("value");
				if (columnIndex >= 0) {
					value = cursor.getString(columnIndex);
				}
			}
			oaidInfo.oaid = value;
		} catch (Throwable th) {
			try {
				th.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return null;
		}
		cursor.close();
		return oaidInfo;
	}

	@Override
	public void goToPreviousPage(View view) {
		ViewPager2 viewPager2 = (ViewPager2) view;
		AudioOffloadHelper audioOffloadHelper = (AudioOffloadHelper) this.delegate;
		// The target is one before the page of the view passed in, but it is applied to the
		// helper's pager, and only while that pager accepts user input.
		int currentItem = viewPager2.getCurrentItem() - 1;
		ViewPager2 viewPager = (ViewPager2) audioOffloadHelper.viewPager;
		if (viewPager.isUserInputEnabled()) {
			viewPager.setCurrentItem(currentItem, true);
		}
	}

	@Override
	public Iterator splitIterator(TrainingRepositories lsJs, CharSequence cvs) {
		return new SplittingIterator(this, lsJs, cvs, 0);
	}

	public AdIdResult readOaidCache() {
		// An absent or empty cache gives null, and malformed JSON is printed and also gives null.
		// Keys that are not present stay null instead of taking the -1 defaults.
		String cacheStr = ((SharedPreferences) this.delegate).getString("oaid", "");
		if (TextUtils.isEmpty(cacheStr)) {
			return null;
		}
		AdIdResult adIdResult = null;
		try {
			JSONObject jsonObject = new JSONObject(cacheStr);
			String str = jsonObject.optString("id", null);
			String str2 = jsonObject.optString("req_id", null);
			Boolean bool = jsonObject.has("is_track_limited") ? Boolean.valueOf(jsonObject.optBoolean(
					"is_track_limited")) : null;
			Long l = jsonObject.has("take_ms") ? Long.valueOf(jsonObject.optLong("take_ms", -1L)) : null;
			Long l2 = jsonObject.has("time") ? Long.valueOf(jsonObject.optLong("time", -1L)) : null;
			Integer num = jsonObject.has("query_times") ? Integer.valueOf(jsonObject.optInt("query_times", -1)) : null;
			Long l3 = jsonObject.has("hw_id_version_code") ? Long.valueOf(jsonObject.optLong("hw_id_version_code", -1L)) : null;
			adIdResult = new AdIdResult(str, str2, bool, l, l2, num, l3);
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
		return adIdResult;
	}

	public void addListener(AccountInfo aiLoginListener) {
		((CounterStore) this.delegate).register(aiLoginListener);
	}

	@Override
	public ModelLoaderHandle createHandler(DataSourceConfig config) {
		return new ResourceIdLoader((Resources) this.delegate, FileModelLoader.INSTANCE);
	}

	@Override
	public void onResponse(Call call, HttpResult result) {
		((CodecController) this.delegate).handleResponse(result.rawResponse.code, (BaseResponseBean) result.body);
	}

	@Override
	public void onRequestFailed(Call call, Throwable th) {
		// Cancelled calls are dropped without reporting an error.
		if (call.isCanceled()) {
			return;
		}
		((CodecController) this.delegate).handleError(th);
	}

	@Override
	public void onSuccess(Object obj) {
		// A null list is passed on as an empty list.
		List list = (List) obj;
		((SuccessCallback) this.delegate).onSuccess(list == null ? Collections.EMPTY_LIST : list);
	}

	@Override
	public boolean isSupported(Context context) {
		// A null context counts as unsupported without calling the delegate.
		if (context == null) {
			return false;
		}
		return ((Boolean) ((ContextFunction) this.delegate).apply(context)).booleanValue();
	}

	public CompositeAdapter(Object delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onFailure(Throwable th) {
		( ( SuccessCallback ) this.delegate).onFailure( th );
	}
}

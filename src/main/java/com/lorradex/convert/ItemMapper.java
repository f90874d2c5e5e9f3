/*
 * Packs an ItemRequest into an integer-keyed SparseArray. It casts the request to RequestConfig,
 * copies timeout, retry and options, nests ViewStateMapper's output for the view state, and fills
 * the remaining keys with constants or Supplier objects.
 */
package com.lorradex.convert;

import android.util.SparseArray;

import com.lorradex.meta.Mark;
import com.lorradex.values.ValueBuilder;

import java.util.Map;
import java.util.function.Supplier;

import unnamed.ItemRequest;
import unnamed.RequestConfig;

@Mark(value = {0, 1, 287, 37})
public class ItemMapper {

    // A null request gives an empty array. A request that is not a RequestConfig makes the cast
    // below throw ClassCastException.
    public static SparseArray<Object> toParams(ItemRequest config) {
        if (config == null) return new SparseArray<>();
        ValueBuilder builder = ValueBuilder.create();
        final RequestConfig params = (RequestConfig) config;

        builder.put(261001, params.timeout);
        builder.put(261002, params.retry);
        builder.put(261003, false);
        builder.put(261004, null);
        builder.put(261005, params.options);
        builder.put(261006, 0);
        builder.put(261007, true);
        builder.put(261008, false);
        builder.put(261009, (Object) null);
        builder.put(261011, false);
        // The view state is converted right away into its own nested array, so key 261012 holds a
        // SparseArray rather than the state object.
        builder.put(261012, ViewStateMapper.toStateParams(params.viewState));
        builder.put(261013, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return 2;
            }
        });
        builder.put(261014, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return 0;
            }
        });
        builder.put(261015, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return 0;
            }
        });
        builder.put(261016, (Object) null);
        builder.put(261017, false);
        // The supplier reads params.extras when it is called, so reassigning that field after
        // conversion changes what it returns.
        builder.put(261018, new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return params.extras;
            }
        });
        return builder.build().sparseArray();
    }
}

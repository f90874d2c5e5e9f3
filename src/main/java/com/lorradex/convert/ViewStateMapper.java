/*
 * Builds the nested view-state array that ItemMapper stores under key 261012. Nearly every entry
 * is a Supplier that checks only whether the state is null. Boolean entries report true when there
 * is no state and false otherwise. String entries give null without a state and an empty string
 * with one. The state's contents are never read; only its presence matters, and for key 262119 its
 * type as well.
 */
package com.lorradex.convert;

import android.util.SparseArray;

import com.lorradex.meta.Mark;
import com.lorradex.support.Converters;
import com.lorradex.values.ValueBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.function.Supplier;

import unnamed.ActionQueue;
import unnamed.PrivacyConfig;
import unnamed.ViewState;

@Mark(value = {0, 1, 287, 121})
public class ViewStateMapper {

    // A null state is accepted and still yields an array with every key set. The suppliers capture
    // the parameter and are evaluated each time get() runs.
    public static final SparseArray<Object> toStateParams(ViewState state) {
        ValueBuilder builder = ValueBuilder.create();

        builder.put(262101, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262102, new Supplier<SparseArray<Object>>() {
            @Override
            public SparseArray<Object> get() {
                // Always passes null, so this entry supplies null whatever the state is.
                return LocationMapper.toSparseArray(null);
            }
        });
        builder.put(262103, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262104, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262105, new Supplier<String>() {
            @Override
            public String get() {
                if (state == null) return null;
                return "";
            }
        });

        builder.put(262106, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262107, new Supplier<String>() {
            @Override
            public String get() {
                if (state == null) return null;
                return "";
            }
        });
        builder.put(262108, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262109, new Supplier<String>() {
            @Override
            public String get() {
                // Always null; this is the one string entry that does not depend on the state.
                return null;
            }
        });
        builder.put(262110, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        // Computed eagerly, not in a supplier. With a state, a new ActionQueue(8) is converted
        // through Converters; without one, the key holds null.
        builder.put(262113, state != null ? Converters.convert(new ActionQueue(8)) : null);
        builder.put(262112, new Supplier<String>() {
            @Override
            public String get() {
                if (state == null) return null;
                return "";
            }
        });
        builder.put(262111, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262119, new Supplier<Map>() {
            @Override
            public Map get() {
                if (state == null) return null;
                // a non-null state is expected to be a PrivacyConfig
                PrivacyConfig config = (PrivacyConfig) state;
                // With a state that is not a PrivacyConfig, the cast above throws
                // ClassCastException when get() runs. Otherwise an empty map is returned and the
                // cast value is not used.
                return Collections.EMPTY_MAP;
            }
        });
        builder.put(262120, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        builder.put(262121, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return state == null;
            }
        });
        return builder.build().sparseArray();
    }

}

/*
 * Wraps a ValueSet as a GeoLocation that reads latitude and longitude from keys 262001 and 262002.
 * toSparseArray writes a GeoLocation under the same two keys, so the two directions line up.
 */
package com.lorradex.convert;

import android.util.SparseArray;

import com.lorradex.meta.Mark;
import com.lorradex.values.ValueBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

import unnamed.GeoLocation;

@Mark(value = {0, 1, 287, 20})
public class LocationMapper implements GeoLocation {
    public ValueSet values;

    public LocationMapper(ValueSet valueSet) {
        // A null set is replaced by ValueBuilder.EMPTY, so the getters never dereference null.
        values = valueSet == null ? ValueBuilder.EMPTY : valueSet;
    }

    @Override
    public double getLatitude() {
        return values.doubleValue(262001);
    }

    @Override
    public double getLongitude() {
        return values.doubleValue(262002);
    }

    public static SparseArray<Object> toSparseArray(GeoLocation location) {
        // Unlike AdSlotMapper, a null location gives null rather than an empty array.
        if (location == null) return null;
        ValueBuilder builder = ValueBuilder.create();
        builder.put(262001, location.getLatitude());
        builder.put(262002, location.getLongitude());
        return builder.build().sparseArray();
    }
}

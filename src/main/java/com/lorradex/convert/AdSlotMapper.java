/*
 * Converts an AdSlot into an integer-keyed SparseArray built with ValueBuilder, and rebuilds an
 * AdSlot from such an array. toSparseArray writes each field under its own key. parseSlot reads
 * the same keys through a ValueSet, clamps the count, maps the load type code back to the enum and
 * fires the bridge callback through SlotCallback partway through the reads. Both directions depend
 * on the shared key numbers and on the toTypeCode/fromTypeCode pair, so a key or code changed on
 * one side needs the matching change on the other.
 */
package com.lorradex.convert;

import android.util.SparseArray;

import com.lorradex.bridge.BridgeAdapter;
import com.lorradex.meta.Mark;
import com.lorradex.values.ValueBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

import unnamed.AdSlot;
import unnamed.CallbackResult;
import unnamed.LoadType;

@Mark(value = {0, 1, 287, 13})
public class AdSlotMapper {

    // A null slot yields an empty array, not null. Fields are copied when this runs, except image
    // and slotHeight, which are wrapped in Supplier objects below. Key 260016 is always 0 and key
    // 260026 always supplies false, whatever the slot holds.
    public static final SparseArray<Object> toSparseArray(AdSlot slot) {
        if (slot == null) return new SparseArray<>();
        ValueBuilder builder = ValueBuilder.create();
        builder.put(260001, slot.codeId);
        builder.put(260002, slot.creativeId);
        builder.put(260003, slot.groupId);
        builder.put(260004, slot.adId);
        builder.put(260005, slot.showEnabled);
        builder.put(260006, slot.width);
        builder.put(260007, slot.height);
        builder.put(260008, slot.viewWidth);
        builder.put(260009, slot.viewHeight);
        builder.put(260010, slot.audioEnabled);
        builder.put(260011, slot.splashActionBar);
        builder.put(2600012, slot.count);
        builder.put(260013, slot.channel);
        builder.put(260014, slot.userId);
        builder.put(260015, slot.position);
        builder.put(260016, 0);
        builder.put(260017, slot.ids);
        builder.put(260018, slot.idType);
        String payload = slot.payload;
        // A null payload is stored as an empty string, so this key never holds null.
        builder.put(260019, payload == null ? "" : payload);
        builder.put(260020, slot.mode);
        builder.put(260021, slot.backup);
        builder.put(260022, slot.extra);
        builder.put(260023, toTypeCode(slot.loadType));
        // The supplier captures the slot, so image and slotHeight are read only when get() is
        // called and reflect any change made to the slot after conversion.
        builder.put(260024, new Supplier<String>() {
            @Override
            public String get() {
                return slot.image;
            }
        });
        builder.put(260025, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return slot.slotHeight;
            }
        });
        builder.put(260026, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return Boolean.FALSE;
            }
        });
        return builder.build().sparseArray();
    }

    // Maps UNKNOWN to -1, LOAD to 3 and PRELOAD to 1. A null type, or any other constant, yields
    // null, which is what toSparseArray then stores under key 260023.
    private static Integer toTypeCode(LoadType type) {
        if (type == null) return null;
        switch (type) {
            case UNKNOWN:
                return -1;
            case LOAD:
                return 3;
            case PRELOAD:
                return 1;
            default:
                return null;
        }
    }

    // Reverses toTypeCode: 3 gives LOAD and 1 gives PRELOAD. Every other code, -1 included, falls
    // to UNKNOWN, so this never returns null.
    private static LoadType fromTypeCode(int code) {
        switch (code) {
            case 3:
                return LoadType.LOAD;
            case 1:
                return LoadType.PRELOAD;
            default:
                return LoadType.UNKNOWN;
        }
    }


    // When ValueBuilder yields a ValueSet, each field is read from the keys toSparseArray writes.
    // Otherwise fixed defaults apply: 640 by 320, count 1, position 2, audio and show on, user
    // "defaultUser" and load type UNKNOWN.
    public static AdSlot parseSlot(SparseArray<Object> array) {
        String codeId;
        String creativeId;
        String groupId;
        String adId;
        boolean showEnabled;
        int width;
        int height;
        float viewWidth, viewHeight;
        boolean audioEnabled;
        int count;
        String channel;
        String userId;
        int position;
        int[] ids;
        int idType;
        String payload;
        int mode;
        String backup;
        String extra;
        LoadType loadType;
        String image;
        int slotHeight;
        boolean splashActionBar;

        ValueSet valueSet = ValueBuilder.from(array).build();
        if (valueSet != null) {
            // The callback comes from key 8260028, which toSparseArray never writes. It is wrapped
            // before any field is read, but it is only invoked later, by dispatch().
            SlotCallback callback = new SlotCallback(BridgeAdapter.toFunction(valueSet.objectValue(8260028, Object.class)));

            codeId = valueSet.stringValue(260001);
            creativeId = valueSet.stringValue(260002);
            groupId = valueSet.stringValue(260003);
            adId = valueSet.stringValue(260004);
            showEnabled = valueSet.booleanValue(260005);
            width = valueSet.intValue(260006);
            height = valueSet.intValue(260007);
            viewWidth = valueSet.floatValue(260008);
            viewHeight = valueSet.floatValue(260009);
            audioEnabled = valueSet.booleanValue(260010);
            count = valueSet.intValue(2600012);
            // the count is kept between 1 and 20
            if (count <= 0) count = 1;
            // For example, a stored 0 or -3 is raised to 1 by the line above and 35 is lowered to
            // 20 here, while 7 passes through unchanged.
            if (count > 20) count = 20;
            channel = valueSet.stringValue(260013);
            userId = valueSet.stringValue(260014);
            ids = valueSet.objectValue(260017, int[].class);
            idType = valueSet.intValue(260018);
            payload = valueSet.stringValue(260019);
            mode = valueSet.intValue(260020);
            backup = valueSet.stringValue(260021);
            if (backup == null) backup = null;
            extra = valueSet.stringValue(260022);
            loadType = fromTypeCode(valueSet.intValue(260023));

            // The bridge event fires after the fields above are read and before position, image,
            // slotHeight and splashActionBar are read. Moving this call changes which reads happen
            // before the bridge sees the event.
            callback.dispatch();
            position = valueSet.intValue(260015);
            image = valueSet.objectValue(260024, String.class);
            slotHeight = valueSet.intValue(260025);
            splashActionBar = valueSet.booleanValue(260011);
        } else {
            codeId = null;
            creativeId = null;
            groupId = null;
            adId = null;
            showEnabled = true;
            width = 640;
            height = 320;
            viewWidth = 0;
            viewHeight = 0;
            audioEnabled = true;
            count = 1;
            channel = null;
            userId = "defaultUser";
            position = 2;
            ids = null;
            idType = 0;
            payload = null;
            mode = 0;
            backup = null;
            extra = null;
            loadType = LoadType.UNKNOWN;
            image = null;
            slotHeight = 0;
            splashActionBar = false;
        }

        // Both branches assign every local, which Java requires before these reads; the slot is
        // then filled the same way on either path.
        AdSlot slot = new AdSlot();
        slot.adId = adId;
        slot.count = count;
        slot.audioEnabled = audioEnabled;
        slot.splashActionBar = splashActionBar;
        slot.width = width;
        slot.height = height;
        slot.viewWidth = viewWidth;
        slot.viewHeight = viewHeight;
        slot.channel = channel;
        slot.userId = userId;
        slot.position = position;
        slot.showEnabled = showEnabled;
        slot.ids = ids;
        slot.idType = idType;
        slot.payload = payload;
        slot.codeId = codeId;
        slot.creativeId = creativeId;
        slot.groupId = groupId;
        slot.mode = mode;
        slot.backup = backup;
        slot.extra = extra;
        slot.loadType = loadType;
        slot.image = image;
        slot.slotHeight = slotHeight;
        return slot;
    }

    // Holds the bridge function taken from the ValueSet and sends it one fixed event on each
    // dispatch call.
    @Mark(value = {0, 1, 287, 178})
    public static class SlotCallback {

        public Function<SparseArray<Object>, Object> callback;

        public SlotCallback(Function<SparseArray<Object>, Object> callback) {
            this.callback = callback;
        }


        // Sends a fixed event to the bridge callback; its result is ignored
        public CallbackResult dispatch() {
            // A new single-entry buffer is built on every call, so repeated dispatches send
            // separate, identical arrays; the method always returns null.
            SparseArray<Object> buffer = new SparseArray<>();
            buffer.put(-99999987, 8260031);
            callback.apply(buffer);

            return null;
        }

    }
}

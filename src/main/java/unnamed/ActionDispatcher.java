package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.alipay.sdk.app.H5PayActivity;
import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * One object behind many callback interfaces: kind selects the behaviour and target is cast to the
 * type that kind expects. A kind paired with the wrong target or listener type fails with
 * ClassCastException only when the callback fires.
 */
public final class ActionDispatcher implements Callback2, OnValueChangeListener, ValueCallback, ValueProvider, Action, TrackInfoFactory, TimeConverter, InsetsListener, ObjectCallback, InstanceSupplier, PanelCallback, ResultHandler {

    public final int kind;
    public final Object target;

    /**
     * Ignores collector and time and always uses kind 9.
     */
    public ActionDispatcher(EventCollector collector, Object target, long time) {
        this.kind = 9;
        this.target = target;
    }

    /**
     * collector is not stored; only kind and target are kept.
     */
    public ActionDispatcher(EventCollector collector, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 7 to 9 expect a StatsListener or EventListener; 13 to 18 and every other kind
        // expect a PlayerListener.
        switch (kind) {
            case 7: {
                ((StatsListener) (EventListener) listener).currentFormat = (TrackFormat) target;
                break;
            }
            case 8: {
                StatsListener session = (StatsListener) (EventListener) listener;
                VideoCounters video = (VideoCounters) target;
                // Adds to running totals, so repeated events accumulate rather than replace.
                session.droppedTotal += video.droppedFrames;
                session.renderedTotal += video.renderedFrames;
                break;
            }
            case 9: {
                ((EventListener) listener).getClass();
                break;
            }
            case 13: {
                ((PlayerListener) listener).onMediaInfoChanged(((MediaInfo) target));
                break;
            }
            case 14: {
                ((PlayerListener) listener).onAudioSettingsChanged(((AudioSettings) target));
                break;
            }
            case 15: {
                ((PlayerListener) listener).onTrackSetChanged(((TrackSet) target));
                break;
            }
            case 16: {
                ((PlayerListener) listener).onCueGroup(((CueGroupInfo) target));
                break;
            }
            // Reads media info from the handler's player at dispatch time, not at construction.
            case 17: {
                ((PlayerListener) listener).onMediaInfoChanged(((PlayerEventHandler) target).player.mediaInfo);
                break;
            }
            case 18: {
                ((PlayerListener) listener).onPlayerFault(((PlayerFault) target));
                break;
            }
            // Any unlisted kind lands here and needs target to be a List.
            default: {
                ((PlayerListener) listener).onListChanged(((List) target));
                break;
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 22 drives GenerateSolutionActivity; every other kind is treated as the
        // questionnaire screen.
        switch (kind) {
            case 22: {
                GenerateSolutionActivity activity = (GenerateSolutionActivity) target;
                GenerateState state = (GenerateState) value;
                int defaultState = GenerateSolutionActivity.DEFAULT_STATE;
                activity.updateState(state);
                break;
            }
            default: {
                ManQuestionnaireActivity activity = (ManQuestionnaireActivity) target;
                QuestionnaireState state = (QuestionnaireState) value;
                int INITIAL_POSITION = ManQuestionnaireActivity.START_INDEX;
                activity.updateUi(state);
                break;
            }
        }
    }

    /**
     * Wraps the incoming list in a Result and sets it on the LiveValue held as target.
     */
    @Override
    public void accept(Object value) {
        ((LiveValue) target).setValue(Result.of((List) value));
    }

    /**
     * Returns a new GlideHandle on every call.
     */
    @Override
    public Object get() {
        com.bumptech.glide.a glide = (com.bumptech.glide.a) this.target;
        return new GlideHandle(glide);
    }

    @Override
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5: {
                Constructor noArgsConstructor = (Constructor) target;
                Object instance = null;
                try {
                    instance = noArgsConstructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '"
                            + ConstructorHelper.describe(noArgsConstructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Reports the constructor's own exception, the cause, rather than the
                    // reflection wrapper.
                    Trace2.fail(
                            "Failed to invoke constructor '" + ConstructorHelper.describe(noArgsConstructor)
                                    + "' with no args",
                            e.getCause()
                    );
                } catch (IllegalAccessException e) {
                    ErrorLogger log = ConstructorHelper.logger;
                    Trace2.fail(
                            "Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e
                    );
                }
                // Null here only if Trace2.fail returns instead of throwing.
                return instance;
            }
            // Any kind other than 5 needs target to be a Class; failures are rethrown unchecked
            // with the original as cause.
            default: {
                Class rawType = (Class) target;
                try {
                    return InstanceAllocator.INSTANCE.newInstance(rawType);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator"
                            + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    /**
     * One ItemInfo per cacheKey entry; indexRef needs at least cacheKey.size elements. A size of 0
     * builds an empty list.
     */
    @Override
    public ItemInfoList buildItems(int a, CacheKey2 cacheKey, int[] indexRef) {
        SelectionParams params = (SelectionParams) this.target;
        ItemListBuilder builder = ItemList.builder();
        int count = cacheKey.size;
        for (int i = 0; i < count; i++) {
            builder.add(new ItemInfo(a, cacheKey, i, params, indexRef[i]));
        }
        return builder.build();
    }

    @Override
    public Object apply(Object input) {
        FilterConfig config = (FilterConfig) this.target;
        FilterEntry item = (FilterEntry) input;
        // Null entries are dropped; with flag bit 1024 set, entries whose text ValueChecks.isBlank
        // accepts are dropped too.
        if (item == null) {
            return null;
        }
        if ((config.flags & 1024) != 0 && ValueChecks.isBlank(item.text)) {
            return null;
        }
        return item;
    }

    @Override
    public void setQuality(float value) {
        AssessmentSessionManager manager = (AssessmentSessionManager) this.target;
        AssessmentLogic sessionMapper = manager.sessionMapper;
        AssessmentState sessionState = manager.requireSession();
        // Only a null check on sessionMapper.
        sessionMapper.getClass();
        // Scales by 10 and clamps to 400..1000: 55.3 gives 553, 20 gives 400, 150 gives 1000.
        int score = Math.max(400, Math.min(1000, Math.round(value * 10.0F)));
        AssessmentState newState = AssessmentLogic.withScore(
                sessionState,
                sessionState.mode,
                sessionState.level,
                score
        );
        manager.saveSession(newState);
    }

    public boolean commitInputContent(ObfuscatedHolder inputContentInfo, int flags, Bundle opts) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        // On API 25+ with flag bit 1 set, permission is requested first; if the request throws,
        // the content is rejected.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoWrapper) inputContentInfo.delegate).requestPermission();
            } catch (Exception e) {
                return false;
            }

            Parcelable uri = (Parcelable) ((ContentInfoWrapper) inputContentInfo.delegate).unwrap();
            // Copies opts so the caller's Bundle is left unchanged.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }

            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", uri);
        }

        ContentBuilder builder;
        ContentInfoWrapper info = (ContentInfoWrapper) inputContentInfo.delegate;
        ClipData clipData = new ClipData(info.getDescription(),
                new ClipData.Item(info.getContentUri()));
        // Both builders get the same clip and source value 2; only the class differs by API level.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ObfuscatedHolder(clipData, 2);
        } else {
            LegacyContentBuilder legacy = new LegacyContentBuilder();
            legacy.clip = clipData;
            legacy.source = 2;
            builder = legacy;
        }

        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(opts);
        Object result = ViewHelpers.performReceiveContent(editText, builder.build());
        // True only when performReceiveContent returns null.
        return result == null;
    }

    @Override
    public void setEnabledFlag(Object value) {
        BaseActivity activity = (BaseActivity) this.target;
        Boolean enabled = (Boolean) value;
        // Clears the in-flight flag before reporting; a null value counts as false.
        activity.loginRequestActive = false;
        activity.onLaunchFailed(Boolean.TRUE.equals(enabled));
    }

    @Override
    public long clampPosition(long d) {
        StreamInfo info = (StreamInfo) this.target;
        // Multiplies before dividing to keep precision: d 500000 at sampleRate 44100 gives 22050,
        // then clamped to 0..totalSamples-1.
        long c = d * info.sampleRate / 1000000L;
        return MediaUtils.clamp(c, 0L, info.totalSamples - 1L);
    }

    @Override
    public WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insetsRef) {
        View target = (View) this.target;
        int j = H5PayActivity.j;
        int bottom = insetsRef.impl.getSystemInsets().bottom;
        // Top and bottom padding follow the insets, left and right are zero; the same insets
        // object is returned.
        target.setPadding(0, insetsRef.getTopInset(), 0, bottom);
        return insetsRef;
    }

    @Override
    public void onPayResult(Result result) {
        AlipayResultController controller = (AlipayResultController) this.target;
        CounterStore stateHolder = controller.stateHolder;
        Long zero = 0L;
        KeyValueStore store = controller.store;
        // Cleared first, so every outcome below ends the retry.
        controller.retryInFlight = false;

        PayOutcome info = (PayOutcome) result.data;

        // Success with status 1 records the confirmation and emits state 4; other statuses set
        // state 3. Code 3 clears retry data and emits 5; anything else sets state 6.
        if (result.isSuccess() && info != null) {
            OrderInfo orderId = info.payment;
            if (info.status == 1) {
                boolean flag = info.shouldReport;
                long now = controller.getNowMillis();

                store.put(Boolean.TRUE, "alipay.result.confirmed");
                store.put(orderId, "alipay.result.confirmed_payment");
                store.put(flag, "alipay.result.should_report");
                store.put(Boolean.FALSE, "alipay.result.effects_claimed");
                store.put(now, "alipay.result.return_started");
                // Deadline is 3000 ms after now: now 10000 gives 13000.
                store.put(now + 3000L, "alipay.result.return_deadline");
                // Zero and null clear the auto-retry deadline and transient status.
                store.put(zero, "alipay.result.auto_retry_deadline");
                store.put(null, "alipay.result.transient_status");

                stateHolder.emit(new PaymentState(4, orderId, flag));
            } else {
                controller.setState(new PaymentState(3, orderId, false));
            }
        } else if (result.code == 3) {
            store.put(zero, "alipay.result.auto_retry_deadline");
            store.put(null, "alipay.result.transient_status");
            stateHolder.emit(new PaymentState(5, null, false));
        } else {
            controller.setState(new PaymentState(6, null, false));
        }
    }
}

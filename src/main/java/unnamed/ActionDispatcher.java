/*
 * Routes callbacks from several callback interfaces to one target object given at construction,
 * casting target (and the incoming value) to the type each callback expects, so a dispatcher must
 * be built with a target that matches the interface it is registered through. Only onChanged reads
 * kind; accept, onValueChange, onActivityResult and onResult ignore it. The payment callback both
 * writes keyed entries to the controller's store and publishes a PaymentState, so the store
 * contents and the emitted state change together.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ActionDispatcher implements RequestCallback, OnValueChangeListener, ActivityResultCallback, Observer, ValueConsumer {

    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 22 delivers a GenerateState to the solution activity; every other kind assumes a
        // ManQuestionnaireActivity target and a QuestionnaireState value.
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
     * Wraps the incoming list in a Result and sets it on the LiveData held as target.
     */
    public void accept(Object value) {
        ((MutableLiveData) target).setValue(Result.of((List) value));
    }

    @Override
    public void onValueChange(float value) {
        AssessmentSessionManager manager = (AssessmentSessionManager) this.target;
        AssessmentLogic sessionMapper = manager.sessionMapper;
        AssessmentState sessionState = manager.requireState();
        sessionMapper.getClass();
        // Scales by ten, rounds, then clamps to 400–1000: 55.5 gives 555, 30 gives 300 and then
        // 400, 120 gives 1200 and then 1000.
        int score = Math.max(400, Math.min(1000, Math.round(value * 10.0F)));
        // Only the score changes; birth date and height are carried over from the current state,
        // which requireState must supply.
        AssessmentState newState = AssessmentLogic.withProfile(
                sessionState,
                sessionState.birthDate,
                sessionState.height,
                score
        );
        manager.updateState(newState);
    }

    @Override
    public void onActivityResult(Object value) {
        BaseActivity activity = (BaseActivity) this.target;
        Boolean enabled = (Boolean) value;
        // The pending-login flag is cleared before the failure callback runs, so onLaunchFailed
        // sees no request in flight; a null result counts as false.
        activity.loginRequestActive = false;
        activity.onLaunchFailed(Boolean.TRUE.equals(enabled));
    }

    @Override
    public void onResult(Result result) {
        AlipayResultController controller = (AlipayResultController) this.target;
        CounterStore stateHolder = controller.stateHolder;
        Long zero = 0L;
        KeyValueStore store = controller.store;
        // Any retry is marked finished before the result is inspected, on every branch.
        controller.retryInFlight = false;

        PayOutcome info = (PayOutcome) result.value;

        // Only a successful result with a non-null PayOutcome reaches the confirmation branches;
        // store.put takes the value first and the key second.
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
                // The return window ends 3000 ms after now, so a now of 10000 gives a deadline of
                // 13000.
                store.put(now + 3000L, "alipay.result.return_deadline");
                // A zero deadline and a null transient status reset any pending automatic retry.
                store.put(zero, "alipay.result.auto_retry_deadline");
                store.put(null, "alipay.result.transient_status");

                // State 4 is published through the counter store, whereas a status other than 1
                // and the other failures go through controller.setState.
                stateHolder.emit(new PaymentState(4, orderId, flag));
            } else {
                controller.setState(new PaymentState(3, orderId, false));
            }
        } else if (result.code == 3) {
            store.put(zero, "alipay.result.auto_retry_deadline");
            store.put(null, "alipay.result.transient_status");
            stateHolder.emit(new PaymentState(5, null, false));
        } else {
            // Any other outcome sets state 6 with no payment.
            controller.setState(new PaymentState(6, null, false));
        }
    }
}

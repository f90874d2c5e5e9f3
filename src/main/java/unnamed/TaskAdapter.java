/*
 * Packs many callback roles into one class: kind selects the role and first, second and third hold
 * the objects that role casts them to. Chains are built from these roles. execute makes a kind-8
 * adapter that turns a list result into a CheckResult. onResponse kinds 2 and 3 take a resolved
 * identity and start a count or list load, whose value reaches accept kinds 5 or 4. Those accept
 * roles forward to the final callback only while the identity is still current. onPageSelected
 * serves the height (kind 7) and weight pickers of a questionnaire.
 */
package unnamed;

import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeAnaBean;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

import java.util.ArrayList;
import java.util.List;

public final class TaskAdapter implements ValueConsumer, RequestCallback, OnSelectedItemChangeListener2, TaskSource, OnSelectedItemChangeListener {
    // Selects which of the bundled callback roles this instance plays.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskAdapter(Object obj, Object obj2, Object obj3, int i)
    {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Kind 7 handles the height picker; every other kind is treated as the weight picker. i must
     * be a valid index into the value list.
     */
    @Override
    public void onPageSelected(int i) {
        int i3 = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i3) {
            case 7:
                HeightFragment heightFragment = (HeightFragment) obj3;
                int[] iArr = (int[]) obj2;
                ArrayList arrayList = (ArrayList) obj;
                WomanQuestionnaireActivity womanQuestionnaireActivity = heightFragment.activity;
                // Nothing happens while the fragment has no activity. Otherwise the index goes
                // into the shared one-slot array, the picked value goes to the view model, and the
                // formatted value is announced on the ruler for accessibility.
                if (womanQuestionnaireActivity != null) {
                    iArr[0] = i;
                    int iIntValue = ((Integer) arrayList.get(i)).intValue();
                    womanQuestionnaireActivity.questionnaireViewModel.setHeight(iIntValue);
                    VerticalRulerView2 verticalRulerView2 = heightFragment.binding.rulerView;
                    String string = heightFragment.getString(R.string.questionnaire_height_value, arrayList.get(i));
                    AnimSpec animSpec = ProgressHelper.DEFAULT_SPEC;
                    ViewAccessibility.announce(verticalRulerView2, string);
                    return;
                }
                return;
            default:
                WeightFragment weightFragment = (WeightFragment) obj3;
                int[] iArr2 = (int[]) obj2;
                ArrayList arrayList2 = (ArrayList) obj;
                WomanQuestionnaireActivity womanQuestionnaireActivity2 = weightFragment.activity;
                if (womanQuestionnaireActivity2 != null) {
                    iArr2[0] = i;
                    int iIntValue2 = ((Integer) arrayList2.get(i)).intValue();
                    womanQuestionnaireActivity2.questionnaireViewModel.setWeight(iIntValue2);
                    HorizontalRulerView2 horizontalRulerView2 = weightFragment.binding.rulerView;
                    String string2 = weightFragment.getString(R.string.questionnaire_weight_value, arrayList2.get(i));
                    AnimSpec animSpec2 = ProgressHelper.DEFAULT_SPEC;
                    ViewAccessibility.announce(horizontalRulerView2, string2);
                    return;
                }
                return;
        }
    }

    /**
     * first and second are cast to IdentityManager and TrainingIdentity before the switch, so
     * every accept role needs those types. In each branch the result is dropped, and no callback
     * runs, when the manager no longer reports trainingIdentity as current. Kind 1 forwards the
     * list to another adapter, kind 4 to a list callback.
     */
    @Override
    public void accept(Object obj) {
        int i = this.kind;
        int iIntValue = 0;
        Object obj2 = this.third;
        Object obj3 = this.second;
        IdentityManager identityManager = (IdentityManager) this.first;
        TrainingIdentity trainingIdentity = (TrainingIdentity) obj3;
        switch (i) {
            case 1:
                TaskAdapter taskAdapter = (TaskAdapter) obj2;
                List list2 = (List) obj;
                if (identityManager.isCurrentIdentity(trainingIdentity)) {
                    taskAdapter.onResponse(Result.success(list2));
                }
                break;
            case 4:
                ListCallback listCallback = (ListCallback) obj2;
                List list3 = (List) obj;
                if (identityManager.isCurrentIdentity(trainingIdentity)) {
                    listCallback.onResponse(Result.success(list3));
                }
                break;
            case 5:
                RequestCallback callback2 = (RequestCallback) obj2;
                Integer num = (Integer) obj;
                if (identityManager.isCurrentIdentity(trainingIdentity)) {
                    String str = trainingIdentity.label;
                    // A null count becomes 0, so the stat is ("", label, 0).
                    if (num != null) {
                        iIntValue = num.intValue();
                    }
                    callback2.onResponse(Result.success(new IdentityStat("", str, iIntValue)));
                }
                break;
            default:
                TypeCheckCallback typeCheckCallback = (TypeCheckCallback) obj2;
                List list4 = (List) obj;
                if (identityManager.isCurrentIdentity(trainingIdentity)) {
                    PracticeSummary practiceSummary;
                    // Summary is (0, 0) when the list is null or empty, or when its first element
                    // or that element's server data is null. Otherwise it takes the total record
                    // count and total days. Elements after the first are ignored.
                    if (list4 == null || list4.isEmpty()) {
                        practiceSummary = new PracticeSummary(0, 0);
                    } else {
                        LCPracticeAnaBean lCPracticeAnaBean = (LCPracticeAnaBean) list4.get(0);
                        if (lCPracticeAnaBean == null || lCPracticeAnaBean.getServerData() == null) {
                            practiceSummary = new PracticeSummary(0, 0);
                        } else {
                            practiceSummary = new PracticeSummary(lCPracticeAnaBean.getServerData().getTotalRecordsCount(), lCPracticeAnaBean.getServerData().getTotalDays());
                        }
                    }
                    typeCheckCallback.onResult(Result.success(practiceSummary));
                }
                break;
        }
    }

    /**
     * Uses first as the view model, second as the date text and third as the other string.
     */
    @Override
    public Cancelable execute(TypeCheckCallback typeCheckCallback) {
        PrepareViewModel prepareViewModel = (PrepareViewModel) this.first;
        String str = (String) this.second;
        String str2 = (String) this.third;
        IdentityProvider identityProvider = prepareViewModel.identityProvider;
        // The strings are swapped on the way in: the new adapter's second is this.third and its
        // third is this.second.
        TaskAdapter taskAdapter = new TaskAdapter(typeCheckCallback, str2, str, 8);
        IdentityManager identityManager = (IdentityManager) identityProvider;
        // Throws NullPointerException at once if the provider is null.
        identityManager.getClass();
        PendingTask pendingTask = new PendingTask();
        // An invalid date fails at once with code 3 through the kind-8 adapter and returns
        // Cancelable.NONE, so no identity lookup starts.
        if (!DateUtil.isValidDate(str)) {
            taskAdapter.onResponse(Result.failure(3));
            return Cancelable.NONE;
        }
        // The identity lookup is attached to pendingTask, which is returned so the caller holds
        // the whole chain.
        pendingTask.attach(identityManager.resolveIdentity(0, new RulerPicker(identityManager, pendingTask, taskAdapter, str)));
        return pendingTask;
    }

    /**
     * Same handling as onResponse, for callers using the RequestCallback interface.
     */
    @Override
    public void onResult(Result result) {
        onResponse(result);
    }

    public void onResponse(Result result) {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 2:
                IdentityManager identityManager = (IdentityManager) obj3;
                PendingTask pendingTask = (PendingTask) obj2;
                RequestCallback callback2 = (RequestCallback) obj;
                // resolveResult decides whether to continue. Only then is result.value used as the
                // identity, and the count load is attached to the same pendingTask. The load
                // reports through a kind-5 adapter for that identity.
                if (identityManager.resolveResult(pendingTask, result, callback2)) {
                    TrainingIdentity trainingIdentity = (TrainingIdentity) result.value;
                    PageLoader pageLoader = identityManager.loader;
                    String str = trainingIdentity.id;
                    TaskAdapter taskAdapter = new TaskAdapter(identityManager, trainingIdentity, callback2, 5);
                    pendingTask.attach(PageLoader.load(pageLoader.repository.queryCount(str), new AudioOffloadHelper(identityManager, pendingTask, taskAdapter, callback2, 9, false), false));
                }
                break;
            case 3:
                IdentityManager identityManager2 = (IdentityManager) obj3;
                PendingTask pendingTask2 = (PendingTask) obj2;
                ListCallback listCallback = (ListCallback) obj;
                // Same as kind 2, but loads the identity's list, wraps the handler in a
                // CompositeAdapter and reports through a kind-4 adapter.
                if (identityManager2.resolveResult(pendingTask2, result, listCallback)) {
                    TrainingIdentity trainingIdentity2 = (TrainingIdentity) result.value;
                    PageLoader pageLoader2 = identityManager2.loader;
                    String str2 = trainingIdentity2.id;
                    TaskAdapter taskAdapter2 = new TaskAdapter(identityManager2, trainingIdentity2, listCallback, 4);
                    pendingTask2.attach(PageLoader.load(pageLoader2.repository.queryList(str2), new CompositeAdapter(new AudioOffloadHelper(identityManager2, pendingTask2, taskAdapter2, listCallback, 9, false)), false));
                }
                break;
            default:
                TypeCheckCallback typeCheckCallback = (TypeCheckCallback) obj3;
                String str3 = (String) obj2;
                String str4 = (String) obj;
                // A success with a null value is treated as failure. Code 0 is reported as 1 and
                // any other code is kept, e.g. a failure with code 3 stays 3.
                if (result.isSuccess() && result.value != null) {
                    typeCheckCallback.onResult(Result.success(new CheckResult(str3, str4, (List) result.value)));
                } else {
                    typeCheckCallback.onResult(Result.failure(result.code == 0 ? 1 : result.code, (Throwable) result.detail));
                }
                break;
        }
    }
}

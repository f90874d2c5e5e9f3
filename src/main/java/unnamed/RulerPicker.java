/*
 * Serves two unrelated callbacks from one class; which one applies depends on the constructor
 * used. With the questionnaire constructor, onPageSelected records the chosen ruler position and
 * pushes the value at that position to the activity's view model as weight or height. It then
 * announces the formatted value on the ruler for accessibility. The four-argument constructor sets
 * kind to 1, and onResult turns a resolved identity into a subscribe request. The four generic
 * fields hold different types in each mode, and each method casts them to what its own constructor
 * stored.
 */
package unnamed;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

import java.io.Serializable;
import java.util.ArrayList;

public final class RulerPicker
        implements RequestCallback, OnSelectedItemChangeListener2, OnSelectedItemChangeListener {

    /**
     * Selects the branch in onPageSelected: 2 means height and any other value means weight. The
     * second constructor always sets 1.
     */
    public final int kind;
    public final Object context;
    public final Object values;
    public final Object point;
    public final Serializable valueList;

    public RulerPicker(QuestionnaireFragment questionnaireFragment, int[] iArr,
            ArrayList arrayList, BindingRoot viewDataBinding2, int i) {
        this.kind = i;
        this.context = questionnaireFragment;
        this.values = iArr;
        this.valueList = arrayList;
        this.point = viewDataBinding2;
    }

    @Override
    public void onPageSelected(int pos) {
        int i = this.kind;
        final Object point = this.point;
        Serializable valueList = this.valueList;
        final Object values = this.values;
        final QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment)this.context;
        final int[] array = (int[])values;
        final ArrayList list = (ArrayList)valueList;
        switch (i) {
            default: {
                final WeightHolder weightHolder = (WeightHolder)point;
                // Stores the selected position in slot 0 of the caller's array, so the caller sees
                // the latest choice.
                array[0] = pos;
                final ManQuestionnaireActivity activity = questionnaireFragment.activity;
                // With no activity attached, the view model update is skipped but the announcement
                // still runs.
                if (activity != null) {
                    int intValue = (Integer) list.get(pos);
                    activity.viewModel.setWeight(intValue);
                }
                final HorizontalRulerView2 ruler = weightHolder.ruler;
                // The list holds Integers indexed by ruler position, and the value at the selected
                // position fills the localized text that is spoken.
                final String string = questionnaireFragment.getString(R.string.questionnaire_weight_value, list.get(pos));
                final AnimSpec default_SPEC = ProgressHelper.DEFAULT_SPEC;
                ViewAccessibility.announce(ruler, string);
                break;
            }
            case 2: {
                final HeightHolder heightHolder = (HeightHolder)point;
                array[0] = pos;
                final ManQuestionnaireActivity activity2 = questionnaireFragment.activity;
                if (activity2 != null) {
                    int intValue = (Integer) list.get(pos);
                    activity2.viewModel.setHeight(intValue);
                }
                final VerticalRulerView2 ruler2 = heightHolder.ruler;
                final String string2 = questionnaireFragment.getString(R.string.questionnaire_height_value, list.get(pos));
                final AnimSpec default_SPEC2 = ProgressHelper.DEFAULT_SPEC;
                ViewAccessibility.announce(ruler2, string2);
                break;
            }
        }
    }

    @Override
    public void onResult(Result result) {

        final IdentityManager identityManager = (IdentityManager)this.context;
        final PendingTask task = (PendingTask)this.values;
        final TaskAdapter adapter = (TaskAdapter)this.point;
        final String sqlQuery = (String)this.valueList;
        // Stops when resolveResult returns false.
        if (!identityManager.resolveResult(task, result, adapter)) {
            return;
        }
        // A result that passes must carry a TrainingIdentity. Its id and the stored query string
        // go to the api's subscribe call. The outcome flows through the new identity adapter and
        // the helper before it is loaded into the pending task.
        final TrainingIdentity identity = (TrainingIdentity)result.value;
        final PageLoader loader = identityManager.loader;
        final String id = identity.id;
        final TaskAdapter identityAdapter = new TaskAdapter(identityManager, identity, adapter, 1);
        final AudioOffloadHelper helper = new AudioOffloadHelper(identityManager, task, identityAdapter, adapter, 9, false);
        task.load(PageLoader.subscribe(loader.api.subscribe(id, sqlQuery), new CompositeAdapter(helper), false));
    }

    /**
     * Fixes kind at 1 and keeps the query string in valueList, which onResult reads back.
     */
    public RulerPicker(IdentityManager identityManager, PendingTask task, TaskAdapter adapter, String valueList) {
        this.kind = 1;
        this.context = identityManager;
        this.values = task;
        this.point = adapter;
        this.valueList = valueList;
    }
}

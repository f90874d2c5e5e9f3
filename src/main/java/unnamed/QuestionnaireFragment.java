/*
 * Builds one page of the man questionnaire from the page index in its arguments, reads the answers
 * already given from ManQuestionnaireActivity's view model and writes new ones back to it. The
 * activity is held only between onAttach and onDetach. onCreateView picks the layout, and
 * onViewCreated wires the page's controls to the current QuestionnaireState, so returning to a
 * page shows what was chosen before.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;
import com.zenlano.kegel.widget.wheelview.AgePickerView;

import java.util.ArrayList;

/**
 * One page of the man questionnaire (layout_questionnaire_man_0 to _7). Page 0 is answered by
 * one of its four options, page 1 sets the age, page 2 the height and page 3 the weight; pages 4
 * to 7 are yes / no questions answered with the screen's buttons.
 */
public class QuestionnaireFragment extends Fragment implements View.OnClickListener {
    public static final String KEY_PAGE = "questionnaire.man.page";
    /**
     * Indexed by page, so pages run 0 to 7; any other page value fails in onCreateView with an
     * index error.
     */
    public static final int[] LAYOUTS = {
            R.layout.layout_questionnaire_man_0, R.layout.layout_questionnaire_man_1,
            R.layout.layout_questionnaire_man_2, R.layout.layout_questionnaire_man_3,
            R.layout.layout_questionnaire_man_4, R.layout.layout_questionnaire_man_5,
            R.layout.layout_questionnaire_man_6, R.layout.layout_questionnaire_man_7};

    /**
     * Set in onAttach and nulled in onDetach; the cast in onAttach means the host must be a
     * ManQuestionnaireActivity, or attaching throws ClassCastException.
     */
    public ManQuestionnaireActivity activity;
    public int page;

    /**
     * The page goes into the arguments bundle rather than a field, so it survives the framework
     * recreating the fragment.
     */
    public static QuestionnaireFragment newInstance(int page) {
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (ManQuestionnaireActivity) context;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = requireArguments().getInt(KEY_PAGE);
        return inflater.inflate(LAYOUTS[page], container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAccessibility.setHeading(view.findViewById(R.id.tv_question), true);
        QuestionnaireState state = activity.viewModel.currentState();
        switch (page) {
            case 0: {
                int[] options = {R.id.tv_option_0, R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3};
                for (int id : options) {
                    View option = view.findViewById(id);
                    option.setOnClickListener(this);
                    // An option is selected when its index equals the stored answer of page 0;
                    // with no answer, getAnswer gives -1, which matches no option.
                    ProgressHelper.setOptionState(requireContext(), option, state.getAnswer(0) == indexOf(options, id));
                }
                return;
            }
            case 1: {
                AgePickerView agePicker = view.findViewById(R.id.age_picker);
                ArrayList<String> ages = new ArrayList<>();
                // Ages 18 to 70 inclusive (53 entries), held as text because setData takes
                // strings; the chosen text is parsed back to an int in the listener.
                for (int age = 18; age <= 70; age++) {
                    ages.add(String.valueOf(age));
                }
                agePicker.setData(ages);
                agePicker.setSelected(String.valueOf(state.age));
                agePicker.setOnSelectListener(item -> {
                    // Skips the update when the fragment has been detached and activity is null.
                    if (activity != null) {
                        activity.viewModel.setAge(Integer.parseInt(item));
                    }
                });
                return;
            }
            case 2: {
                VerticalRulerView2 ruler = view.findViewById(R.id.ruler_view);
                ArrayList<Integer> heights = new ArrayList<>();
                for (int height = 100; height <= 220; height++) {
                    heights.add(height);
                }
                // Ruler index of the stored height, so a height of 175 gives index 75. The
                // one-element array goes to RulerPicker with the list, so both refer to the same
                // selected index.
                int[] selected = {state.height - 100};
                ruler.setItems(heights);
                ruler.setSelectedItem(selected[0]);
                ruler.setOnSelectedItemChangeListener(new RulerPicker(this, selected, heights, new HeightHolder(view, ruler), 2));
                return;
            }
            case 3: {
                HorizontalRulerView2 ruler = view.findViewById(R.id.ruler_view);
                ArrayList<Integer> weights = new ArrayList<>();
                for (int weight = 35; weight <= 150; weight++) {
                    weights.add(weight);
                }
                // Same mapping for weight, which starts at 35: a stored weight of 70 gives index
                // 35.
                int[] selected = {state.weight - 35};
                ruler.setItems(weights);
                ruler.setSelectedItem(selected[0]);
                ruler.setOnSelectedItemChangeListener(new RulerPicker(this, selected, weights, new WeightHolder(view, ruler), 3));
                return;
            }
            // Pages 4 to 7 get no wiring here.
            default:
                return;
        }
    }

    /**
     * An option of page 0 answers it with the option's index.
     */
    @Override
    public void onClick(View v) {
        // Same id order as in onViewCreated, so the answered index matches the highlight rule
        // there; only page 0's options get this listener.
        int[] options = {R.id.tv_option_0, R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3};
        activity.viewModel.answer(indexOf(options, v.getId()));
    }

    /**
     * Linear search that returns the position of id in ids, or -1 when it is absent.
     */
    public static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }
}

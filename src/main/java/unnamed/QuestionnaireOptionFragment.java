/*
 * Shows one single-choice question of the woman questionnaire, picked by a page code passed in the
 * fragment arguments. createBinding inflates the layout and fails if any required view is absent.
 * initViews then takes the host activity and the page (1001 by default), and initData builds an
 * OptionPageState for that page, fills up to four option rows and redraws any answer already held
 * in the activity's view model. A tap on an option restyles the rows, shows that option's hint and
 * hands the choice to the activity. A tap on Next records a step and, for the pages in the
 * 2006–3007 chain, moves the shared state to the follow-up page. initData reads activity and page,
 * so initViews must run first.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

public class QuestionnaireOptionFragment extends BaseBindingFragment<FragmentOptionBinding> implements View.OnClickListener {
    /**
     * Set in initViews and cleared in onDestroyView; initData and onClick dereference it, so they
     * rely on the view still being alive.
     */
    public WomanQuestionnaireActivity activity;
    /**
     * Page code that selects which question initData builds; 1001 stays in place when no argument
     * overrides it.
     */
    public int page = 1001;

    /**
     * Built by initData; updateHint and the option loop read its options, hints and iconRes. It
     * stays unset when the page code is unknown.
     */
    public OptionPageState question;
    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false the returned view is the layout's own root, which the binding
        // later casts to NestedScrollView.
        View root = inflater.inflate(R.layout.fragment_option, container, false);
        // id always holds the view looked up last, so after a break it names the view that was
        // missing in the failure message.
        int id = R.id.cl_hint;
        // Stops at the first view that is missing from the inflated layout.
        missing: {
            LinearLayout clHint = (LinearLayout) ViewFinder.findChildViewById(R.id.cl_hint, root);
            if (clHint == null) break missing;
            id = R.id.iv_symbol;
            ImageView ivSymbol = (ImageView) ViewFinder.findChildViewById(R.id.iv_symbol, root);
            if (ivSymbol == null) break missing;
            id = R.id.ll_option_0;
            LinearLayout llOption0 = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_option_0, root);
            if (llOption0 == null) break missing;
            id = R.id.tv_advise;
            TextView tvAdvise = (TextView) ViewFinder.findChildViewById(R.id.tv_advise, root);
            if (tvAdvise == null) break missing;
            id = R.id.tv_hint;
            TextView tvHint = (TextView) ViewFinder.findChildViewById(R.id.tv_hint, root);
            if (tvHint == null) break missing;
            id = R.id.tv_next;
            AppCompatTextView tvNext = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_next, root);
            if (tvNext == null) break missing;
            id = R.id.tv_option_0;
            TextView tvOption0 = (TextView) ViewFinder.findChildViewById(R.id.tv_option_0, root);
            if (tvOption0 == null) break missing;
            id = R.id.tv_option_1;
            AppCompatTextView tvOption1 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_option_1, root);
            if (tvOption1 == null) break missing;
            id = R.id.tv_option_2;
            AppCompatTextView tvOption2 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_option_2, root);
            if (tvOption2 == null) break missing;
            id = R.id.tv_option_3;
            AppCompatTextView tvOption3 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_option_3, root);
            if (tvOption3 == null) break missing;
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, root);
            if (tvTitle == null) break missing;
            // Reached only when every lookup succeeded; the root cast requires the layout's top
            // element to be a NestedScrollView.
            return new FragmentOptionBinding((NestedScrollView) root, clHint, ivSymbol, llOption0,
                    tvAdvise, tvHint, tvNext, tvOption0, tvOption1, tvOption2, tvOption3, tvTitle);
        }
        // Example: if tv_hint is absent, id was set to R.id.tv_hint just before the break, so the
        // message names that resource.
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // requireActivity throws when the fragment is not attached, and the cast requires the host
        // to be a WomanQuestionnaireActivity.
        activity = (WomanQuestionnaireActivity) requireActivity();
        BaseBundle args = getArguments();
        if (args != null) {
            // A missing bundle and a missing key both leave page at 1001.
            page = args.getInt("questionnaire.page", 1001);
        }
    }

    @Override
    public final void initData() {
        // Each case builds the question for one page code. The direct OptionPageState calls supply
        // an icon and a hint array aligned index by index with the options, where 0 means that
        // option has no hint.
        switch (page) {
            case 1001:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_scene_title,
                    R.string.questionnaire_woman_scene_recovery, R.string.questionnaire_woman_scene_tight, R.string.questionnaire_woman_scene_shaping, R.string.questionnaire_woman_scene_health
                );
                break;
            case 3001:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_frequency_title,
                    R.string.questionnaire_woman_frequency_rarely, R.string.questionnaire_woman_frequency_1_3, R.string.questionnaire_woman_frequency_4_6, R.string.questionnaire_woman_frequency_daily
                );
                break;
            case 1002:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_mother_title,
                    R.string.questionnaire_yes, R.string.questionnaire_no
                );
                break;
            case 2004:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_childbirth_title,
                    R.string.questionnaire_woman_childbirth_natural, R.string.questionnaire_woman_childbirth_cesarean
                );
                break;
            case 2005:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_children_title,
                    R.string.questionnaire_woman_children_first, R.string.questionnaire_woman_children_more
                );
                break;
            case 3002:
                question = OptionPageFactory.createWithHint(page, 
                    R.string.questionnaire_woman_lochia_title,
                    R.string.questionnaire_woman_lochia_hint,
                    R.string.questionnaire_yes, R.string.questionnaire_no
                );
                break;
            case 2006:
                // Each of the four options has its own hint, so updateHint shows a different
                // message for each choice.
                question = new OptionPageState(
                    R.string.questionnaire_woman_birth_days_title, 0, 0,
                    new int[]{R.string.questionnaire_woman_birth_days_lying_in, R.string.questionnaire_woman_birth_days_golden, R.string.questionnaire_woman_birth_days_ideal, R.string.questionnaire_woman_birth_days_effective},
                    R.drawable.icon_exclamation,
                    new int[]{R.string.questionnaire_woman_birth_hint_lying_in, R.string.questionnaire_woman_birth_hint_golden, R.string.questionnaire_woman_birth_hint_ideal, R.string.questionnaire_woman_birth_hint_effective}
                );
                break;
            case 3003:
                question = OptionPageFactory.createWithHint(page, 
                    R.string.questionnaire_woman_constipation_title,
                    R.string.questionnaire_woman_constipation_hint,
                    R.string.questionnaire_yes, R.string.questionnaire_no
                );
                break;
            case 3004:
                // Example: choosing option 2 (never) reads hints[2] = 0, so updateHint hides the
                // hint panel, while options 0 and 1 share one hint.
                question = new OptionPageState(
                    R.string.questionnaire_woman_urinary_title, 0, 0,
                    new int[]{R.string.questionnaire_woman_option_often, R.string.questionnaire_woman_option_sometimes, R.string.questionnaire_woman_option_never},
                    R.drawable.icon_exclamation,
                    new int[]{R.string.questionnaire_woman_urinary_hint, R.string.questionnaire_woman_urinary_hint, 0}
                );
                break;
            case 3005:
                // Here only the middle option (no) carries 0, so yes and unknown both show the
                // rectus hint.
                question = new OptionPageState(
                    R.string.questionnaire_woman_rectus_title, 0, 0,
                    new int[]{R.string.questionnaire_yes, R.string.questionnaire_no, R.string.questionnaire_woman_option_unknown},
                    R.drawable.icon_exclamation,
                    new int[]{R.string.questionnaire_woman_rectus_hint, 0, R.string.questionnaire_woman_rectus_hint}
                );
                break;
            case 4004:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_duration_title,
                    R.string.questionnaire_woman_duration_0_15, R.string.questionnaire_woman_duration_15_30, R.string.questionnaire_woman_duration_30_60, R.string.questionnaire_woman_duration_over_60
                );
                break;
            case 4001:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_condition_title,
                    R.string.questionnaire_woman_condition_stiff, R.string.questionnaire_woman_condition_pressure, R.string.questionnaire_woman_condition_immunity
                );
                break;
            case 4002:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_life_title,
                    R.string.questionnaire_woman_life_home, R.string.questionnaire_woman_life_work, R.string.questionnaire_woman_life_leave, R.string.questionnaire_woman_life_freelance
                );
                break;
            case 4003:
                question = OptionPageFactory.create(page, 
                    R.string.questionnaire_woman_return_title,
                    R.string.questionnaire_woman_return_one_month, R.string.questionnaire_woman_return_three_months, R.string.questionnaire_woman_return_six_months, R.string.questionnaire_woman_return_later
                );
                break;
            case 3007:
                // Both answers show the same recovery hint, and this page uses the hand-heart icon
                // instead of the exclamation one.
                question = new OptionPageState(
                    R.string.questionnaire_woman_recovery_title, 0, 0,
                    new int[]{R.string.questionnaire_yes, R.string.questionnaire_no},
                    R.drawable.icon_hand_heart,
                    new int[]{R.string.questionnaire_woman_recovery_hint, R.string.questionnaire_woman_recovery_hint}
                );
                break;
            default:
                // Unknown page codes return here before any view is filled, so question is not
                // assigned.
                Failures.illegalState("Not a woman option page: " + page);
                return;
        }

        binding.tvTitle.setText(question.title);

        // options holds the text views and containers the rows that carry background and state.
        // Slot 0 differs because its row is llOption0, which holds tvOption0, while rows 1 to 3
        // are the text views themselves.
        TextView[] options = new TextView[] {binding.tvOption0, binding.tvOption1, binding.tvOption2, binding.tvOption3};
        View[] containers = new View[] {binding.llOption0, binding.tvOption1, binding.tvOption2, binding.tvOption3};
        // The loop works on a copy of the option ids, so it never touches the array held by
        // question.
        int[] texts = question.options.clone();
        // Rows beyond the option count are hidden. Example: a yes/no page shows rows 0 and 1, and
        // rows 2 and 3 become GONE.
        for (int i = 0; i < 4; i++) {
            boolean visible = i < texts.length;
            containers[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) continue;

            options[i].setText(texts[i]);
            String desc = getString(texts[i]);
            // Only the first option of page 1001 gets the extra advice folded into its
            // description; this is also the only page where tvAdvise is visible.
            if (page == 1001 && i == 0) {
                desc = getString(R.string.questionnaire_option_description, desc, getString(R.string.questionnaire_woman_scene_recovery_advice));
            }
            ProgressHelper.setDescription(containers[i], desc);
            // Every visible row starts unselected; a stored answer is applied after the loop.
            ProgressHelper.setOptionState(requireContext(), containers[i], false);
        }

        binding.tvAdvise.setVisibility(page == 1001 ? View.VISIBLE : View.GONE);

        // Pages without an icon keep the image the layout defines.
        if (question.iconRes != 0) {
            binding.ivSymbol.setImageResource(question.iconRes);
        }

        // One listener serves all four rows and Next; onClick tells them apart by view id.
        binding.llOption0.setOnClickListener(this);
        binding.tvOption1.setOnClickListener(this);
        binding.tvOption2.setOnClickListener(this);
        binding.tvOption3.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        ViewAccessibility.setHeading(binding.tvTitle, true);
        ProgressHelper.animateView(binding.tvNext);

        // -1 means unanswered. Any other value is redrawn, so a stored answer shows again whenever
        // the view is rebuilt.
        int selected = activity.questionnaireViewModel.getState().getAnswer(page);
        if (selected != -1) {
            selectOption(selected);
            updateHint(selected);
        }
    }

    /**
     * Builds a new drawable on every call: 12dp corners filled with _00C3A8.
     */
    public final GradientDrawable getSelectedBackground() {
        return DrawableFactory.createSolid(ViewFinder.dpToPx(MyApplication.instance, 12.0F), getResources().getColor(R.color._00C3A8));
    }

    /**
     * Builds a new drawable on every call: 12dp corners, a white fill and a 1dp _F1F1F1 stroke.
     */
    public final GradientDrawable getUnselectedBackground() {
        return DrawableFactory.createStroked(ViewFinder.dpToPx(MyApplication.instance, 12.0F), getResources().getColor(R.color._FFFFFF), ViewFinder.dpToPx(MyApplication.instance, 1.0F), getResources().getColor(R.color._F1F1F1));
    }

    /**
     * Next reads and advances the shared state; any other registered view counts as an option tap.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            CountdownController viewModel = activity.questionnaireViewModel;
            QuestionnaireState state = viewModel.getState();
            long now = SystemClock.elapsedRealtime();
            // recordStep runs before the answer check, so a step is recorded even when the current
            // page is unanswered.
            QuestionnaireNavigator.recordStep(state, 2);
            // The page comes from the shared state rather than from page, so Next follows whatever
            // page the state currently holds.
            int current = state.getCurrentPage();
            // Only an answered page moves on to its follow-up page.
            if (state.getAnswer(current) != -1) {
                QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(state);
                switch (current) {
                    case 2006:
                        // Branches on the 2006 answer: option 0 leads to 3002 and any other option
                        // to 3003, so answering 1 skips 3002.
                        state = QuestionnaireNavigator.moveTo(builder, state.getAnswer(current) == 0 ? 3002 : 3003, 2, now);
                        break;
                    case 3002:
                        state = QuestionnaireNavigator.moveTo(builder, 3003, 1, now);
                        break;
                    case 3003:
                        state = QuestionnaireNavigator.moveTo(builder, 3004, 1, now);
                        break;
                    case 3004:
                        state = QuestionnaireNavigator.moveTo(builder, 3005, 1, now);
                        break;
                    case 3005:
                        state = QuestionnaireNavigator.moveTo(builder, 3007, 3, now);
                        break;
                    case 3007:
                        state = QuestionnaireNavigator.moveTo(builder, 4002, 5, now);
                        break;
                    // Other pages keep the state as read, apart from the recorded step.
                    default:
                        break;
                }
            }
            // Writes back either the moved state or the original one, so the step recorded above
            // is kept in both cases.
            viewModel.setState(state);
            return;
        }

        // Any view other than the first three rows counts as option 3; among the registered
        // listeners that covers only tvOption3.
        int selected = 3;
        if (v.getId() == R.id.ll_option_0) {
            selected = 0;
        } else if (v.getId() == R.id.tv_option_1) {
            selected = 1;
        } else if (v.getId() == R.id.tv_option_2) {
            selected = 2;
        }

        selectOption(selected);
        updateHint(selected);
        // The rows are restyled and the hint updated before the activity receives the page and the
        // chosen index.
        activity.selectOption(page, selected);
    }

    @Override
    public final void onDestroyView() {
        // Drops the activity reference before the view goes away; initData and onClick would
        // dereference null after this.
        activity = null;

        super.onDestroyView();
    }

    public final void updateHint(int selected) {
        // Out-of-range indices fall back to 0. Example: selected 3 on a three-option page yields
        // 0, which hides the hint panel.
        int hintRes = selected >= 0 && selected < question.hints.length ? question.hints[selected] : 0;
        // Next's visibility depends on whether the question has an icon, not on which option was
        // chosen.
        binding.tvNext.setVisibility(question.iconRes != 0 ? View.VISIBLE : View.GONE);
        binding.clHint.setVisibility(hintRes != 0 ? View.VISIBLE : View.GONE);
        if (hintRes != 0) {
            binding.tvHint.setText(hintRes);
        }
    }

    public final void selectOption(int selected) {
        // Each call makes new drawables for all four rows. Exactly one row gets the selected look,
        // or none if selected is outside 0 to 3.
        binding.llOption0.setBackground(selected == 0 ? getSelectedBackground() : getUnselectedBackground());
        binding.tvOption1.setBackground(selected == 1 ? getSelectedBackground() : getUnselectedBackground());
        binding.tvOption2.setBackground(selected == 2 ? getSelectedBackground() : getUnselectedBackground());
        binding.tvOption3.setBackground(selected == 3 ? getSelectedBackground() : getUnselectedBackground());
        setOptionTextColor(binding.tvOption0, selected == 0);
        // tvAdvise takes option 0's text color, so it is highlighted together with that row.
        setOptionTextColor(binding.tvAdvise, selected == 0);
        setOptionTextColor(binding.tvOption1, selected == 1);
        setOptionTextColor(binding.tvOption2, selected == 2);
        setOptionTextColor(binding.tvOption3, selected == 3);

        View[] containers = new View[] {binding.llOption0, binding.tvOption1, binding.tvOption2, binding.tvOption3};
        // Updates all four rows, including the hidden ones, so only the chosen row is marked as
        // selected.
        for (int i = 0; i < 4; i++) {
            ProgressHelper.setOptionState(requireContext(), containers[i], i == selected);
        }
    }

    public final void setOptionTextColor(TextView textView, boolean selected) {
        // White text on the selected fill, and _333333 text otherwise.
        textView.setTextColor(getResources().getColor(selected ? R.color._FFFFFF : R.color._333333));
    }
}

/*
 * Shows the end-of-training screen: the level title, subtitle and completed count, three progress
 * icons, and a feedback prompt that gives way to an encouragement panel once a feeling is picked.
 * onCreate reads the stored gender and any saved feeling, sets the matching theme and only then
 * calls super.onCreate. initViews wraps the intent's TrainingCompletionArgs and that feeling in an
 * ArrayHeap kept in completionArgs, and initData fills the views from it. Continue and complete
 * return an action key and close the screen, while the feeling buttons replace completionArgs and
 * swap the panels; onSaveInstanceState and onCreate carry the feeling across recreation.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;
import com.tencent.mmkv.MMKV;

import unnamed.ActionParser;
import unnamed.ActivityCompleteBinding;
import unnamed.AnimSpec;
import unnamed.ArrayHeap;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ErrorReporter;
import unnamed.MapUtils;
import unnamed.TrainingCompletionArgs;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;

public class CompleteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A single AnimSpec instance is shared by all five buttons that initData animates, across
     * every instance of this activity.
     */
    public static final AnimSpec FADE_TRANSITION = new AnimSpec(1);
    /**
     * Obtained while the activity object is constructed, before onCreate runs, so MMKV must
     * already be initialized by that point.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Stays null when the launch intent has no valid completion args, and initData and
     * selectFeeling both return early in that case. The code reads size as the chosen feeling,
     * with 0 meaning none yet, and reads data as the TrainingCompletionArgs.
     */
    public ArrayHeap completionArgs;
    /**
     * Holds the feeling restored in onCreate. Its only use is to seed the ArrayHeap built in
     * initViews; later selections do not update it.
     */
    public int feeling;
    /**
     * decodeInt yields 0 when CACHE_SEX was never stored, so the female theme and icons are the
     * default, and only 1 selects the male ones.
     */
    public int gender; // 0 女 1 男

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_complete, null, false);
        // Uses the same check-then-bind chain as the other screens: id tracks the view being
        // looked up, and completion_arc, completion_content, feedback_options,
        // feedback_result_icon, layout_2, text_3 and tv_hint are only checked for presence.
        int id = R.id.completion_arc;
        if ((ImageView) ViewFinder.findChildViewById(R.id.completion_arc, view) != null) {
            id = R.id.completion_content;
            if ((AdaptiveContentFrameLayout) ViewFinder.findChildViewById(R.id.completion_content, view) != null) {
                id = R.id.completion_progress_group;
                LinearLayout completionProgressGroup = (LinearLayout) ViewFinder.findChildViewById(R.id.completion_progress_group, view);
                if (completionProgressGroup != null) {
                    // The root must be a NestedScrollView, because it is cast here and later
                    // passed to the binding as its root.
                    NestedScrollView rootView = (NestedScrollView) view;
                    id = R.id.completion_summary;
                    LinearLayout completionSummary = (LinearLayout) ViewFinder.findChildViewById(R.id.completion_summary, view);
                    if (completionSummary != null) {
                        id = R.id.feedback_options;
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.feedback_options, view) != null) {
                            id = R.id.feedback_result_icon;
                            if ((ImageView) ViewFinder.findChildViewById(R.id.feedback_result_icon, view) != null) {
                                id = R.id.iv_back;
                                AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, view);
                                if (ivBack != null) {
                                    id = R.id.iv_progress_1;
                                    ImageView ivProgress1 = (ImageView) ViewFinder.findChildViewById(R.id.iv_progress_1, view);
                                    if (ivProgress1 != null) {
                                        id = R.id.iv_progress_2;
                                        ImageView ivProgress2 = (ImageView) ViewFinder.findChildViewById(R.id.iv_progress_2, view);
                                        if (ivProgress2 != null) {
                                            id = R.id.iv_progress_3;
                                            ImageView ivProgress3 = (ImageView) ViewFinder.findChildViewById(R.id.iv_progress_3, view);
                                            if (ivProgress3 != null) {
                                                id = R.id.layout_2;
                                                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_2, view) != null) {
                                                    id = R.id.layout_gs;
                                                    ConstraintLayout layoutGs = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_gs,
                                                            view);
                                                    if (layoutGs != null) {
                                                        id = R.id.layout_jy;
                                                        ConstraintLayout layoutJy = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_jy,
                                                                view);
                                                        if (layoutJy != null) {
                                                            id = R.id.text_1;
                                                            TextView text1 = (TextView) ViewFinder.findChildViewById(R.id.text_1, view);
                                                            if (text1 != null) {
                                                                id = R.id.text_2;
                                                                TextView text2 = (TextView) ViewFinder.findChildViewById(R.id.text_2, view);
                                                                if (text2 != null) {
                                                                    id = R.id.text_3;
                                                                    if ((TextView) ViewFinder.findChildViewById(R.id.text_3, view) != null) {
                                                                        id = R.id.tv_complete;
                                                                        AppCompatTextView tvComplete = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_complete,
                                                                                view);
                                                                        if (tvComplete != null) {
                                                                            id = R.id.tv_continue;
                                                                            AppCompatTextView tvContinue = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_continue,
                                                                                    view);
                                                                            if (tvContinue != null) {
                                                                                id = R.id.tv_count;
                                                                                TextView tvCount = (TextView) ViewFinder.findChildViewById(R.id.tv_count,
                                                                                        view);
                                                                                if (tvCount != null) {
                                                                                    id = R.id.tv_hard;
                                                                                    AppCompatTextView tvHard = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_hard,
                                                                                            view);
                                                                                    if (tvHard != null) {
                                                                                        id = R.id.tv_hint;
                                                                                        if ((TextView) ViewFinder.findChildViewById(R.id.tv_hint, view) != null) {
                                                                                            id = R.id.tv_level_title;
                                                                                            TextView tvLevelTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_level_title,
                                                                                                    view);
                                                                                            if (tvLevelTitle != null) {
                                                                                                id = R.id.tv_not_bad;
                                                                                                AppCompatTextView tvNotBad = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_not_bad,
                                                                                                        view);
                                                                                                if (tvNotBad != null) {
                                                                                                id = R.id.tv_relaxed;
                                                                                                AppCompatTextView tvRelaxed = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_relaxed,
                                                                                                        view);
                                                                                                if (tvRelaxed != null) {
                                                                                                id = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title,
                                                                                                        view);
                                                                                                if (tvTitle != null) {
                                                                                                return new ActivityCompleteBinding(rootView, completionProgressGroup,
                                                                                                        completionSummary, ivBack, ivProgress1, ivProgress2,
                                                                                                        ivProgress3, layoutGs, layoutJy, text1, text2,
                                                                                                        tvComplete, tvContinue, tvCount, tvHard, tvLevelTitle,
                                                                                                        tvNotBad, tvRelaxed, tvTitle);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id still names that view, and null is returned in
        // place of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // gender is read before the theme is chosen below, and initData relies on it for the
        // progress icons.
        gender = mmkv.decodeInt("CACHE_SEX");
        // With no saved state, or when no key matches, the feeling stays 0, and the feedback
        // options are then shown.
        int savedFeeling = 0;
        if (savedInstanceState != null) {
            String savedKey = savedInstanceState.getString("training.completion.feeling");
            // Reverses onSaveInstanceState. Each j from ActionParser.enumValues(3) is turned into
            // a key with MapUtils.toFeelingKey and compared to the saved string, and the first
            // match wins. A missing key gives a null savedKey, which equals never matches.
            for (int j : ActionParser.enumValues(3)) {
                if (MapUtils.toFeelingKey(j).equals(savedKey)) {
                    savedFeeling = j;
                    break;
                }
            }
        }
        feeling = savedFeeling;

        // Any gender other than 1, including the default 0, gets the female theme.
        int theme = R.style.SampleTheme_Female; // 女
        if (gender == 1){
            theme = R.style.SampleTheme_Male; // 男
        }
        // Android expects setTheme to be called before any views are instantiated, which is why it
        // comes before super.onCreate here.
        setTheme(theme);

        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // A key is written only for a nonzero size. With no selection, or when the args were never
        // loaded, nothing is saved and onCreate restores 0.
        super.onSaveInstanceState(bundle);
        if (completionArgs != null) {
            int i = completionArgs.size;
            if (i != 0) {
                bundle.putString("training.completion.feeling", MapUtils.toFeelingKey(i));
            }
        }
    }

    @Override
    public final void initViews() {
        TrainingCompletionArgs trainingCompletionArgs;

        Intent intent = getIntent();
        // On API 34 and later the extra is read through the typed getSerializableExtra. Older releases use the
        // untyped getSerializableExtra and drop anything that is not a TrainingCompletionArgs.
        if (Build.VERSION.SDK_INT >= 34) {
            trainingCompletionArgs = intent.getSerializableExtra("com.zenlano.kegel.extra.TRAINING_COMPLETION_ARGS", TrainingCompletionArgs.class);
        } else {
            Object serializableExtra = intent.getSerializableExtra("com.zenlano.kegel.extra.TRAINING_COMPLETION_ARGS");
            trainingCompletionArgs = (TrainingCompletionArgs) (TrainingCompletionArgs.class.isInstance(serializableExtra) ? serializableExtra : null);
        }
        // A missing or wrongly typed extra closes the screen and leaves completionArgs null, which
        // initData and selectFeeling check before using it.
        if (trainingCompletionArgs == null) {
            finish();
        } else {

            // The restored feeling is passed as the first argument along with the args. initData
            // and updateFeedbackVisibility then read the result back through size and data.
            completionArgs = new ArrayHeap(feeling, 8, trainingCompletionArgs);
        }
    }

    @Override
    public final void initData() {
        // Without args there is nothing to display, so the views keep their layout defaults.
        if (completionArgs == null) {
            return;
        }
        ViewAccessibility.setAccessibilityHeading(((ActivityCompleteBinding) binding).text1, true);
        ViewAccessibility.setAccessibilityHeading(((ActivityCompleteBinding) binding).text2, true);
        ViewAccessibility.setTouchable(((ActivityCompleteBinding) binding).completionSummary, true);
        ViewAccessibility.setTouchable(((ActivityCompleteBinding) binding).completionProgressGroup, true);
        // layoutJy also gets a fixed encouragement description and live region mode 1, which is
        // the polite mode in the View API, so accessibility services announce its changes without
        // interrupting.
        ViewAccessibility.setTouchable(((ActivityCompleteBinding) binding).layoutJy, true);
        ((ActivityCompleteBinding) binding).layoutJy.setContentDescription(getString(R.string.training_completion_encouragement));
        ((ActivityCompleteBinding) binding).layoutJy.setAccessibilityLiveRegion(1);
        // All five buttons share FADE_TRANSITION. This activity is the single click listener for
        // them and for the back button, and onClick tells them apart by view id.
        ViewAccessibility.attachAnimation(((ActivityCompleteBinding) binding).tvContinue, FADE_TRANSITION);
        ViewAccessibility.attachAnimation(((ActivityCompleteBinding) binding).tvComplete, FADE_TRANSITION);
        ViewAccessibility.attachAnimation(((ActivityCompleteBinding) binding).tvHard, FADE_TRANSITION);
        ViewAccessibility.attachAnimation(((ActivityCompleteBinding) binding).tvNotBad, FADE_TRANSITION);
        ViewAccessibility.attachAnimation(((ActivityCompleteBinding) binding).tvRelaxed, FADE_TRANSITION);
        ((ActivityCompleteBinding) binding).ivBack.setOnClickListener(this);
        ((ActivityCompleteBinding) binding).tvContinue.setOnClickListener(this);
        ((ActivityCompleteBinding) binding).tvComplete.setOnClickListener(this);
        ((ActivityCompleteBinding) binding).tvHard.setOnClickListener(this);
        ((ActivityCompleteBinding) binding).tvNotBad.setOnClickListener(this);
        ((ActivityCompleteBinding) binding).tvRelaxed.setOnClickListener(this);


        // data is the TrainingCompletionArgs from the intent, and the same object is carried into
        // every ArrayHeap that selectFeeling creates.
        TrainingCompletionArgs trainingCompletionArgs =  (TrainingCompletionArgs) completionArgs.data;

        String levelTitle = trainingCompletionArgs.title;
        ((ActivityCompleteBinding) binding).tvLevelTitle.setText(levelTitle);

        String subtitle = trainingCompletionArgs.subtitle;
        ((ActivityCompleteBinding) binding).tvTitle.setText(subtitle);

        // count is passed twice: once to choose the plural form under the current locale's rules,
        // and once as the number formatted into the text. The summary description below reuses
        // this string together with the title and subtitle.
        String countText = getResources().getQuantityString(R.plurals.training_completion_completed_count,  trainingCompletionArgs.count, trainingCompletionArgs.count);
        ((ActivityCompleteBinding) binding).tvCount.setText(countText);

        ((ActivityCompleteBinding) binding).completionSummary.setContentDescription(getString(R.string.training_completion_summary_accessibility, levelTitle, subtitle, countText));
        // 進度識別
        int contractionProgress = Math.min(3, ((TrainingCompletionArgs)completionArgs.data).count);
        // contractionProgress is count capped at 3. Slot n shows the filled icon when
        // contractionProgress is at least n, and the background icon otherwise. Example: count 2
        // fills slots 1 and 2 and leaves slot 3 empty. A count of 0 or less leaves all three
        // empty. When gender is 1, the _man drawables replace both icons. The progress description
        // reads as contractionProgress of 3.
        int filled = R.drawable.icon_progress;
        int empty = R.drawable.icon_progress_bg;
        int filledMan = R.drawable.icon_progress_man;
        int emptyMan = R.drawable.icon_progress_bg_man;
        ((ActivityCompleteBinding) binding).ivProgress1.setImageResource(contractionProgress >= 1 ? gender == 1 ? filledMan : filled : gender == 1 ? emptyMan : empty);
        ((ActivityCompleteBinding) binding).ivProgress2.setImageResource(contractionProgress >= 2 ? gender == 1 ? filledMan : filled : gender == 1 ? emptyMan : empty);
        ((ActivityCompleteBinding) binding).ivProgress3.setImageResource(contractionProgress >= 3 ? gender == 1 ? filledMan : filled : gender == 1 ? emptyMan : empty);
        ((ActivityCompleteBinding) binding).completionProgressGroup.setContentDescription(getString(R.string.training_completion_progress_accessibility,  contractionProgress, 3));
        // With a feeling of 0 this shows the feedback options; a restored or newly chosen feeling
        // shows the encouragement panel instead.
        updateFeedbackVisibility(completionArgs);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Back closes the screen without setResult, so the caller receives the default result,
            // RESULT_CANCELED, and no action extra.
            finish();
            return;
        }
        if (id == R.id.tv_continue) {
            // Continue and complete differ only in the action key, toActionKey(1) or
            // toActionKey(2). -1 is RESULT_OK, so the caller tells the two apart by reading the
            // key from the returned intent.
            Intent intent = new Intent();
            intent.putExtra("com.zenlano.kegel.extra.TRAINING_COMPLETION_ACTION", MapUtils.toActionKey(1));
            setResult(-1, intent);
            finish();
            return;
        }
        if (id == R.id.tv_complete) {
            Intent intent = new Intent();
            intent.putExtra("com.zenlano.kegel.extra.TRAINING_COMPLETION_ACTION", MapUtils.toActionKey(2));
            setResult(-1, intent);
            finish();
            return;
        }
        // The three feeling buttons map to 1, 2 and 3, which leaves 0 free to mean no choice.
        if (id == R.id.tv_hard) {
            selectFeeling(1);
            return;
        }
        if (id == R.id.tv_not_bad) {
            selectFeeling(2);
            return;
        }
        if (id == R.id.tv_relaxed) {
            selectFeeling(3);
        }
    }


    /**
     * Builds a fresh ArrayHeap around the same args instead of changing the current one, then
     * refreshes the panels. Tapping the same feeling twice rebuilds an equal state. It does
     * nothing when the args were never loaded.
     */
    public final void selectFeeling(int i) {
        if (completionArgs == null) {
            return;
        }
        completionArgs = new ArrayHeap(i, 8, (TrainingCompletionArgs) completionArgs.data);
        updateFeedbackVisibility(completionArgs);
    }

    public final void updateFeedbackVisibility(ArrayHeap feedbackState) {
        // The two panels are always in opposite states. Size 0 shows layoutGs and hides layoutJy,
        // and any nonzero size, for example 3, hides layoutGs and shows layoutJy.
        boolean showOptions = feedbackState.size == 0;
        ((ActivityCompleteBinding) binding).layoutGs.setVisibility(showOptions ? View.VISIBLE : View.GONE);
        ((ActivityCompleteBinding) binding).layoutJy.setVisibility(showOptions ? View.GONE : View.VISIBLE);
    }
}

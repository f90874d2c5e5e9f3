/*
 * Shows the preparation screen for one training day before it starts. onCreate resolves gender
 * from the intent or the MMKV cache and sets the matching theme ahead of super.onCreate.
 * createBinding inflates the layout and checks every required view, and initViews reads the
 * TrainingDay from the intent. initData then fills the texts, totals the core exercise time and
 * colours the views with a palette picked by gender. canStart reports whether a day is loaded and
 * ActionLocks.isAllowed accepts its phase, number, view-model state and member review status.
 */
package com.zenlano.kegel.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.tencent.mmkv.MMKV;


import unnamed.ActionLocks;
import unnamed.BindingRoot;
import unnamed.CallbackDispatcher;
import unnamed.DrawableFactory;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.ExerciseSet;
import unnamed.MemberStatus;
import unnamed.StartActivityContract;
import unnamed.TrainingDay;
import unnamed.TrainingPrefs;
import unnamed.TrainingPrepareBinding;
import unnamed.TrainingPrepareClickListener;
import unnamed.ViewAccessibility;
import unnamed.ViewBindingActivity;
import unnamed.ViewFinder;

public final class V130TrainingPrepareActivity extends ViewBindingActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the v130_training_day intent extra in initViews; it stays null if the extra is
     * absent, and then initData closes the screen and canStart returns false.
     */
    public TrainingDay trainingDay;
    /**
     * Normalised in onCreate to exactly 1 or 2; every palette and theme choice here tests only for
     * 1, so any other value gets the second palette.
     */
    public int gender;

    /**
     * Registered as a field initializer so registration happens during construction; AndroidX
     * requires registerForActivityResult to be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Object> resultLauncher = registerForActivityResult(
            new StartActivityContract(2),
            new CallbackDispatcher(11, this));

    // Binds the layout's views; reports the first required view that is missing
    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_v130_training_prepare, null, false);
        int id;
        // Each lookup stores its ID in id before the null check, so a break leaves id naming the
        // missing view for the message after the block. For example, if start is absent, every
        // earlier view passes, id holds R.id.start, and the block exits before tasks_heading is
        // looked up.
        missingView:
        {
            id = R.id.auxiliary_card;
            LinearLayout auxiliaryCard = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (auxiliaryCard == null) {
                break missingView;
            }
            id = R.id.auxiliary_duration;
            TextView auxiliaryDuration = (TextView) ViewFinder.findChildViewById(id, view);
            if (auxiliaryDuration == null) {
                break missingView;
            }
            id = R.id.auxiliary_icon;
            ImageView auxiliaryIcon = (ImageView) ViewFinder.findChildViewById(id, view);
            if (auxiliaryIcon == null) {
                break missingView;
            }
            id = R.id.auxiliary_number;
            TextView auxiliaryNumber = (TextView) ViewFinder.findChildViewById(id, view);
            if (auxiliaryNumber == null) {
                break missingView;
            }
            id = R.id.auxiliary_summary;
            TextView auxiliarySummary = (TextView) ViewFinder.findChildViewById(id, view);
            if (auxiliarySummary == null) {
                break missingView;
            }
            id = R.id.auxiliary_title;
            TextView auxiliaryTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (auxiliaryTitle == null) {
                break missingView;
            }
            id = R.id.back;
            V130NavigationView back = (V130NavigationView) ViewFinder.findChildViewById(id, view);
            if (back == null) {
                break missingView;
            }
            // The content view is only checked for presence; it is not passed to the binding.
            id = R.id.content;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.core_card;
            LinearLayout coreCard = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (coreCard == null) {
                break missingView;
            }
            id = R.id.core_duration;
            TextView coreDuration = (TextView) ViewFinder.findChildViewById(id, view);
            if (coreDuration == null) {
                break missingView;
            }
            id = R.id.core_icon;
            ImageView coreIcon = (ImageView) ViewFinder.findChildViewById(id, view);
            if (coreIcon == null) {
                break missingView;
            }
            id = R.id.core_number;
            TextView coreNumber = (TextView) ViewFinder.findChildViewById(id, view);
            if (coreNumber == null) {
                break missingView;
            }
            id = R.id.core_summary;
            TextView coreSummary = (TextView) ViewFinder.findChildViewById(id, view);
            if (coreSummary == null) {
                break missingView;
            }
            id = R.id.core_title;
            TextView coreTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (coreTitle == null) {
                break missingView;
            }
            id = R.id.description;
            TextView description = (TextView) ViewFinder.findChildViewById(id, view);
            if (description == null) {
                break missingView;
            }
            id = R.id.duration;
            TextView duration = (TextView) ViewFinder.findChildViewById(id, view);
            if (duration == null) {
                break missingView;
            }
            id = R.id.recovery_card;
            LinearLayout recoveryCard = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (recoveryCard == null) {
                break missingView;
            }
            id = R.id.recovery_duration;
            TextView recoveryDuration = (TextView) ViewFinder.findChildViewById(id, view);
            if (recoveryDuration == null) {
                break missingView;
            }
            id = R.id.recovery_icon;
            ImageView recoveryIcon = (ImageView) ViewFinder.findChildViewById(id, view);
            if (recoveryIcon == null) {
                break missingView;
            }
            id = R.id.recovery_number;
            TextView recoveryNumber = (TextView) ViewFinder.findChildViewById(id, view);
            if (recoveryNumber == null) {
                break missingView;
            }
            id = R.id.recovery_summary;
            TextView recoverySummary = (TextView) ViewFinder.findChildViewById(id, view);
            if (recoverySummary == null) {
                break missingView;
            }
            id = R.id.recovery_title;
            TextView recoveryTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (recoveryTitle == null) {
                break missingView;
            }
            id = R.id.safety;
            TextView safety = (TextView) ViewFinder.findChildViewById(id, view);
            if (safety == null) {
                break missingView;
            }
            id = R.id.start;
            AppCompatButton start = (AppCompatButton) ViewFinder.findChildViewById(id, view);
            if (start == null) {
                break missingView;
            }
            id = R.id.tasks_heading;
            TextView tasksHeading = (TextView) ViewFinder.findChildViewById(id, view);
            if (tasksHeading == null) {
                break missingView;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
            if (title == null) {
                break missingView;
            }
            // Reached only when every required view was found; the inflated view itself is cast to
            // LinearLayout and becomes the binding's root.
            return new TrainingPrepareBinding((LinearLayout) view, auxiliaryCard,
                    auxiliaryDuration, auxiliaryIcon, auxiliaryNumber, auxiliarySummary, auxiliaryTitle,
                    back, coreCard, coreDuration, coreIcon, coreNumber,
                    coreSummary, coreTitle, description, duration, recoveryCard,
                    recoveryDuration, recoveryIcon, recoveryNumber, recoverySummary, recoveryTitle,
                    safety, start, tasksHeading, title);
        }
        // Reached only through a break; the method then returns null, so no binding is produced
        // when a view is missing.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // getSerializableExtra returns null when the extra is absent, leaving trainingDay null for
        // initData to handle.
        trainingDay = (TrainingDay) getIntent().getSerializableExtra("v130_training_day");
    }

    @Override
    public final void initData() {
        // Returns without touching any view while isReady is false.
        if (!isReady()) {
            return;
        }
        // Without a day there is nothing to show, so the screen closes instead of dereferencing
        // trainingDay below.
        if (trainingDay == null) {
            finish();
            return;
        }

        TrainingPrepareBinding binding = (TrainingPrepareBinding) this.binding;
        ViewAccessibility.setHeading(binding.title, true);
        // Each palette colour has one value for gender 1 and another for everyone else; they are
        // computed once here and applied to groups of views further down.
        int cardColor = Color.parseColor(gender == 1 ? "#1B1C1F" : "#FFFFFF");
        int accentColor = Color.parseColor(gender == 1 ? "#FFC252" : "#59D8C6");
        int accentText = gender == 1 ? Color.parseColor("#141414") : Color.WHITE;
        int primaryColor = Color.parseColor(gender == 1 ? "#F5F7FC" : "#353B55");
        int secondaryColor = Color.parseColor(gender == 1 ? "#9196A3" : "#757D91");

        binding.title.setText(getString(R.string.prepare_day, trainingDay.number));
        binding.description.setText(trainingDay.description);
        // The overview line combines the day's level with the daily goal that TrainingPrefs
        // returns for the current gender.
        binding.duration.setText(getString(
                R.string.prepare_overview,
                trainingDay.level,
                new TrainingPrefs(this).getDailyGoal(gender)));
        binding.coreSummary.setText(trainingDay.coreSummary());
        binding.auxiliarySummary.setText(trainingDay.auxiliarySummary());
        binding.recoverySummary.setText(R.string.prepare_recovery_summary);
        // Each set adds one hold-and-relax cycle per repeat plus one rest. For example, a set with
        // hold 5, relax 5, repeats 10 and rest 30 adds (5 + 5) * 10 + 30 = 130 seconds; an empty
        // list leaves 0.
        int seconds = 0;
        for (ExerciseSet set : trainingDay.exerciseSets) {
            seconds += (set.holdSeconds + set.relaxSeconds) * set.repeats + set.restSeconds;
        }
        // Totals under a minute are shown in seconds; longer ones are rounded up to whole minutes,
        // so 130 seconds shows as ceil(130 / 60.0) = 3 minutes and exactly 60 seconds shows as 1.
        binding.coreDuration.setText(seconds < 60 ? getString(R.string.prepare_seconds, seconds) : getString(R.string.prepare_minutes, (int) Math.ceil(seconds / 60.0)));
        binding.auxiliaryDuration.setText(R.string.prepare_self_paced);
        // The recovery card always shows a fixed one-minute duration rather than one derived from
        // the day.
        binding.recoveryDuration.setText(getString(R.string.prepare_minutes, 1));
        // The safety text is a fixed literal formatted into the prepare_safety string.
        binding.safety.setText(getString(R.string.prepare_safety, "排空膀胱，选择舒适姿势，全程自然呼吸；疼痛或明显不适时停止。"));

        // Text colours are applied by role: titles and headings get the primary colour,
        // descriptive text the secondary, and card numbers and durations the accent.
        for (TextView view : new TextView[]{binding.title, binding.description, binding.tasksHeading,
                binding.coreTitle, binding.auxiliaryTitle, binding.recoveryTitle}) {
            view.setTextColor(primaryColor);
        }
        for (TextView view : new TextView[]{binding.duration, binding.safety, binding.coreSummary,
                binding.auxiliarySummary, binding.recoverySummary}) {
            view.setTextColor(secondaryColor);
        }
        for (TextView view : new TextView[]{binding.coreNumber, binding.auxiliaryNumber, binding.recoveryNumber,
                binding.coreDuration, binding.auxiliaryDuration, binding.recoveryDuration}) {
            view.setTextColor(accentColor);
        }
        // Icons get the accent colour through a tint list, which recolours whatever image the
        // layout assigns.
        for (ImageView icon : new ImageView[]{binding.coreIcon, binding.auxiliaryIcon, binding.recoveryIcon}) {
            icon.setImageTintList(ColorStateList.valueOf(accentColor));
        }
        // All three cards share an 8dp-radius background in the card colour, while the start
        // button uses a 28dp radius in the accent colour.
        binding.coreCard.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 8.0F), cardColor));
        binding.auxiliaryCard.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 8.0F), cardColor));
        binding.recoveryCard.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 8.0F), cardColor));
        binding.start.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 28.0F), accentColor));
        // The tint list is set as well as the accent background, so a background tint supplied by
        // the theme is replaced by the accent colour.
        binding.start.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        binding.start.setTextColor(accentText);
        ViewAccessibility.setHeading(binding.tasksHeading, true);
        // The navigation bar and the start button share TrainingPrepareClickListener and are told
        // apart only by the integer passed with the activity, 0 here and 1 for start.
        binding.back.configure("训练准备", gender, false, false, new TrainingPrepareClickListener(this, 0));
        DrawableUtils.applyWindowStyle(getWindow(), binding.rootView, gender);
        binding.rootView.setBackgroundColor(Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB"));
        binding.start.setOnClickListener(new TrainingPrepareClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // An intent extra takes priority; otherwise the value cached under CACHE_SEX in the
        // default MMKV store is used. Anything but 1 becomes 2, so a missing cache value, which
        // MMKV decodes as 0, yields 2.
        gender = getIntent().getIntExtra("v130_gender", MMKV.defaultMMKV().decodeInt("CACHE_SEX")) == 1 ? 1 : 2;
        // The theme is set before super.onCreate because Android applies a theme only to views
        // created after setTheme.
        setTheme(gender == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean canStart() {
        // Short-circuits on a null day, so phase and number are read only when the day exists; the
        // last argument is true only when the account's member status is IN_REVIEW.
        return trainingDay != null
                && ActionLocks.isAllowed(trainingDay.phase, trainingDay.number,
                getViewModel().isActive(),
                getAccountViewModel().memberInfo.status == MemberStatus.IN_REVIEW);
    }
}

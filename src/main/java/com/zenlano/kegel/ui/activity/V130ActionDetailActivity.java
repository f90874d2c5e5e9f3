/*
 * Shows the detail of one exercise action passed in the intent, styled for one of two genders.
 * onCreate resolves the gender and applies the matching theme before the superclass creates its
 * views, and initViews reads the action. isValid requires that action to exist and to be unlocked
 * for the gender and the premium state. initData, gated by isReady, fills the texts, loads the
 * animated image and colors the views from a palette chosen by gender. createBinding returns a
 * binding only when every required child is present.
 */
package com.zenlano.kegel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.tencent.mmkv.MMKV;

import unnamed.ActionItem;
import unnamed.ActionLocks;
import unnamed.BindingRoot;
import unnamed.DrawableFactory;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.V130ActionDetailBinding;
import unnamed.ViewAccessibility;
import unnamed.ViewBindingActivity;
import unnamed.ViewFinder;

public final class V130ActionDetailActivity extends ViewBindingActivity {
    public static final int ZERO_VALUE = 0;

    /**
     * Null until initViews runs, and it stays null if the intent has no v130_action extra.
     */
    public ActionItem action;
    /**
     * Always 1 or 2 once onCreate has run; it drives the theme, the unlock check and every palette
     * choice.
     */
    public int gender;

    @Override
    public final BindingRoot createBinding() {
        // Inflated without a parent; the inflated view itself is passed to the binding as its
        // outer root and must be a LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_v130_action_detail, null, false);
        // Each required child is looked up in turn; the first missing id is reported.
        int missingId = R.id.action_image;
        // Unlike the test result screen, every child found here, including the inner view whose id
        // is root, is kept in the binding.
        ImageView actionImage = (ImageView) ViewFinder.findChildViewById(R.id.action_image, view);
        if (actionImage != null) {
            missingId = R.id.back;
            V130NavigationView back = (V130NavigationView) ViewFinder.findChildViewById(R.id.back, view);
            if (back != null) {
                missingId = R.id.breathing;
                TextView breathing = (TextView) ViewFinder.findChildViewById(R.id.breathing, view);
                if (breathing != null) {
                    missingId = R.id.content_card;
                    LinearLayout contentCard = (LinearLayout) ViewFinder.findChildViewById(R.id.content_card, view);
                    if (contentCard != null) {
                        missingId = R.id.core_cue;
                        TextView coreCue = (TextView) ViewFinder.findChildViewById(R.id.core_cue, view);
                        if (coreCue != null) {
                            missingId = R.id.correct_feeling;
                            TextView correctFeeling = (TextView) ViewFinder.findChildViewById(R.id.correct_feeling, view);
                            if (correctFeeling != null) {
                                missingId = R.id.meta;
                                TextView meta = (TextView) ViewFinder.findChildViewById(R.id.meta, view);
                                if (meta != null) {
                                    missingId = R.id.mistakes;
                                    TextView mistakes = (TextView) ViewFinder.findChildViewById(R.id.mistakes, view);
                                    if (mistakes != null) {
                                        missingId = R.id.purpose;
                                        TextView purpose = (TextView) ViewFinder.findChildViewById(R.id.purpose, view);
                                        if (purpose != null) {
                                            missingId = R.id.root;
                                            LinearLayout root = (LinearLayout) ViewFinder.findChildViewById(R.id.root, view);
                                            if (root != null) {
                                                missingId = R.id.safety;
                                                TextView safety = (TextView) ViewFinder.findChildViewById(R.id.safety, view);
                                                if (safety != null) {
                                                    missingId = R.id.title;
                                                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                                                    if (title != null) {
                                                        // The outer inflated view and the inner child with
                                                        // id root are separate fields, and initData styles
                                                        // both of them.
                                                        return new V130ActionDetailBinding((LinearLayout) view, actionImage, back,
                                                                breathing, contentCard, coreCue, correctFeeling, meta, mistakes,
                                                                purpose, root, safety, title);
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
        // Names the first missing view by its full resource name and returns null instead of a
        // binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final boolean isValid() {
        // A null action short-circuits, so ActionLocks is asked only about a real action id
        // together with the gender and the view model's premium flag.
        return action != null && ActionLocks.isUnlocked(gender, action.id, getViewModel().isPremium());
    }

    @Override
    public final void initViews() {
        // Cast from a serializable extra; an absent extra leaves action null, which both isValid
        // and initData handle.
        action = (ActionItem) getIntent().getSerializableExtra("v130_action");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The intent extra wins, and cached CACHE_SEX is only its default. Any value other than 1,
        // e.g. 0 or 3, collapses to 2.
        gender = getIntent().getIntExtra("v130_gender", MMKV.defaultMMKV().decodeInt("CACHE_SEX")) == 1
                ? 1
                : 2;
        // The theme must be applied before super.onCreate so that views inflated there use it,
        // which is why gender is resolved here and not in initViews.
        setTheme(gender == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initData() {
        // Nothing is drawn until the base class reports that it is ready.
        if (!isReady()) {
            return;
        }
        if (action == null) {
            finish();
            return;
        }
        // Five palette colors are each chosen by gender == 1 versus anything else and are reused
        // for the views below.
        int background = Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB");
        int textPrimary = Color.parseColor(gender == 1 ? "#F5F7FC" : "#353B55");
        int textSecondary = Color.parseColor(gender == 1 ? "#9196A3" : "#757D91");
        int accent = Color.parseColor(gender == 1 ? "#FFC252" : "#59D8C6");
        int cardColor = Color.parseColor(gender == 1 ? "#1B1C1F" : "#FFFFFF");

        ((V130ActionDetailBinding) binding).root.setBackgroundColor(background);
        ((V130ActionDetailBinding) binding).meta.setText(getString(R.string.v130_action_meta, action.metaFirst, action.metaSecond));
        ((V130ActionDetailBinding) binding).meta.setTextColor(gender == 1
                ? Color.parseColor("#141414")
                : Color.WHITE);
        ((V130ActionDetailBinding) binding).meta.setBackground(DrawableFactory.roundedBackground(ViewFinder.dpToPx(this, 16.0F), accent));

        ((V130ActionDetailBinding) binding).title.setText(action.title);
        ((V130ActionDetailBinding) binding).title.setTextColor(textPrimary);
        ((V130ActionDetailBinding) binding).purpose.setText(getString(R.string.v130_action_purpose, action.purpose));
        ((V130ActionDetailBinding) binding).purpose.setTextColor(textPrimary);

        ((V130ActionDetailBinding) binding).contentCard.setBackground(DrawableFactory.roundedBackground(ViewFinder.dpToPx(this, 14.0F), cardColor));
        // Bold labels in the card use the primary text color, body text the secondary one.
        for (int index = 0; index < ((V130ActionDetailBinding) binding).contentCard.getChildCount(); index++) {
            View child = ((V130ActionDetailBinding) binding).contentCard.getChildAt(index);
            // Children that are not TextViews are left alone, and a null typeface counts as not
            // bold.
            if (child instanceof TextView textView) {
                boolean bold = textView.getTypeface() != null && textView.getTypeface().isBold();
                textView.setTextColor(bold ? textPrimary : textSecondary);
            }
        }
        ((V130ActionDetailBinding) binding).coreCue.setText(action.coreCue);
        ((V130ActionDetailBinding) binding).breathing.setText(action.breathing);
        ((V130ActionDetailBinding) binding).correctFeeling.setText(action.correctFeeling);
        ((V130ActionDetailBinding) binding).mistakes.setText(action.mistakes);
        ((V130ActionDetailBinding) binding).safety.setText(getString(R.string.v130_action_safety, action.safety));
        ((V130ActionDetailBinding) binding).safety.setTextColor(textSecondary);
        // Glide decodes the action image as an animated GIF and loads it into the image view, with
        // the request tied to this activity's lifecycle.
        Glide.with(this)
                .asGif()
                .load(action.image)
                .into(((V130ActionDetailBinding) binding).actionImage);
        // The title becomes an accessibility heading. The back bar gets a fixed label, the gender,
        // two false flags and a click handler that closes this screen.
        ViewAccessibility.setHeading(((V130ActionDetailBinding) binding).title, true);
        ((V130ActionDetailBinding) binding).back.configure("\u52a8\u4f5c\u8981\u70b9", gender, false, false, v -> finish());
        // Window styling follows the gender; after that, the outer root is given the same
        // background color as the inner root.
        DrawableUtils.applyTheme(getWindow(), ((V130ActionDetailBinding) binding).rootView, gender);
        ((V130ActionDetailBinding) binding).rootView.setBackgroundColor(Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB"));
    }
}

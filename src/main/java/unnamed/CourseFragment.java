/*
 * Builds a course screen with three tutorial section cards, a row of filter chips and a one-column
 * list of actions, all styled by a mode number read once from the layout. createBinding resolves
 * the views first. initViews then sets themeMode and courses, which initData and applyFilters read
 * without checks. applyFilters copies the actions matching selectedFilter into the adapter's own
 * list and lets DiffUtil post only the changes. scheduleRefresh keeps at most one refreshTask
 * queued on the shared handler while the preview is hidden, and onPause removes it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.navigation.V130NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class CourseFragment extends BaseBindingFragment<FragmentCourseBinding> {

    public final KegelPlanner repository = KegelPlanner.EMPTY;
    /**
     * One instance is both posted and removed, so removeCallbacks in onPause and scheduleRefresh
     * can cancel whatever post is pending.
     */
    public final RunnableTask refreshTask = new RunnableTask(7, this);

    /**
     * Set by initViews. Mode 1 picks one palette and caution section, and any other value picks
     * the other.
     */
    public int themeMode;
    public ArrayList<ActionItem> courses;
    public ActionListAdapter adapter;
    /**
     * Compared with each action's label. The value "全部" matches every action in applyFilters, and
     * a chip is drawn selected when its text equals this field.
     */
    public String selectedFilter = "全部";

    @Override
    public final BindingRoot createBinding(
            final LayoutInflater inflater,
            final ViewGroup container
    ) {
        // Views are looked up in a fixed order. missingId is advanced just before each lookup, so
        // the first null result leaves it naming the view that was not found. The filter scroll
        // view is only checked for presence and is not kept in the binding.
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        int missingId = R.id.action_heading;
        TextView actionHeading = (TextView) ViewFinder.findChildById(R.id.action_heading, view);
        if (actionHeading != null) {
            missingId = R.id.course_page_title;
            V130NavigationView coursePageTitle = (V130NavigationView) ViewFinder.findChildById(R.id.course_page_title, view);
            if (coursePageTitle != null) {
                missingId = R.id.filter_group;
                LinearLayout filterGroup = (LinearLayout) ViewFinder.findChildById(R.id.filter_group, view);
                if (filterGroup != null) {
                    missingId = R.id.filter_scroll;
                    if ((HorizontalScrollView) ViewFinder.findChildById(R.id.filter_scroll, view) != null) {
                        missingId = R.id.foundation_group;
                        LinearLayout foundationGroup = (LinearLayout) ViewFinder.findChildById(R.id.foundation_group, view);
                        if (foundationGroup != null) {
                            missingId = R.id.foundation_heading;
                            TextView foundationHeading = (TextView) ViewFinder.findChildById(R.id.foundation_heading, view);
                            if (foundationHeading != null) {
                                missingId = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildById(R.id.recycler_view, view);
                                if (recyclerView != null) {
                                    return new FragmentCourseBinding((NestedScrollView) view, actionHeading, coursePageTitle,
                                            filterGroup, foundationGroup, foundationHeading, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // first missing ID.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // Both fields must be set here before initData runs, because initData and applyFilters
        // read them directly.
        themeMode = getLayoutMode();
        courses = KegelPlanner.buildActions(themeMode);
    }

    @Override
    public final void initData() {

        binding.root.setBackgroundColor(Color.parseColor(themeMode == 1 ? "#0E0F11" : "#F8F9FB"));
        binding.coursePageTitle.configure("教程", themeMode, true, false, null);
        ViewAccessibility.setHeading(binding.foundationHeading, true);
        ViewAccessibility.setHeading(binding.actionHeading, true);
        // Clearing first keeps cards from stacking up if this runs again on the same binding.
        binding.foundationGroup.removeAllViews();
        final ArrayList<SectionItem> sections = new ArrayList<>();
        SectionEntry[] basics = {
                new SectionEntry("盆底肌在哪里",
                        "盆底肌位于骨盆底部，像一张有弹性的网，支持膀胱、肠道和生殖器官。",
                        "先建立身体位置感，不急着用力。"),
                new SectionEntry("找到正确肌肉",
                        "想象同时忍住排气和排尿，让会阴区域轻轻向内、向上提起。",
                        "只用于识别，训练时不要在排尿过程中反复尝试。"),
                new SectionEntry("正确收缩方向",
                        "有效收缩是向内、向上，而不是向下用力，也不是单纯夹紧臀部。",
                        "力量轻柔、方向准确比用力更重要。"),
                new SectionEntry("确认正确感觉",
                        "腹部、臀部和大腿保持放松，收紧后必须能够完整松开。",
                        "能清楚感到收与放，才开始每日计划。")
        };
        // Sections 01 and 02 are the same in both modes; only section 03 depends on themeMode.
        sections.add(new SectionItem(Arrays.asList(basics), "01", "找准盆底肌", "位置、方向与正确感觉"));
        SectionEntry[] breathing = {
                new SectionEntry("保持自然呼吸",
                        "训练中持续呼吸，不用屏气来增加力量。",
                        "呼吸流畅是动作质量的一部分。"),
                new SectionEntry("吸气时放松",
                        "吸气时让腹部自然扩张，盆底肌跟随呼吸完全回落。",
                        "每次收缩后都给足放松时间。"),
                new SectionEntry("呼气时轻收",
                        "呼气时轻柔向内、向上提起盆底肌，不追求最大力量。",
                        "使用可以稳定重复的力度。"),
                new SectionEntry("建立收放循环",
                        "按当天处方完成收紧和放松，疲劳时宁可停止，也不要缩短放松。",
                        "完整放松与收紧同样重要。")
        };
        sections.add(new SectionItem(Arrays.asList(breathing), "02", "呼吸与放松", "吸气放松，呼气轻收"));
        if (themeMode == 1) {
            SectionEntry[] cautions = {
                    new SectionEntry("不要憋气",
                            "憋气会增加腹压，并掩盖真正的盆底肌控制。",
                            "能够说话或平稳呼吸，说明力度更合适。"),
                    new SectionEntry("不要夹臀",
                            "臀部可以保持放松，不需要用力夹紧来完成盆底收缩。",
                            "把注意力放在会阴区域。"),
                    new SectionEntry("避免过度用力",
                            "过强、过久的收缩可能增加紧张和疲劳。",
                            "遵循处方，不额外增加次数。"),
                    new SectionEntry("何时停止",
                            "疼痛、麻木、排尿症状加重或明显不适时立即停止。",
                            "必要时咨询专业医护人员。")
            };
            sections.add(new SectionItem(Arrays.asList(cautions), "03", "常见错误", "排除憋气与代偿"));
        } else {
            SectionEntry[] cautions = {
                    new SectionEntry("产后先评估",
                            "产后恢复节奏因人而异，先确认伤口、疼痛和医生建议。",
                            "没有不适再从轻柔觉察开始。"),
                    new SectionEntry("从轻柔开始",
                            "使用较低力度和较少次数，完整放松，不追求快速升级。",
                            "训练日按顺序完成即可。"),
                    new SectionEntry("观察身体反应",
                            "留意会阴下坠、漏尿、疼痛和腹部鼓包等变化。",
                            "症状增加时暂停训练。"),
                    new SectionEntry("出现不适时停止",
                            "疼痛、出血、发热或症状明显加重时停止并寻求专业建议。",
                            "本产品不替代医疗诊断。")
            };
            sections.add(new SectionItem(Arrays.asList(cautions), "03", "产后与安全", "评估、减压、观察、停止"));
        }
        for (SectionItem section : sections) {
            final LinearLayout card = new LinearLayout(requireContext());
            // Zero width with weight 1 splits the row evenly, so three sections get a third of the
            // width each.
            LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
            );
            // Only cards after the first get a start margin, which puts the 14 dp gap between
            // cards and none at the row's edge.
            if (binding.foundationGroup.getChildCount() > 0) {
                cardLayoutParams.setMarginStart(dp(14));
            }
            card.setLayoutParams(cardLayoutParams);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setMinimumHeight(dp(112));
            card.setPadding(dp(10), dp(8), dp(10), dp(2));
            card.addView(createTextView(section.number, 11, accentColor(), 20, true));
            card.addView(createTextView(section.title, 13, Color.parseColor(themeMode == 1 ? "#F5F7FC" : "#353B55"), 24, false));
            // The subtitle has weight 1 in a vertical card, so it takes the spare height and keeps
            // the "查看 >" line at the bottom.
            card.addView(
                    createTextView(
                            section.subtitle,
                            10,
                            Color.parseColor(themeMode == 1 ? "#A1A1A1" : "#757D91"),
                            40,
                            false
                    ),
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                    )
            );
            card.addView(createTextView("查看 >", 10, accentColor(), 18, false));
            card.setFocusable(true);
            card.setBackground(
                    DrawableFactory.createRounded(dp(8), Color.parseColor(themeMode == 1 ? "#1E1E1E" : "#FFFFFF"))
            );
            card.setOnClickListener(new BoundClickAction(this, section, 2));
            binding.foundationGroup.addView(card);
        }

        // A LinkedHashSet keeps insertion order and drops repeats. The four fixed chips therefore
        // come first, and an action label equal to one of them, or to an earlier action's label,
        // adds no second chip.
        final Set<String> filters = new LinkedHashSet<>();
        filters.add("全部");
        filters.add(themeMode == 1 ? "盆底控制" : "日常控制");
        filters.add("核心协同");
        filters.add("臀髋稳定");
        for (ActionItem action : courses) {
            filters.add(action.label);
        }
        binding.filterGroup.removeAllViews();
        for (String filter : filters) {
            final TextView chip = new TextView(requireContext());
            LinearLayout.LayoutParams chipLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Same spacing rule as the cards: an 8 dp margin only before the second and later
            // chips.
            if (binding.filterGroup.getChildCount() > 0) {
                chipLayoutParams.setMarginStart(dp(8));
            }
            chip.setLayoutParams(chipLayoutParams);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            // The catch-all chip gets a 48 dp minimum width, and every other chip gets 72 dp.
            chip.setMinWidth(dp("全部".equals(filter) ? 48 : 72));
            chip.setMinHeight(dp(28));
            chip.setPadding(dp(12), dp(4), dp(12), dp(4));
            chip.setText(filter);
            chip.setTextSize(11f);
            // The tag holds the chip's filter text.
            chip.setTag(filter);
            chip.setOnClickListener(new ClickRouter(4, this));
            // Selection is decided only at build time by comparing with selectedFilter. A selected
            // chip gets the accent background and a contrasting text color.
            final boolean selected = filter.equals(selectedFilter);
            chip.setSelected(selected);
            chip.setTextColor(selected ? (themeMode == 1 ? Color.parseColor("#141414") : Color.WHITE)
                    : Color.parseColor(themeMode == 1 ? "#A1A1A1" : "#757D91"));
            chip.setBackground(
                    DrawableFactory.createRounded(
                            dp(14),
                            selected ? accentColor() : Color.parseColor(themeMode == 1 ? "#1E1E1E" : "#FFFFFF")
                    )
            );
            binding.filterGroup.addView(chip);
        }

        adapter = new ActionListAdapter(new ActionHost(this));
        // A grid with a span count of 1 lays items out as a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new ScrollListener(this));
        // This must come after setAdapter, because applyFilters writes into adapter and dispatches
        // updates to it.
        applyFilters();
        getViewModel().membership.observe(getViewLifecycleOwner(), new ActionHost(this));
    }

    /**
     * The accent used for section numbers, "查看 >" labels and the selected chip, chosen by
     * themeMode.
     */
    public final int accentColor() {
        return Color.parseColor(themeMode == 1 ? "#FECA66" : "#59D8C6");
    }

    /**
     * minHeight is given in dp and converted to pixels here. semibold switches to the bold default
     * typeface.
     */
    public final TextView createTextView(final String text, final int textSize, final int color, final int minHeight, final boolean semibold) {
        final TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        textView.setMinHeight(dp(minHeight));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (semibold) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        return textView;
    }

    @Override
    public final void onPause() {
        ((Handler) handlerHolder.value).removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resuming starts the refresh cycle again, since onPause removed the pending post.
        scheduleRefresh();
    }

    /**
     * Returns early until initData has created the binding and adapter. It then removes any
     * pending post so at most one stays queued.
     */
    public final void scheduleRefresh() {
        final RunnableTask scheduledRefresh = refreshTask;
        if (binding == null || adapter == null) {
            return;
        }
        ((Handler) handlerHolder.value).removeCallbacks(scheduledRefresh);
        final boolean hidePreview = getViewModel().isPreviewHidden();
        ActionListAdapter actionAdapter = adapter;
        ArrayList items = actionAdapter.items;
        // Work happens only when the hidden-preview flag flips. Each row whose id
        // MetadataParser.isAllowed rejects for the adapter's mode is then notified one position at
        // a time.
        if (actionAdapter.hidePreview != hidePreview) {
            actionAdapter.hidePreview = hidePreview;
            for (int i = 0; i < items.size(); i++) {
                String id = ((ActionItem) items.get(i)).id;
                if (!MetadataParser.isAllowed(actionAdapter.themeMode, id, false)) {
                    actionAdapter.notifyItemRangeChanged(i, 1, null);
                }
            }
        }
        // A new post is made only while the preview is hidden and the fragment is resumed;
        // otherwise nothing stays queued.
        if (hidePreview && isResumed()) {
            // Wait until the membership runs out, clamped to 1..60 seconds.
            long delay = System.currentTimeMillis() / 1000L;
            // delay holds the current time in seconds, so expiresAt is used as seconds too.
            long nextTriggerTime = getViewModel().repository.state.account.expiresAt;
            // The expiry is compared in seconds: 25 s ahead waits 25 s, 300 s ahead waits 60 s, a
            // past time waits 1 s.
            nextTriggerTime = Math.max(1L, Math.min(60L, nextTriggerTime - delay));
            ((Handler) handlerHolder.value).postDelayed(scheduledRefresh, nextTriggerTime * 1000L);
        }
    }

    /**
     * Converts a dp value to pixels for the fragment's current context.
     */
    public final int dp(final int value) {
        return ViewFinder.toPx(requireContext(), value);
    }

    /**
     * Needs courses from initViews and adapter from initData, since neither is checked for null.
     */
    public final void applyFilters() {
        final ArrayList<ActionItem> filtered = new ArrayList<>();
        for (ActionItem action : courses) {
            if ("全部".equals(selectedFilter) || selectedFilter.equals(action.label)) {
                filtered.add(action);
            }
        }
        ActionListAdapter actionAdapter = adapter;
        final int mode = themeMode;
        final boolean hidePreview = getViewModel().isPreviewHidden();
        ArrayList items = actionAdapter.items;
        // The old contents are copied before items is cleared because the diff needs them. items
        // itself is the list the adapter reads, so it is refilled in place.
        ArrayList previous = new ArrayList<>(items);
        // The adapter uses its own code, for example themeMode 1 gives 1 and themeMode 0 gives 2.
        int adapterMode = mode == 1 ? 1 : 2;
        // A mode or preview change forces every item to be rebound.
        boolean modeChanged = actionAdapter.themeMode != adapterMode || actionAdapter.hidePreview != hidePreview;
        items.clear();
        items.addAll(filtered);
        // Mode and preview flags are stored before the diff is dispatched, so rows rebound during
        // dispatch see the new values.
        actionAdapter.themeMode = adapterMode;
        actionAdapter.hidePreview = hidePreview;
        // Diffing the snapshot against the refilled list sends only the detected inserts, removals
        // and changes to the adapter, not a full reset.
        DiffUtil.calculateDiff(new ListDiffCallback(previous, items, new ItemComparator(1), modeChanged))
                .dispatchUpdatesTo(new AdapterListUpdateCallback(actionAdapter));
    }
}

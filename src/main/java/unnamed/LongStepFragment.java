/*
 * Shows a swipeable carousel of four posters and a next button. createBinding finds the three
 * required child views, initData wires the adapter, page callback and button, and onDestroyView
 * unwinds them. Each selected page, and each resume, re-posts one shared turnPage runnable on the
 * ViewPager2 with a PAGE_MILLIS delay, so one page turn is pending at a time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

/**
 * Woman questionnaire pages 5002 and 50021: a carousel of the goals the plan works towards, turned
 * every three seconds (RunnableTask 21); its button goes on (ClickRouter 7).
 */
public class LongStepFragment extends BaseBindingFragment<PagerHolder> {
    /**
     * Shared by the page callback and onResume, so every page waits 3000 ms however it was
     * reached.
     */
    public static final long PAGE_MILLIS = 3000L;
    /**
     * Adapter position n shows PAGES[n], and getItemCount follows this array's length.
     */
    public static final int[] PAGES = {
            R.drawable.img_poster_recovery_1, R.drawable.img_poster_tight_1,
            R.drawable.img_poster_shaping_1, R.drawable.img_poster_health_1};

    /**
     * Set in initViews and cleared in onDestroyView, so it is only valid between the two.
     */
    public WomanQuestionnaireActivity host;
    /**
     * Set by createBinding and nulled in onDestroyView; pageCallback checks it because a page
     * event can arrive when no binding is held.
     */
    public BindingRoot pager;
    /** The questionnaire view model, looked up when the page is shown. */
    public final Countdown countdown = new Countdown();
    /**
     * This single instance is both posted and removed, so removeCallbacks finds the pending turn.
     */
    public final RunnableTask turnPage = new RunnableTask(21, this);
    public final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        // Removing before posting restarts the delay, so a manual swipe gets a full PAGE_MILLIS
        // instead of turning early.
        @Override
        public void onPageSelected(int position) {
            // Each shown page stays for PAGE_MILLIS before the next one.
            if (pager != null) {
                ((PagerHolder) pager).viewPager.removeCallbacks(turnPage);
                ((PagerHolder) pager).viewPager.postDelayed(turnPage, PAGE_MILLIS);
            }
        }
    };

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the fragment machinery attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_long_step, container, false);
        // id tracks the view being looked for, so the error names the first one missing. For
        // example, if tv_next is found but tv_title is not, id is R.id.tv_title when it reaches
        // the error report.
        int id = R.id.tv_next;
        AppCompatTextView tvNext = ViewFinder.findChildViewById(R.id.tv_next, view);
        if (tvNext != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view);
            if (tvTitle != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = ViewFinder.findChildViewById(R.id.view_pager, view);
                if (viewPager != null) {
                    // The layout root is cast to LinearLayout, so a different root type in the
                    // layout fails here with a ClassCastException.
                    pager = new PagerHolder((LinearLayout) view, tvNext, tvTitle, viewPager);
                    return pager;
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // requireActivity throws if the fragment is not attached, and the cast fails under any
        // host other than WomanQuestionnaireActivity.
        host = (WomanQuestionnaireActivity) requireActivity();
        countdown.controller = host.questionnaireViewModel;
    }

    @Override
    public final void initData() {
        PagerHolder holder = (PagerHolder) pager;
        // A new adapter is set each time the view is built, since the old one went with the
        // destroyed view.
        holder.viewPager.setAdapter(new PosterPagesAdapter());
        // Paired with the unregister in onDestroyView, so callbacks do not pile up when the view
        // is rebuilt.
        holder.viewPager.registerOnPageChangeCallback(pageCallback);
        ViewAccessibility.setHeading(holder.tvTitle, true);
        ProgressHelper.setupNextButton(holder.tvNext);
        holder.tvNext.setOnClickListener(new ClickRouter(7, this));
    }

    /**
     * The carousel turns only while the page is resumed; it starts again on every resume.
     */
    @Override
    public void onResume() {
        // super.onResume is called before the binding is touched.
        super.onResume();
        ((PagerHolder) pager).viewPager.removeCallbacks(turnPage);
        ((PagerHolder) pager).viewPager.postDelayed(turnPage, PAGE_MILLIS);
    }

    @Override
    public final void onDestroyView() {
        PagerHolder holder = (PagerHolder) pager;
        // Drops any queued page turn before the binding is released, so none is left queued on the
        // view.
        holder.viewPager.removeCallbacks(turnPage);
        holder.viewPager.unregisterOnPageChangeCallback(pageCallback);
        // From here on pageCallback's null check skips posting.
        pager = null;
        host = null;
        // super is called last, after this fragment's own cleanup.
        super.onDestroyView();
    }

    /** Holds the questionnaire view model the button acts on. */
    public static final class Countdown {
        public CountdownController controller;
    }

    /** One goal picture per page. */
    public static final class PosterPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 requires its pages to fill it, hence MATCH_PARENT on both sides.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // ImageView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageResource(PAGES[position]);
        }

        @Override
        public int getItemCount() {
            return PAGES.length;
        }
    }
}

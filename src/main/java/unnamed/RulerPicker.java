package unnamed;

import android.graphics.Point;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The constructor used decides what context, values, point and valueList hold. Each callback casts
 * them to the types of its own constructor, so a callback is only valid on an instance built for
 * it.
 */
public final class RulerPicker
        implements ValueChangeCallback, Callback2, OnSelectedItemChangeListener2, OnSelectedItemChangeListener {

    public final int kind;
    public final Object context;
    public final Object values;
    public final Object point;
    public final Serializable valueList;

    public RulerPicker(PickerConfig pickerConfig, String str, int[] iArr, Point point) {
        kind = 0;
        this.context = pickerConfig;
        this.valueList = str;
        this.values = iArr;
        this.point = point;
    }

    public RulerPicker(QuestionnaireFragment questionnaireFragment, int[] iArr,
            ArrayList arrayList, BindingRoot viewDataBinding2, int i) {
        this.kind = i;
        this.context = questionnaireFragment;
        this.values = iArr;
        this.valueList = arrayList;
        this.point = viewDataBinding2;
    }

    @Override
    public void onValueChanged(int pos) {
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
                array[0] = pos;
                final ManQuestionnaireActivity activity = questionnaireFragment.activity;
                // The fragment may have no activity. The value is then not stored, but the ruler
                // is still announced.
                if (activity != null) {
                    int intValue = (Integer) list.get(pos);
                    activity.viewModel.setWeight(intValue);
                }
                final HorizontalRulerView2 ruler = weightHolder.ruler;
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
    public TrackList createTracks(int n, CacheKey2 group, final int[] array) {
        final PickerConfig pickerConfig = (PickerConfig)this.context;
        final String str  = (String)this.valueList;
        final int[] array2 = (int[])this.values;

        final Point point = (Point)this.point;
        final int n2 = array2[n];

        int n3;
        // An explicit point overrides the configured viewport size.
        if (point != null) {
            n3 = point.x;
        }
        else {
            n3 = pickerConfig.width;
        }
        int n4;
        if (point != null) {
            n4 = point.y;
        }
        else {
            n4 = pickerConfig.height;
        }
        final boolean rotate = pickerConfig.rotate;
        // Smallest pixel count among formats that cover at least 98% of the viewport.
        int max;
        if (n3 != Integer.MAX_VALUE && n4 != Integer.MAX_VALUE) {
            int n5 = Integer.MAX_VALUE;
            for (int n6 = 0; n6 < group.count; ++n6) {
                final FormatHolder formatHolder = group.formats[n6];
                final int width = formatHolder.width;
                final int height = formatHolder.height;
                if (width > 0 && height > 0) {
                    // When rotation is allowed, the viewport is swapped if the format and the
                    // viewport differ in orientation.
                    final boolean b = rotate && (width > height) != (n3 > n4);
                    int y;
                    int x;
                    if (b) {
                        x = n4;
                        y = n3;
                    }
                    else {
                        y = n4;
                        x = n3;
                    }

                    // Fits the format's aspect ratio inside the viewport by cross-multiplying and
                    // rounding up. For a 1920x1080 format in a 1280x1280 viewport, 1920*1280 >=
                    // 1080*1280, so the fit is 1280 x ceil(1080*1280/1920) = 1280x720.
                    final int n7 = width * y;
                    final int n8 = height * x;
                    Point point2;
                    if (n7 >= n8) {
                        point2 = new Point(x,  ArrayUtils.divideCeil(n8, width));
                    }
                    else {
                        point2 = new Point(ArrayUtils.divideCeil(n7, height), y);
                    }
                    final int n9 = formatHolder.width * height;
                    // Allows a 2% shortfall, so 720 becomes (int)(720 * 0.98) = 705.
                    final int n10 = (int)(point2.x * 0.98f);
                    final int n11 = (int)(point2.y * 0.98f);
                    int n12 = n5;
                    if (formatHolder.width >= n10) {
                        n12 = n5;
                        if (height >= n11) {
                            n12 = n5;
                            if (n9 < n5) {
                                n12 = n9;
                            }
                        }
                    }
                    n5 = n12;
                }
            }
            max = n5;
        }
        else {
            max = Integer.MAX_VALUE;
        }
        final TrackListBuilder builder = TrackLists.builder();
        for (int i = 0; i < group.count; ++i) {
            final FormatHolder formatHolder2 = group.formats[i];
            int n13;
            // A size of -1 counts as unknown. Such formats are within bounds only when there is no
            // limit.
            if (formatHolder2.width != -1 && formatHolder2.height != -1) {
                n13 = formatHolder2.width * formatHolder2.height;
            }
            else {
                n13 = -1;
            }
            boolean b2 = max == Integer.MAX_VALUE || n13 != -1 && n13 <= max;
            builder.add(new TrackSpec(n, group, i, pickerConfig, array[i], str, n2, b2));
        }
        return builder.build();
    }

    @Override
    public void onResult(Result result) {

        final IdentityManager identityManager = (IdentityManager)this.context;
        final PendingTask task = (PendingTask)this.values;
        final TaskAdapter adapter = (TaskAdapter)this.point;
        final String sqlQuery = (String)this.valueList;
        if (!identityManager.resolveResult(task, result, adapter)) {
            return;
        }
        final TrainingIdentity identity = (TrainingIdentity)result.value;
        final RequestLoader loader = identityManager.loader;
        final String id = identity.id;
        final TaskAdapter identityAdapter = new TaskAdapter(identityManager, identity, adapter, 1);
        final AudioOffloadHelper helper = new AudioOffloadHelper(identityManager, task, identityAdapter, adapter, 9, false);
        task.load(RequestLoader.wrap(loader.api.subscribe(id, sqlQuery), new CompositeAdapter(helper), false));
    }


    public RulerPicker(IdentityManager identityManager, PendingTask task, TaskAdapter adapter, String valueList) {
        // This form always uses kind 1.
        this.kind = 1;
        this.context = identityManager;
        this.values = task;
        this.point = adapter;
        this.valueList = valueList;
    }
}

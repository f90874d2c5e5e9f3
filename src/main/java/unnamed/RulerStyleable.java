package unnamed;

import com.zenlano.kegel.R;

/**
 * The attribute sets of the app's own views, in the index order the views read them (the
 * attributes are declared in res/values/attrs.xml in this order, so each set is ascending).
 */
public final class RulerStyleable {
    /** CircleProgressView: 0 startMode, 1 backgroundColor, 2 progressColor, 3 strokeWidth. */
    public static final int[] circleProgressView = {
            R.attr.circleProgressStartMode, R.attr.circleProgressBackgroundColor,
            R.attr.circleProgressColor, R.attr.circleProgressStrokeWidth};
    /** LineLoadingView: 0 duration, 1 lineColor, 2 lineWidth, 3 minLineLength. */
    public static final int[] lineLoadingView = {
            R.attr.lineLoadingDuration, R.attr.lineLoadingColor, R.attr.lineLoadingWidth,
            R.attr.lineLoadingMinLength};
    /** FlowLayout: 0 gravity. */
    public static final int[] flowLayout = {R.attr.flowLayoutGravity};
    /**
     * HorizontalRulerView2: 0 indicatorColor, 1 labelColor, 2 selectedTextColor, 3 indicator
     * drawable, 4 tickColor, 5 minorTickLength, 6 majorTickColor, 7 tickSpacing.
     */
    public static final int[] horizontalRulerView = {
            R.attr.hRulerIndicatorColor, R.attr.hRulerLabelColor, R.attr.hRulerSelectedTextColor,
            R.attr.hRulerIndicator, R.attr.hRulerTickColor, R.attr.hRulerMinorTickLength,
            R.attr.hRulerMajorTickColor, R.attr.hRulerTickSpacing};
    /** RulerView: 0 mainColor, 1 lineColor, 2 textColor, 3 textSize, 4 baseStepWidth. */
    public static final int[] RULER_VIEW = {
            R.attr.rulerMainColor, R.attr.rulerLineColor, R.attr.rulerTextColor,
            R.attr.rulerTextSize, R.attr.rulerBaseStepWidth};
    /**
     * VerticalRulerView2: 0 indicatorColor, 1 labelTextColor, 2 selectedTextColor, 3 indicator
     * drawable, 4 tickColor, 5 tickSpacing, 6 majorTickColor, 7 minorTickLength.
     */
    public static final int[] attrs = {
            R.attr.vRulerIndicatorColor, R.attr.vRulerLabelTextColor, R.attr.vRulerSelectedTextColor,
            R.attr.vRulerIndicator, R.attr.vRulerTickColor, R.attr.vRulerTickSpacing,
            R.attr.vRulerMajorTickColor, R.attr.vRulerMinorTickLength};

    private RulerStyleable() {
    }
}

package unnamed;

/**
 * The content of one option page of the woman questionnaire: title, option texts, an optional
 * icon (a page with an icon has a Next button) and one hint text per option (0 for none).
 */
public final class OptionPageState {
    public final int title;
    public final int[] options;
    public final int iconRes;
    public final int[] hints;

    /**
     * page and hint name the page and its shared hint for pages built by OptionPageFactory; the
     * per-option hints are what the page shows.
     */
    public OptionPageState(int title, int page, int hint, int[] options, int iconRes, int[] hints) {
        this.title = title;
        this.options = options;
        this.iconRes = iconRes;
        this.hints = hints;
    }
}

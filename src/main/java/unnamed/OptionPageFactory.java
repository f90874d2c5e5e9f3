package unnamed;

import com.zenlano.kegel.R;

/**
 * Builds the option pages of the woman questionnaire that follow one of two plain patterns.
 */
public final class OptionPageFactory {
    private OptionPageFactory() {
    }

    /**
     * A page that moves on as soon as an option is chosen: no icon, no hints.
     */
    public static OptionPageState create(int page, int title, int... options) {
        return new OptionPageState(title, page, 0, options, 0, new int[0]);
    }

    /**
     * A page that shows the same hint whatever is chosen and moves on with its Next button.
     */
    public static OptionPageState createWithHint(int page, int title, int hint, int... options) {
        int[] hints = new int[options.length];
        java.util.Arrays.fill(hints, hint);
        return new OptionPageState(title, page, hint, options, R.drawable.icon_exclamation, hints);
    }
}

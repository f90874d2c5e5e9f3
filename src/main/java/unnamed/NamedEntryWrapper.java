package unnamed;

/**
 * Adds nothing to w52; the fragment and HTML string pass straight through.
 */
public final class NamedEntryWrapper extends w52 {

    public NamedEntryWrapper(h80 fragment, String thirdHtml) {
        super(fragment, thirdHtml);
    }
}

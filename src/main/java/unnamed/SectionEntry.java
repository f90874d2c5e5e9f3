package unnamed;

import java.io.Serializable;

/** One page of a tutorial section: title, body text and the takeaway line. */
public final class SectionEntry implements Serializable {
    public final String title;
    public final String body;
    public final String takeaway;

    public SectionEntry(String title, String body, String takeaway) {
        this.title = title;
        this.body = body;
        this.takeaway = takeaway;
    }
}

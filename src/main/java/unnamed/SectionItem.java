package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tutorial section of the course page (Intent extra "v130_tutorial"): its pages, its number
 * ("01".."03", also read as code), title and subtitle.
 */
public final class SectionItem implements Serializable {
    public final List<SectionEntry> steps;
    public final String number;
    public final String code;
    public final String title;
    public final String subtitle;

    public SectionItem(List<SectionEntry> steps, String number, String title, String subtitle) {
        this.steps = new ArrayList<>(steps);
        this.number = number;
        this.code = number;
        this.title = title;
        this.subtitle = subtitle;
    }
}

package unnamed;

/**
 * One answer option of a chapter as the backend sends it: its text, the title variant (part) it
 * belongs to, and its position on the answer scale, which is the score it adds.
 */
public final class OptionDto {
    private String text;
    private int part_index;
    private int position;

    public final String getText() {
        return text;
    }

    public final int getPartIndex() {
        return part_index;
    }

    public final int getPosition() {
        return position;
    }
}

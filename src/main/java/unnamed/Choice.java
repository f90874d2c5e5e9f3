package unnamed;

import java.io.Serializable;

/**
 * One answer option: the chapter part (title variant) it belongs to, its score, its id and its
 * text. An aim option's id is the aim key sent to the backend.
 */
public final class Choice implements Serializable {
    public final int partIndex;
    public final int score;
    public final String id;
    public final String text;

    public Choice(int partIndex, int score, String id, String text) {
        this.partIndex = partIndex;
        this.score = score;
        this.id = id;
        this.text = text;
    }
}

/*
 * Holds one exercise action as final fields set by a single constructor, which copies several
 * arguments into more than one field. Being Serializable lets it travel as an Intent extra, as
 * ActionHost.open does, so every field must stay serializable.
 */
package unnamed;

import java.io.Serializable;

/**
 * One v1.3 exercise action (Intent extra "v130_action"). Callers read some fields under more than
 * one name: title/name, label/subtitle/metaFirst, meta/metaSecond, imageResId/imageRes/image
 * and coreCue/instructions.
 */
public final class ActionItem implements Serializable {
    public final String id;
    public final String title;
    public final String name;
    public final String label;
    public final String subtitle;
    public final String metaFirst;
    public final String meta;
    public final String metaSecond;
    /**
     * ActionLocks.isUnlocked returns this flag for a user without premium, so false locks the
     * action.
     */
    public final boolean free;
    public final int imageResId;
    public final int imageRes;
    public final int image;
    public final String purpose;
    public final String coreCue;
    public final String instructions;
    public final String breathing;
    public final String correctFeeling;
    public final String mistakes;
    public final String safety;

    public ActionItem(String id, String title, String label, String level, boolean free, int imageResId,
                      String purpose, String coreCue, String breathing, String correctFeeling,
                      String mistakes, String safety) {
        this.id = id;
        this.title = this.name = title;
        this.label = this.subtitle = this.metaFirst = label;
        // The level argument has no field of its own; it lands in meta and metaSecond. For
        // example, level "2" gives meta == metaSecond == "2".
        this.meta = this.metaSecond = level;
        this.free = free;
        // One image id fills three fields, so they can never differ for one item.
        this.imageResId = this.imageRes = this.image = imageResId;
        this.purpose = purpose;
        this.coreCue = this.instructions = coreCue;
        this.breathing = breathing;
        this.correctFeeling = correctFeeling;
        this.mistakes = mistakes;
        this.safety = safety;
    }
}

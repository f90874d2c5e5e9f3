package unnamed;

/**
 * One row of the personal-information lists: string resource ids of the data collected, its
 * purpose and the scene where it is collected.
 */
public final class PrivacyItem {
    public final int data;
    public final int purpose;
    public final int scene;

    public PrivacyItem(int data, int purpose, int scene) {
        this.data = data;
        this.purpose = purpose;
        this.scene = scene;
    }
}

package unnamed;

import com.zenlano.kegel.R;

/**
 * The two parts of the personal-information checklist. key travels as the
 * PRIVACY_DISCLOSURE_SECTION extra.
 */
public enum DisclosureSection {
    BASIC("basic", R.string.privacy_section_basic),
    DEVICE("device", R.string.privacy_section_device);

    public final String key;
    public final int titleRes;

    DisclosureSection(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }
}

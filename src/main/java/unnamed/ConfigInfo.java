package unnamed;

/** The configuration of which DefaultConfig holds the fallback. */
public class ConfigInfo {
    public String key, title, description, link, version, extra, remark;
    public boolean enabled;
}

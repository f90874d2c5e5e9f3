/*
 * Builds one shared ConfigInfo constant once, with version "0", enabled false and every other
 * assigned field null.
 */
package unnamed;

public abstract class DefaultConfig {
   public static final ConfigInfo DEFAULT;

   static {
      ConfigInfo config = new ConfigInfo();
      config.key = null;
      config.title = null;
      config.description = null;
      config.link = null;
      config.version = "0";
      config.extra = null;
      config.remark = null;
      config.enabled = false;
      DEFAULT = config;
   }
}

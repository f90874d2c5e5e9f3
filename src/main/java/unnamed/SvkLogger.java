/*
 * Single shared log adaptor built with the tag "SVK" and the value 1.
 */
package unnamed;

import com.huawei.appgallery.log.LogAdaptor;

public final class SvkLogger extends LogAdaptor {
    public static final SvkLogger INSTANCE = new SvkLogger();

    public SvkLogger() {
        super("SVK", 1);
    }
}

// Stand-in for the Pangle/CSJ ad SDK's start configuration (TTAdConfig): app id, app name, extra
// data, start parameters and the privacy controller. The real SDK is not served here.
package unnamed;

import java.util.HashMap;

public final class ji {
    public String a;
    public String b;
    public String c;
    public HashMap d;
    public PrivacyConfig e;
}

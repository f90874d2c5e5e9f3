package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Where the app's backend is. The base URL is a setting, never a fixed address: the system
 * property {@value #PROPERTY} wins, then the MMKV key {@value #MMKV_KEY}, then this machine on the
 * backend replacement's default port. It must end in "/".
 */
public final class ServerConfig {
    public static final String PROPERTY = "kegel.server.baseUrl";
    public static final String MMKV_KEY = "server_base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8787/";

    public final String baseUrl;

    public ServerConfig() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = MMKV.defaultMMKV().decodeString(MMKV_KEY, DEFAULT_BASE_URL);
        }
        this.baseUrl = url.trim();
    }
}

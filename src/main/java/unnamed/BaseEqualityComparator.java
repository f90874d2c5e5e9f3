package unnamed;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil item callback base of the list comparators, and the URL allow-list of the protocol
 * pages. The app's document links name the document hosts; their pages are served by the app's
 * own backend (ServerConfig), under "docs/" plus the link's path.
 */
public abstract class BaseEqualityComparator extends DiffUtil.ItemCallback<Object> {
    /** Hosts whose documents the app links to. */
    private static final String[] DOCUMENT_HOSTS = {"docs.example", "images.vendor.example"};

    /**
     * The address to load for a protocol page, or null when the address is not trusted.
     */
    public static String toTrustedUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (isAllowed(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (!"https".equals(uri.getScheme()) || uri.getHost() == null) {
            return null;
        }
        for (String host : DOCUMENT_HOSTS) {
            if (host.equalsIgnoreCase(uri.getHost())) {
                String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
                String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
                return documentRoot() + path.replaceFirst("^/", "") + query;
            }
        }
        return null;
    }

    /** Whether a page or resource may be loaded as it is: only from the document root. */
    public static boolean isAllowed(String url) {
        return url != null && url.startsWith(documentRoot());
    }

    /**
     * Where a link inside a page leads: the same address, its document-root copy, or null to
     * block it.
     */
    public static String resolveUrl(String url) {
        return toTrustedUrl(url);
    }

    public static String documentRoot() {
        return new ServerConfig().baseUrl + "docs/";
    }
}

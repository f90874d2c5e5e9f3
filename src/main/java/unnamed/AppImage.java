package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** Glide options of the app's images. */
public final class AppImage {
    /** User avatars: round. */
    public static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform();
    }
}

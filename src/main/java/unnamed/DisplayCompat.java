/*
 * Static helpers over Android platform calls, chiefly for judging whether a device's video
 * decoders can play a given size and frame rate. getPerformancePointCoverage checks a capabilities
 * object's performance points against the request and returns 0, 1 or 2. When no point covers the
 * request, it may call getHardwareDecoderSupport, which probes the AVC decoders against 1280x720
 * at 60 fps. It then caches in DateUtil.ignorePerformancePoints whether an uncovered result is
 * reported as 0. The remaining methods pass straight through to one platform call each.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Trace;

import java.util.List;

public abstract class DisplayCompat {

    /**
     * Returns 0 when the capabilities list no performance points, 2 when any listed point covers
     * width x height at the frame rate, and 1 when none does, unless the cached flag is true,
     * which turns that 1 into 0. The frame rate is truncated, so 29.97 fps is checked as 29.
     */
    public static int getPerformancePointCoverage(MediaCodecInfo.VideoCapabilities videoCapabilities, int width, int height, double fps) {
        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> pointList = videoCapabilities.getSupportedPerformancePoints();
        if (pointList != null && !pointList.isEmpty()) {
            MediaApiHelper.ensureAvailable();
            MediaCodecInfo.VideoCapabilities.PerformancePoint targetPerformancePoint =
                    new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, (int) fps);
            int i = 0;
            boolean ignore;
            int coverage;
            // Scans the points in order and stops at the first one that covers the target; ignore
            // starts as true and is changed only by the decision below.
            while (true) {
                int size = pointList.size();
                ignore = true;
                if (i >= size) {
                    coverage = 1;
                    break;
                }
                if (pointList.get(i).covers(targetPerformancePoint)) {
                    coverage = 2;
                    break;
                }
                i++;
            }
            // The choice to ignore is made only while the cached flag is unset. Once it is cached,
            // the cached flag decides whether an uncovered result returns 0.
            if (coverage == 1 && DateUtil.ignorePerformancePoints == null) {
                // From API 37 on, the flag is cached as false. Below 37, it is cached as false
                // when the first probe is not 1; below 35, the second probe must also return 2.
                // Otherwise it is cached as true. The second probe runs only below 35.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 37) {
                    int support = getHardwareDecoderSupport(true);
                    if (sdkInt >= 35 ? support != 1 : getHardwareDecoderSupport(false) == 2 && support != 1) {
                        ignore = false;
                    }
                } else {
                    ignore = false;
                }
                DateUtil.ignorePerformancePoints = ignore;
            }
            if (coverage == 1 && Boolean.TRUE.equals(DateUtil.ignorePerformancePoints)) {
                return 0;
            }
            return coverage;
        } else {
            return 0;
        }
    }

    /**
     * Probes decoders for the normalized AVC MIME type, passing the flag through to
     * DecoderUtil.getDecoderInfos. Only the first decoder whose video capabilities list any
     * performance points decides the result: 2 if one of its points covers 1280x720 at 60 fps,
     * else 1. Returns 0 when no decoder lists points, when the MIME type normalizes to null, or
     * when the query throws DecoderQueryException.
     */
    public static int getHardwareDecoderSupport(boolean equals) {
        try {
            FormatBuilder builder = new FormatBuilder();
            builder.sampleMimeType = MimeTypeUtil.normalize("video/avc");
            FormatHolder format = new FormatHolder(builder);
            if (format.sampleMimeType != null) {
                DecoderInfoList decoderInfos = DecoderUtil.getDecoderInfos(format, equals, false);
                for (int i = 0; i < decoderInfos.size; i++) {
                    if (((DecoderInfo) decoderInfos.get(i)).capabilities != null) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = ((DecoderInfo) decoderInfos.get(i)).capabilities.getVideoCapabilities();
                        if (videoCapabilities != null) {
                            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> pointList = videoCapabilities.getSupportedPerformancePoints();
                            if (pointList != null && !pointList.isEmpty()) {
                                MediaApiHelper.ensureAvailable();
                                MediaCodecInfo.VideoCapabilities.PerformancePoint targetPerformancePoint =
                                        new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
                                for (int j = 0; j < pointList.size(); j++) {
                                    if (pointList.get(j).covers(targetPerformancePoint)) {
                                        return 2;
                                    }
                                }
                                return 1;
                            }
                        }
                    }
                }
            }
        } catch (DecoderQueryException ignored) {
        }
        return 0;
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    public static Insets createInsets(int offsetLeft, int offsetTop, int width, int height) {
        return Insets.of(offsetLeft, offsetTop, width, height);
    }

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }

    public static final void registerLifecycleCallbacks(Activity activity, ActivityTracker.Callbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void setAllowContextualActions(Notification.Builder builder, boolean allowGeneratedReplies) {
        builder.setAllowSystemGeneratedContextualActions(allowGeneratedReplies);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on this builder.
        builder.setBubbleMetadata(null);
    }

}

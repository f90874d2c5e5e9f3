// Stand-in for NiceVideoPlayer's NiceVideoPlayerController (see NiceVideoPlayer): the base of a
// player's control layer, a view laid over the player. Called members only.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}

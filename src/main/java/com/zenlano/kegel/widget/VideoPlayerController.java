package com.zenlano.kegel.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Control layer of the membership page's video window. Touches go first to the touch listener
 * (the page drags the small window with it); a tap it leaves alone asks the listener for full
 * screen in the small window, and shows or hides the title bar in full screen.
 */
public class VideoPlayerController extends NiceVideoPlayerController {
    public final TextView titleView;
    public VideoTouchListener touchListener;
    public FullScreenListener listener;
    public boolean full;

    public VideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTouchListener(VideoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setListener(FullScreenListener listener) {
        this.listener = listener;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    /** The title bar; shown only in full screen. */
    public void setTopBottomVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!full) {
                if (listener != null) {
                    listener.onFullScreen();
                }
            } else {
                setTopBottomVisible(titleView.getVisibility() != View.VISIBLE);
            }
        }
        return true;
    }

    /** Sees every touch on the video first; true keeps it from the controller. */
    public interface VideoTouchListener {
        boolean onTouch(View v, MotionEvent event);
    }

    /** Asked to show the video in full screen. */
    public interface FullScreenListener {
        void onFullScreen();
    }
}

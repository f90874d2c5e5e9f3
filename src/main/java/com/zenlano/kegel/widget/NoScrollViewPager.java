/*
 * ViewPager whose swipe paging can be switched off: while scrollAllowed is false it neither
 * intercepts nor handles touches, leaving them to its children and parents. Page changes made in
 * code are not blocked.
 */
package com.zenlano.kegel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {


    public boolean scrollAllowed = true; // 控制是否允许滑动


    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果不允许滑动，则不拦截事件，让页面不滑动
        if (scrollAllowed) {
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting lets child views keep the gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 如果不允许滑动，则不处理触摸事件
        if (scrollAllowed) {
            return super.onTouchEvent(ev);
        }
        // Not consuming lets the event pass up to the parent.
        return false;
    }

    // 设置是否允许滑动
    public void setScrollAllowed(boolean scrollAllowed) {
        // Takes effect from the next touch event; writing the public field directly does the same.
        this.scrollAllowed = scrollAllowed;
    }
}

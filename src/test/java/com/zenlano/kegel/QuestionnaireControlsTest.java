package com.zenlano.kegel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;
import com.zenlano.kegel.widget.wheelview.AgePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.ActivityQuestionnaireManBinding;
import unnamed.HeightFragment;
import unnamed.WeekFragment;
import unnamed.WeightFragment;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireControlsTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void manRulersAndBack() {
        ManQuestionnaireActivity a = Robolectric.buildActivity(ManQuestionnaireActivity.class).setup().get();
        ActivityQuestionnaireManBinding b = (ActivityQuestionnaireManBinding) a.binding;
        idle();
        b.yes.performClick(); idle();
        AgePickerView picker = a.findViewById(R.id.age_picker);
        assertNotNull(picker);
        picker.setSelected("40"); picker.settle(); idle();
        assertEquals(40, a.viewModel.currentState().age);
        b.yes.performClick(); idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        VerticalRulerView2 v = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            View r = f.getView() == null ? null : f.getView().findViewById(R.id.ruler_view);
            if (r instanceof VerticalRulerView2) v = (VerticalRulerView2) r;
        }
        assertNotNull(v);
        System.out.println("vruler size " + v.getWidth() + "x" + v.getHeight() + " sel=" + v.getSelectedItem() + " h=" + a.viewModel.currentState().height);
        v.setSelectedItem(80); idle();
        assertEquals(180, a.viewModel.currentState().height);
        // drag the ruler
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 250, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 100, 200, 0));
        idle();
        for (int k = 0; k < 200; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); v.computeScroll(); }
        System.out.println("after drag h=" + a.viewModel.currentState().height);
        assertEquals(2, a.viewModel.currentState().currentPage);
        a.getOnBackPressedDispatcher().onBackPressed(); idle();
        assertEquals(1, a.viewModel.currentState().currentPage);
        b.back.performClick(); idle();
        assertEquals(0, a.viewModel.currentState().currentPage);
        b.back.performClick(); idle();
        assertTrue(a.isFinishing());
    }

    static Fragment current(WomanQuestionnaireActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void womanRulersAndBack() {
        WomanQuestionnaireActivity a = Robolectric.buildActivity(WomanQuestionnaireActivity.class).setup().get();
        idle();
        a.selectOption(1001, 0); idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(current(a) instanceof WeekFragment);
        AgePickerView picker = ((WeekFragment) current(a)).binding.agePicker;
        picker.setSelected("33"); picker.settle(); idle();
        assertEquals(33, a.questionnaireViewModel.currentState().age);
        a.findViewById(R.id.tv_next).performClick(); idle();
        assertTrue(current(a) instanceof HeightFragment);
        HeightFragment hf = (HeightFragment) current(a);
        hf.binding.rulerView.setSelectedItem(55); idle();
        assertEquals(155, a.questionnaireViewModel.currentState().height);
        hf.binding.tvNext.performClick(); idle();
        WeightFragment wf = (WeightFragment) current(a);
        wf.binding.rulerView.setSelectedItem(20); idle();
        assertEquals(55, a.questionnaireViewModel.currentState().weight);
        HorizontalRulerView2 h = wf.binding.rulerView;
        long t = SystemClock.uptimeMillis();
        h.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 50, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 200, 50, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 200, 50, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 50, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 200, 50, 0));
        idle();
        for (int k = 0; k < 200; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); h.computeScroll(); }
        System.out.println("h pos=" + h.scrollPosition.x + " scrollState=" + h.scrollState + " fling=" + h.flingState + " max=" + h.maxScroll + " spacing=" + h.tickSpacing);
        System.out.println("after drag w=" + a.questionnaireViewModel.currentState().weight + " size " + h.getWidth() + "x" + h.getHeight());
        // accessibility adjust
        wf.binding.rulerView.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null); idle();
        System.out.println("after a11y w=" + a.questionnaireViewModel.currentState().weight);
        a.getOnBackPressedDispatcher().onBackPressed(); idle();
        assertEquals(2002, a.questionnaireViewModel.currentState().currentPage);
        assertTrue(current(a) instanceof HeightFragment);
        a.findViewById(R.id.iv_back).performClick(); idle();
        assertTrue(a.isFinishing());
    }
}

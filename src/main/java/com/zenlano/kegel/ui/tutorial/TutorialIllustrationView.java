/*
 * Draws a tutorial illustration by stacking drawables from a frame list onto a fixed design
 * canvas, scaled to fit the view and centered in it. The canvas is 342x258 with a white rounded
 * card, or 320x360 with no card when dark. Users of the view fill frames and the parallel
 * drawables list; the static tables hold drawable ids and frame layouts. onMeasure derives height
 * from width at the canvas aspect ratio, capped by maxHeight, which the tutorial scroll view
 * writes during its own measure.
 */
package com.zenlano.kegel.ui.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenlano.kegel.R;

import java.util.ArrayList;

import unnamed.IllustrationFrame;

public final class TutorialIllustrationView extends View {
  public static final int[][] panelImageIds =
      new int[][] {
        new int[] {
          R.drawable.tutorial_116_4_0,
          R.drawable.tutorial_116_34_0,
          R.drawable.tutorial_116_56,
          R.drawable.tutorial_116_86_0
        },
        new int[] {
          R.drawable.tutorial_116_112_0,
          R.drawable.tutorial_116_136_0,
          R.drawable.tutorial_116_157_0,
          R.drawable.tutorial_116_178
        },
        new int[] {
          R.drawable.tutorial_116_215,
          R.drawable.tutorial_116_242,
          R.drawable.tutorial_116_271,
          R.drawable.tutorial_116_298
        },
      };

  public static final int[][] frameImageIds =
      new int[][] {
        new int[] {
          R.drawable.tutorial_66_197,
          R.drawable.tutorial_66_242,
          R.drawable.tutorial_66_289,
          R.drawable.tutorial_66_334
        },
        new int[] {
          R.drawable.tutorial_66_380,
          R.drawable.tutorial_66_427,
          R.drawable.tutorial_66_473,
          R.drawable.tutorial_66_517
        }
      };

  /**
   * Holds four frame lists, each frame carrying the drawable and the box and alpha that onDraw
   * reads. Frames are painted in array order, so the extra entry at the head of sets 1 and 3 sits
   * beneath the five shared ones.
   */
  public static final IllustrationFrame[][] frameSets =
      new IllustrationFrame[][] {
        new IllustrationFrame[] {
          new IllustrationFrame(R.drawable.tutorial_66_2_0, 34f, 22f, 254f, 241f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_1, 184f, 212f, 78f, 78f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 258f, 30f, 64f, 64f, 0.7f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 17f, 227f, 54f, 54f, 0.4f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 246f, 22f, 28f, 28f, 0.3f),
        },
        new IllustrationFrame[] {
          new IllustrationFrame(R.drawable.tutorial_66_40_0, 58f, 42f, 204f, 204f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_0, 34f, 22f, 254f, 241f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_1, 184f, 212f, 78f, 78f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 258f, 30f, 64f, 64f, 0.7f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 17f, 227f, 54f, 54f, 0.4f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 246f, 22f, 28f, 28f, 0.3f)
        },
        new IllustrationFrame[] {
          new IllustrationFrame(R.drawable.tutorial_66_2_0, 34f, 22f, 254f, 241f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_1, 184f, 212f, 78f, 78f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 258f, 30f, 64f, 64f, 0.7f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 17f, 227f, 54f, 54f, 0.4f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 246f, 22f, 28f, 28f, 0.3f)
        },
        new IllustrationFrame[] {
          new IllustrationFrame(R.drawable.tutorial_66_120_0, 58f, 42f, 204f, 204f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_0, 34f, 22f, 254f, 241f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_1, 184f, 212f, 78f, 78f, 1f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 258f, 30f, 64f, 64f, 0.7f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 17f, 227f, 54f, 54f, 0.4f),
          new IllustrationFrame(R.drawable.tutorial_66_2_2, 246f, 22f, 28f, 28f, 0.3f)
        }
      };

  /** The names the tutorial screen reads these tables by. */
  public static final IllustrationFrame[][] MALE_FRAMES = frameSets;
  /**
   * These aliases point at the very same arrays as frameImageIds and panelImageIds, so a write
   * through one name shows through the other.
   */
  public static final int[][] MALE_IMAGES = frameImageIds;
  public static final int[][] FEMALE_IMAGES = panelImageIds;

  /**
   * Indexed in step with frames: onDraw calls drawables.get(i) for every frame i, so this list
   * must hold at least frames.length entries.
   */
  public final ArrayList<Drawable> drawables = new ArrayList<>();

  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Empty by default, which makes onDraw return before drawing anything.
   */
  public IllustrationFrame[] frames = new IllustrationFrame[0];

  /**
   * Selects the design canvas, 320x360 without a card when true and 342x258 with a white card when
   * false; it also changes the aspect ratio used in onMeasure.
   */
  public boolean dark;

  /**
   * Height limit in pixels applied in onMeasure; it starts unbounded and is set by the surrounding
   * tutorial scroll view.
   */
  public int maxHeight = Integer.MAX_VALUE;

  public TutorialIllustrationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (frames.length == 0) {
      return;
    }
    canvas.save();
    float baseWidth = dark ? 320f : 342f;
    float baseHeight = dark ? 360f : 258f;
    // Uses a fit-inside scale. A 684x600 light view gives min(2, 2.33) = 2, and the translate then
    // centers the 684x516 drawing with 42px above and below.
    float scale = Math.min(getWidth() / baseWidth, getHeight() / baseHeight);
    canvas.translate(
        (getWidth() - baseWidth * scale) / 2f, (getHeight() - baseHeight * scale) / 2f);
    canvas.scale(scale, scale);
    if (!dark) {
      paint.setColor(Color.WHITE);
      // Drawn in design units after the scale, so the card always covers exactly the whole 342x258
      // canvas.
      canvas.drawRoundRect(0f, 0f, 342f, 258f, 16f, 16f, paint);
    }
    for (int index = 0; index < frames.length; index++) {
      IllustrationFrame frame = frames[index];
      Drawable drawable = drawables.get(index);
      // Each drawable keeps its own aspect ratio and is fitted inside its frame box and centered
      // there. A wide image in a square box therefore leaves equal gaps above and below.
      float drawableScale =
          Math.min(
              frame.width / drawable.getIntrinsicWidth(),
              frame.height / drawable.getIntrinsicHeight());
      float drawableWidth = drawable.getIntrinsicWidth() * drawableScale;
      float drawableHeight = drawable.getIntrinsicHeight() * drawableScale;
      float left = frame.left + (frame.width - drawableWidth) / 2f;
      float top = frame.top + (frame.height - drawableHeight) / 2f;
      drawable.setBounds(
          Math.round(left),
          Math.round(top),
          Math.round(left + drawableWidth),
          Math.round(top + drawableHeight));
      // Maps frame alpha 0..1 to 0..255, so 0.7 gives round(178.5) = 179; the alpha is set right
      // before each draw.
      drawable.setAlpha(Math.round(frame.alpha * 255f));
      drawable.draw(canvas);
    }
    canvas.restore();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // 0.75438595 equals 258/342 to float precision, matching the light canvas. Width 342 gives
    // height 258, and in dark mode width 320 gives 360.
    float aspect = dark ? 360f / 320f : 0.75438595f;
    int height = Math.round(width * aspect);
    // Never taller than the space left by the surrounding content.
    height = Math.min(height, maxHeight);
    // resolveSize still lets an EXACTLY or AT_MOST parent spec override or shrink the height.
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }
}

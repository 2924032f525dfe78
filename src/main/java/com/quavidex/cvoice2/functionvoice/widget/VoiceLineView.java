/*
 * Animated voice indicator drawn in one of two styles, chosen when the view is inflated. Style 1
 * scrolls a row of outlined bars to the right, and each bar's height is fixed from volume when the
 * bar is added. Any other style draws a flat centre line plus three sine curves whose amplitude
 * follows volume. onDraw advances the state and calls refresh to schedule the next draw, so the
 * view animates itself, while setVolume feeds levels in and each frame pulls volume back down
 * toward 2.
 */
package com.quavidex.cvoice2.functionvoice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quavidex.cvoice2.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceLineView extends View {

  public int waveColor = Color.BLACK;
  public int barColor = Color.BLACK;
  public Paint barPaint;
  public Paint wavePaint;
  public float waveHeight = 4;
  public float phase = 0;
  public boolean rising = false;
  public float amplitude = 1; // 震幅
  public float volume = 2;
  /**
   * Horizontal pixel step between sampled wave points; it must be positive, or the sampling loop
   * never ends.
   */
  public int stepSize = 1;
  public float maxVolume = 1;
  public List<Path> wavePaths;
  public List<Rect> barRects;
  public long offset = 50; // 条形向右移动的距离
  public float barWidth = 25; // 条形的宽度
  public float barSpacing = 5;
  public float barHeight = 4;
  public boolean running = true;
  public long lastFrameTime = 0;
  /**
   * Minimum milliseconds between wave phase steps; the view redraws more often, but phase and
   * volume move only after this much time has passed.
   */
  public int frameInterval = 90;
  public int style;

  public VoiceLineView(Context context) {
    super(context);
    readAttributes(context, null);
  }

  public VoiceLineView(Context context, AttributeSet attrs) {
    super(context, attrs);

    readAttributes(context, attrs);
  }

  public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  /**
   * Attributes are read by numeric index from the voiceView styleable. Only style 1 reads the bar
   * sizes. Every other style reads the wave settings and creates the three paths that onDraw
   * walks, so wavePaths stays null in style 1.
   */
  public final void readAttributes(Context context, AttributeSet attrs) {
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.voiceView);

    style = a.getInt(9, 0);
    barColor = a.getColor(10, Color.BLACK);
    a.getFloat(2, 100);
    a.getInt(8, 4);

    if (style == 1) {
      barWidth = a.getDimension(7, 25);
      barSpacing = a.getDimension(6, 5);
      barHeight = a.getDimension(5, 4);
    } else {
      waveColor = a.getColor(3, Color.BLACK);
      waveHeight = a.getDimension(4, 4);
      this.frameInterval = a.getInt(1, 90);
      this.stepSize = a.getInt(0, 1);
      this.wavePaths = new ArrayList<>(3);
      for (int i = 0; i < 3; i++) {
        wavePaths.add(new Path());
      }
    }

    a.recycle();
  }

  public void start() {
    // The refresh is needed because a stopped wave no longer schedules its own redraws.
    this.running = true;
    refresh();
  }

  public void stop() {
    // Only the wave style checks this flag; the bar style keeps refreshing regardless.
    this.running = false;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (style == 1) {
      if (barPaint == null) {
        barPaint = new Paint();
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(2);
      }

      if (barRects == null) {
        barRects = new LinkedList<>();
      }

      // With the default sizes the bar pitch is 30 px, and offset grows by 6 per frame from 50. So
      // offset%30 runs 20, 26, 2, 8, 14, and because 6 divides 30, exactly one frame in each 30 px
      // falls below 6 and adds a bar. At offset 62 the new bar spans −95 to −70, which the
      // translate turns into −33 to −8, just left of the view.
      long tempOffset = offset;
      int tempBarWidth = (int) (barSpacing + barWidth);
      if (tempOffset % tempBarWidth < 6) {
        Rect rect = new Rect((int) (0 - barWidth - 10 - tempOffset + tempOffset % tempBarWidth), (int) (getHeight() / 2 - barHeight / 2 - (volume == 10 ? 0 : volume / 2)), (int) (tempOffset % tempBarWidth + (0 - tempOffset - 10)), (int) (getHeight() / 2 + barHeight / 2 + (volume == 10 ? 0 : volume / 2)));
        // The oldest bar is dropped once the list holds more than a screen width of bars plus two,
        // which keeps the list bounded while the row scrolls.
        if (barRects.size() > getWidth() / (barSpacing + barWidth) + 2) {
          barRects.remove(0);
        }
        barRects.add(rect);
      }

      canvas.translate(offset, 0);
      for (int i = barRects.size() - 1; i >= 0; i--) {
        Rect rect = barRects.get(i);
        canvas.drawRect(rect, barPaint);
      }

      //6为每一帧移动的距离
      offset = offset + 6;

      // Volume climbs by height/30 only while rising is set and volume is below maxVolume;
      // otherwise it decays. In a 300 px view the steps are 10 and 5, so a volume of 25 goes to
      // 15, then 5, then 0, and is then clamped to 2.
      if (volume < maxVolume && rising) {
        volume += getHeight() / 30;
      } else {
        rising = false;
        if (volume <= 2) {
          volume = 2;
        } else if (volume < getHeight() / 30) {
          volume -= getHeight() / 60;
        } else {
          volume -= getHeight() / 30;
        }
      }
      refresh();
    } else {
      if (wavePaint == null) {
        wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setAntiAlias(true);
      }

      canvas.save();
      canvas.drawRect(0, getHeight() / 2 - waveHeight / 2, getWidth(),
              getHeight() / 2 + waveHeight / 2, wavePaint);
      canvas.restore();

      if (running) {
        boolean nextFrame = false;
        // The first draw after construction advances the wave at once; later draws advance it only
        // after frameInterval ms.
        if (lastFrameTime == 0) {
          lastFrameTime = System.currentTimeMillis();
          phase += 1.5;
          nextFrame = true;
        } else if (System.currentTimeMillis() - lastFrameTime > frameInterval) {
          lastFrameTime = System.currentTimeMillis();
          phase += 1.5;
          nextFrame = true;
        }
        // the volume only changes when the wave advances a frame
        if (nextFrame) {
          if (volume < maxVolume && rising) {
            volume += getHeight() / 30;
          } else {
            rising = false;
            if (volume <= 2) {
              volume = 2;
            } else if (volume < getHeight() / 30) {
              volume -= getHeight() / 60;
            } else {
              volume -= getHeight() / 30;
            }
          }
        }
        if (barPaint == null) {
          barPaint = new Paint();
          barPaint.setColor(barColor);
          barPaint.setAntiAlias(true);
          barPaint.setStyle(Paint.Style.STROKE);
          barPaint.setStrokeWidth(8);
        }

        canvas.save();
        int midY = getHeight() / 2;
        for (int j = 0; j < wavePaths.size(); j++) {
          wavePaths.get(j).reset();
          wavePaths.get(j).moveTo(getWidth(), getHeight() / 2);
        }
        for (float x = getWidth() - 1; x >= 0; x -= stepSize) {
          // The parabola 4v·(x/W)·(1−x/W) is zero at both edges and peaks at volume in the middle;
          // with W = 200 and volume 2, x = 100 gives 2.
          amplitude = 4 * volume * x / getWidth() - 4 * volume * x * x / getWidth() / getWidth();
          for (int pathNumber = 1; pathNumber <= wavePaths.size(); pathNumber++) {
            // Each path's phase shifts by 1.22^pathNumber degrees. With three paths, y is scaled
            // by (2·pathNumber−15)/3: −13/3, −11/3 and −3. The even path is also negated and
            // shifted 50 px left.
            float y = amplitude * (float) Math.sin((x - Math.pow(1.22, pathNumber)) * Math.PI / 180 - phase);
            if (pathNumber % 2 == 0) {
              wavePaths.get(pathNumber - 1).lineTo(x - 50, -(2 * pathNumber * y / wavePaths.size() - 15
                      * y / wavePaths.size()) + midY);
            } else {
              wavePaths.get(pathNumber - 1).lineTo(x, (2 * pathNumber * y / wavePaths.size() - 15
                      * y / wavePaths.size()) + midY);
            }
          }
        }

        for (int index = 0; index < wavePaths.size(); index++) {
          // With three paths the alphas are 0, 43 and 200, so the check below skips the first
          // path.
          if (index == wavePaths.size() - 1) {
            barPaint.setAlpha(200);
          } else {
            barPaint.setAlpha(index * 130 / wavePaths.size());
          }
          if (barPaint.getAlpha() > 0) {
            canvas.drawPath(wavePaths.get(index), barPaint);
          }
        }
        canvas.restore();

        refresh();
      }
    }
  }

  public void setVolume(int volume) {
    this.volume = volume;
    invalidate();
  }

  /**
   * Bars are paced by a 30 ms delayed post, while waves invalidate at once and rely on
   * frameInterval for their pacing.
   */
  public void refresh() {
    if (style == 1) {
      postInvalidateDelayed(30);
    } else {
      invalidate();
    }
  }
}

/*
 * Draws a ring behind the text and grows a blue arc one percent per step, posting a runnable on
 * the view itself every timeMillis/100 ms until progress reaches 100. start, reStart and stop
 * share that single runnable, and each removes any pending post first, so only one chain runs at a
 * time.
 */
package com.veldano.btmazzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The maze's round timer: a text view that draws a ring whose arc fills over the time set.
 */

public class CircleTextProgressbar extends TextView {

    /**
     * COUNT fills the arc from empty to full.
     */
    public enum ProgressType {
        COUNT
    }

    private ProgressType progressType = ProgressType.COUNT;
    private long timeMillis = 10000;
    /**
     * Arc position in percent, 0 to 100.
     */
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // At 100 the runnable stops reposting itself. With the default 10000 ms, 100 steps of
            // 100 ms fill the ring in 10 s.
            if (progress < 100) {
                progress++;
                invalidate();
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Sets the arc without running it.
     */
    public void setProgress(int progress) {
        // The value is stored unclamped. A start at 100 or more posts once and then stops at the
        // bound check.
        this.progress = progress;
        invalidate();
    }

    /**
     * Runs from an empty arc.
     */
    public void reStart() {
        stop();
        setProgress(0);
        start();
    }

    /**
     * Runs on from the current arc.
     */
    public void start() {
        stop();
        postDelayed(progressRunnable, timeMillis / 100);
    }

    /**
     * Holds the arc where it is.
     */
    public void stop() {
        removeCallbacks(progressRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the oval is inset by half of it so the
        // ring stays inside the bounds. A 200 by 200 view gives a 20 px stroke on a 10..190 box.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        arcRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(arcRect, paint);
        paint.setColor(Color.BLUE);
        // Starting at -90 degrees puts the arc's start at the top, and it sweeps clockwise.
        // Progress 25 gives 90 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, paint);
        // The text is drawn last so it sits over the ring.
        super.onDraw(canvas);
    }
}

/*
 * Draws a circular progress ring: a full track circle, an arc colored by a sweep gradient that
 * grows clockwise from the bottom in proportion to progress out of maxProgress, and optional
 * centered text. Colors, widths, text and range come from XML attributes in initAttributes, which
 * also allocates the shared bounds, text rectangle and gradient matrix. onMeasure squares the view
 * and fits bounds inside it, and onSizeChanged then builds the gradient around the center of those
 * bounds, so drawing relies on that order. Progress changes through setProgress, either directly
 * or through a one-second animation in animateProgress.
 */
package com.tallavik.gamebooster.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tallavik.gamebooster.R;

public class CircularPerformanceBar extends View {

    private float strokeWidth = 5;
    private float trackStrokeWidth = 5;
    private float progress = 0f;

    private int maxProgress = 100;
    private int[] gradientColors = new int[2];
    private int progressColor;
    private int trackColor;
    private int minProgress = 0;
    private int circleTextColor;
    private int gradientStartColor;
    private int gradientEndColor;

    private float circleTextSize;

    private String circleText;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF bounds;
    private Rect textBounds;
    private Matrix gradientMatrix;

    /**
     * These are the gradient color stops: the start color holds up to 20% of the circle, blends
     * into the end color by 80%, and the end color fills the rest.
     */
    private static final float[] GRADIENT_POSITIONS =  new float[] {0.2f, 0.8f};

    public CircularPerformanceBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircularPerformanceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircularPerformanceBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public CircularPerformanceBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(context, attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For progress 25 of 100, the sweep is 360 * 25 / 100 = 90 degrees, measured from the
        // bottom of the ring.
        float sweepAngle = 360 * progress / maxProgress;

        // Draw the background track
        canvas.drawOval(bounds, trackPaint);

        // Draw the colored progress bar
        canvas.drawArc(bounds, -270, sweepAngle, false, progressPaint);

        // Text is drawn only when the circleText attribute or setCircleText supplied some.
        if (circleText != null) {
            textPaint.getTextBounds(circleText, 0, circleText.length(), textBounds);
            // The paint centers text horizontally on centerX, and adding half the measured text
            // height to centerY moves the baseline down so the glyphs sit roughly centered
            // vertically.
            float textY = bounds.centerY() + Math.abs(textBounds.height()) / 2;
            canvas.drawText(circleText, bounds.centerX(), textY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super.onMeasure runs first, and its result is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller side wins, so a 200 x 300 spec gives a 200 x 200 view; with strokeWidth 10,
        // bounds then span 5 to 195 so the stroke centered on the oval edge stays inside the view.
        desiredWidth = Math.min(desiredWidth, desiredHeight);

        setMeasuredDimension(desiredWidth, desiredWidth); // Width should equal to Height,
                                                        // find the minimum size for both width and height
        bounds.set(0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                desiredWidth - (strokeWidth / 2),
                desiredWidth - (strokeWidth / 2));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient is built here rather than at init because it needs the center of bounds,
        // which onMeasure has set before the size change is reported.
        SweepGradient sweepGradient = new SweepGradient(bounds.centerX(), bounds.centerY(), gradientColors, GRADIENT_POSITIONS);
        gradientMatrix.setRotate(-270, bounds.centerX(), bounds.centerY());    // Align the gradient start with the arc start
        sweepGradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(sweepGradient);

    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Absent attributes keep the field defaults, such as 5 px for both stroke widths.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CircularPerformanceBar, 0, 0);
        // bounds and textBounds are allocated once and then reused by onMeasure and onDraw.
        bounds = new RectF();
        textBounds = new Rect();

        strokeWidth = ta.getDimension(R.styleable.CircularPerformanceBar_cpb_strokeWidth, strokeWidth);
        trackStrokeWidth = ta.getDimension(R.styleable.CircularPerformanceBar_cpb_trackStrokeWidth, trackStrokeWidth);
        progress = ta.getFloat(R.styleable.CircularPerformanceBar_cpb_progress, progress);
        // Colors are read as raw ints, so an absent color stays 0, which is fully transparent.
        progressColor = ta.getInt(R.styleable.CircularPerformanceBar_cpb_progressColor, progressColor);
        trackColor = ta.getInt(R.styleable.CircularPerformanceBar_cpb_trackColor, trackColor);
        minProgress = ta.getInt(R.styleable.CircularPerformanceBar_cpb_minProgress, minProgress);
        maxProgress = ta.getInt(R.styleable.CircularPerformanceBar_cpb_maxProgress, maxProgress);
        // Unlike the other attributes, an absent text yields null, which turns off text drawing.
        circleText = ta.getString(R.styleable.CircularPerformanceBar_cpb_circleText);
        circleTextColor = ta.getInt(R.styleable.CircularPerformanceBar_cpb_circleTextColor, circleTextColor);
        circleTextSize = ta.getDimension(R.styleable.CircularPerformanceBar_cpb_circleTextSize, circleTextSize);
        gradientStartColor = ta.getInt(R.styleable.CircularPerformanceBar_cpb_gradientStartColor, gradientStartColor);
        gradientEndColor = ta.getInt(R.styleable.CircularPerformanceBar_cpb_gradientEndColor, gradientEndColor);

        // The color array is filled here so that onSizeChanged can build the gradient from it
        // later.
        gradientColors[0] = gradientStartColor;
        gradientColors[1] = gradientEndColor;
        // The paints are created only after every attribute is read, because each one copies
        // widths, colors or sizes from the fields.
        initTrackPaint();
        initProgressPaint();
        initTextPaint();

        ta.recycle();
    }

    private void initTrackPaint() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);
    }

    private void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The matrix is created here and rotated later in onSizeChanged; the paint gets no color
        // because the arc is colored by the shader.
        gradientMatrix = new Matrix();

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(circleTextColor);
        textPaint.setTextSize(circleTextSize);
    }

    public void animateProgress(float progress) {
        // Only the end value is given, so the animation starts from getProgress and sets each
        // frame through setProgress over 1000 ms, slowing toward the end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "progress", progress);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    /*
    Property Accessors
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float mStrokeWidth) {
        this.strokeWidth = mStrokeWidth;
        // Only the arc paint changes: the track keeps trackStrokeWidth, and bounds keep their old
        // inset until the next measure.
        progressPaint.setStrokeWidth(mStrokeWidth);
    }

    public float getProgress() {
        return progress;
    }

    // Keep this for the animateProgress
    @Keep
    public void setProgress(float progress) {
        // The value is not clamped and goes straight into the sweep angle.
        this.progress = progress;
        invalidate();
    }

    public void setCircleText(String circleText) {
        // The new text shows at the next redraw.
        this.circleText = circleText;
    }
}

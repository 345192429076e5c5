/*
 * Draws a horizontal battery gauge as two stroked lines along the bottom edge: a gray full-width
 * track and a green segment whose length is the battery level as a percentage of the view width.
 * The stroke width and starting level come from XML attributes, and both paints are built from
 * them right after they are read. The level changes either at once through setBatteryLevel or over
 * one second through animateBatteryLevel, which drives that same setter by name; each call to the
 * setter triggers a redraw.
 */
package com.tallavik.gamebooster.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tallavik.gamebooster.R;

public class BatteryLevelIndicatorBar extends View {

    private float strokeWidth;
    private float batteryLevel;

    private Paint backgroundPaint;
    private Paint progressPaint;

    public BatteryLevelIndicatorBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BatteryLevelIndicatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public BatteryLevelIndicatorBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The level is a percentage: at 300 px wide and level 50, the green segment is 300 * 0.5 =
        // 150 px long.
        float batteryProgressWidth = getWidth() * (getBatteryLevel() / 100f);

        // Both rectangles have zero height at the bottom edge, so with the STROKE style each paint
        // renders a horizontal line strokeWidth thick; the track is drawn first so the green
        // segment covers it.
        canvas.drawRect(0, getHeight(), getWidth(), getHeight(), backgroundPaint);
        canvas.drawRect(0, getHeight(), batteryProgressWidth, getHeight(), progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.BatteryLevelIndicatorBar, 0, 0);
        // When an attribute is absent, the current field value is kept, which is 0.
        strokeWidth = ta.getDimension(R.styleable.BatteryLevelIndicatorBar_bar_strokeWidth, strokeWidth);
        batteryLevel = ta.getFloat(R.styleable.BatteryLevelIndicatorBar_bar_batteryLevel, batteryLevel);

        // The paints are built after the attributes are read so that both pick up the stroke width
        // from XML.
        initBackgroundPaint();
        initProgressPaint();

        ta.recycle();
    }

    private void initBackgroundPaint() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_timberwolfGray_100));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
    }

    private void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorLimegreen_100));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public void animateBatteryLevel(float progress, boolean animate) {

        if (animate) {
            // With a single target value, the animator reads its start from getBatteryLevel and
            // calls setBatteryLevel on each frame, so the clamp below applies to every animated
            // value.
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "batteryLevel", progress);
            animation.setDuration(1000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        } else {
            setBatteryLevel(progress);
        }
    }

    /*
    Property Accessors
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float mStrokeWidth) {
        this.strokeWidth = mStrokeWidth;
        // Both paints share one width, and the new value shows at the next redraw.
        backgroundPaint.setStrokeWidth(mStrokeWidth);
        progressPaint.setStrokeWidth(mStrokeWidth);
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    @Keep
    public void setBatteryLevel(float batteryLevel) {
        // A level of 0 or below becomes 1, so a value passed through here always leaves a 1%
        // sliver visible.
        if (batteryLevel < 1f) {
            this.batteryLevel = 1f;
        } else {
            this.batteryLevel = batteryLevel;
        }
        invalidate();
    }
}

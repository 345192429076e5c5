package com.tallavik.gamebooster.ui.views.modeselector;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.util.DisplayUtils;
import com.tallavik.gamebooster.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that displays the available modes in a radio button-like
 * format, with a circle indicating which option is selected, and text to signify what each
 * of the mode does.
 */
public class ModeSelectorView
        extends View {

    /**
     * Callback definitions.
     */
    public interface ModeSelectorListener {
        /**
         * Callback to report that user has selected a particular mode.
         *
         * @param selection     0-indexed selection, from left to right.
         */
        void onModeSelected(int selection);
    }

    /**
     * Shared by all instances. The interpolator keeps no state, so one instance is enough.
     */
    private static final TimeInterpolator SELECTOR_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Holds a mode's label layout and its disabled and enabled icons.
     */
    private class ModeItem {

        /**
         * Save information to the inner class instance.
         *
         * @param label         Mode name label.
         * @param disabledResID Drawable resource ID for the mode when it is not enabled.
         * @param enabledResID  Drawable resource ID for the mode when it is enabled.
         */
        ModeItem(String label, int disabledResID, int enabledResID) {

            this.label = label;

            // This reads labelPaint and labelWidth from the outer view, so items can only be
            // created after those are set.
            labelLayout = StaticLayout.Builder.obtain(label, 0, label.length(),
                    labelPaint, labelWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .build();
            disabledIcon = getResources().getDrawable(disabledResID, null);
            enabledIcon = getResources().getDrawable(enabledResID, null);
            centerDrawable(disabledIcon);
            centerDrawable(enabledIcon);
        }

        private void centerDrawable(Drawable drawable) {

            float iconWidth = drawable.getIntrinsicWidth();
            float iconHeight = drawable.getIntrinsicHeight();
            // The bounds are centred on the origin so the icon centres on whatever circle the
            // canvas has been translated to. A 48x48 icon gets (-24,-24,24,24).
            drawable.setBounds(
                    (int) (-iconWidth / 2f),
                    (int) (-iconHeight / 2f),
                    (int) (iconWidth / 2f),
                    (int) (iconHeight / 2f));
        }

        final String label;
        final StaticLayout labelLayout;
        final Drawable disabledIcon;
        final Drawable enabledIcon;
    }

    private final float circleRadius;
    private final float ringWidth;
    private final float connectorWidth;
    private final float circleSpacing;
    private final float labelSpacing;
    private final int labelWidth;
    private final Paint selectedPaint;
    private final Paint unselectedPaint;
    private final TextPaint labelPaint;
    private final Paint cutoutPaint;
    private final Paint layerPaint;

    /*
        These modes will be arranged from left to right in the order that they are
        added in the constructor.
     */
    private final List<ModeItem> items = new ArrayList<>();

    private Path cutoutPath;

    /**
     * Track shape, expanded by the ring width around {@link #cutoutPath}.
     */
    private Path trackPath;
    private Path clipPath;
    private float maxItemHeight;
    private int selectedPosition;
    private int touchDownIndex = -1;
    private ObjectAnimator selectorAnimator;

    /**
     * A floating-point offset between 0 and items.size() - 1 indicating
     * where in the list the selector is currently positioned.
     */
    private float selectorPosition = 0;
    private ModeSelectorListener listener;
    /**
     * Index whose icon is drawn enabled. It is -1 while the selector is moving, which shows every
     * icon disabled.
     */
    private int displayedIndex = 0;

    public ModeSelectorView(Context context) {
        this(context, null);
    }

    public ModeSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // With attributes, the constructor chain runs initAttributes more than once. Later calls
        // do nothing because selectItem returns when the position is unchanged.
        initAttributes(context, attrs);
    }

    public ModeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        initAttributes(context, attrs);
    }

    public ModeSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This runs before the sizes and items are set, so it only records the selection state.
        initAttributes(context, attrs);

        setClickable(true);

        circleRadius = DisplayUtils.dpToPx(25f, context);
        ringWidth = DisplayUtils.dpToPx(1f, context);
        connectorWidth = DisplayUtils.dpToPx(6f, context);

        /*
        Scale the spacing down as the display density increases.
         */
        float densityDiff = getResources().getDisplayMetrics().density;
        // Example: density 3 gives 1 - 3/4.5 = 0.33, so the spacing is 65 + 21.7 = 86.7 dp. At
        // density 4.5 the spacing is exactly 65 dp.
        double spaceIncreasePct = 1.0 - (densityDiff / 4.5);
        double circleSpacingPct = 65;
        circleSpacing = DisplayUtils.dpToPx((float) (circleSpacingPct + spaceIncreasePct * circleSpacingPct), context);

        /*
            Scale the label width according to the system font scale.
         */
        double fontScaleFactor;
        try {
            fontScaleFactor = Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE)/1.3;
        } catch (Settings.SettingNotFoundException e) {
            Logger.logWarn("ModeSelectorView", e.getLocalizedMessage());
            fontScaleFactor = 1;
        }
        // The font scale is divided by 1.3 twice. A scale of 1.0 gives 75 + 0.41*75 ≈ 105.6 dp,
        // and the fallback factor of 1 gives about 92.3 dp. Larger font scales narrow the labels.
        labelWidth = (int) (DisplayUtils.dpToPx((float) (75 + (1.0-fontScaleFactor/1.3)*75), context));

        labelSpacing = DisplayUtils.dpToPx(20f, context);

        selectedPaint = new Paint();
        selectedPaint.setColor(context.getColor(R.color.colorLimegreen_100));
        selectedPaint.setAntiAlias(true);

        unselectedPaint = new Paint();
        unselectedPaint.setColor(context.getColor(R.color.colorSilver_100));
        unselectedPaint.setAntiAlias(true);

        labelPaint = new TextPaint();
        labelPaint.setColor(context.getColor(R.color.color_timberwolfGray_100));
        labelPaint.setTextSize(DisplayUtils.textSizeToPx(12, context));
        labelPaint.setAntiAlias(true);

        cutoutPaint = new Paint();
        // DST_OUT erases whatever it covers, which punches the circle cutouts out of the track
        // drawn on the same layer.
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cutoutPaint.setAntiAlias(true);

        layerPaint = new Paint();
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        layerPaint.setAntiAlias(true);

        // The order of these calls fixes the indexes: 0 custom, 1 power save, 2 performance.
        addItem(
                context.getString(R.string.mode_custom),
                R.drawable.ic_custom_mode_disabled,
                R.drawable.ic_custom_mode);
        addItem(
                context.getString(R.string.mode_power_save),
                R.drawable.ic_power_save_mode_disabled,
                R.drawable.ic_power_save_mode);
        addItem(
                context.getString(R.string.mode_performance),
                R.drawable.ic_performance_mode_disabled,
                R.drawable.ic_performance_mode);
    }

    @Override
    protected int getSuggestedMinimumHeight() {

        // The height is the circle diameter, plus the ring on both sides, plus the label gap, plus
        // the tallest label.
        return (int) (circleRadius *2 + ringWidth * 2 + labelSpacing + maxItemHeight);
    }

    @Override
    protected int getSuggestedMinimumWidth() {

        int count = items.size();
        return (int) (circleRadius * 2 * count + circleSpacing * (count-1) + ringWidth * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float circleDistance = circleDistanceX();
        float firstPosX = firstCircleCenterX();
        float firstPosY = firstCircleCenterY();
        // Paths and icons are built around circle 0 at the origin, so the canvas is moved to the
        // first circle's centre.
        canvas.save();
        canvas.translate(firstPosX, firstPosY);

        /*
            Draw the selector circle, clipped to the track shape.
         */
        canvas.clipPath(clipPath);
        // A selectorPosition of 1.5 sits halfway between circles 1 and 2. The clip path extends 1
        // px beyond the cutouts, so the circle fills the holes left in the track.
        canvas.drawCircle(selectorPosition * circleDistance, 0, circleRadius + ringWidth, selectedPaint);
        canvas.restore();

        /*
            Draw everything that is NOT the inner indicator.
         */
        canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint);
        // The offscreen layer confines DST_OUT to the track. The selector drawn beforehand shows
        // through the holes when the layer is composited.
        canvas.translate(firstPosX, firstPosY);
        canvas.drawPath(trackPath, unselectedPaint);
        canvas.drawPath(cutoutPath, cutoutPaint);

        for (int i = 0; i < items.size(); i++) {

            ModeItem item = items.get(i);

            /*
                Draw the icon.
             */
            Drawable icon = displayedIndex == i ?
                    item.enabledIcon : item.disabledIcon;

            // Icons are drawn after the cutout so they are not erased.
            icon.draw(canvas);

            /*
                Draw the text.
             */
            canvas.save();
            // getWidth() / 2 is integer division. The label is centred under its circle, below the
            // ring and label gap.
            canvas.translate(-item.labelLayout.getWidth() / 2, circleRadius + ringWidth + labelSpacing);
            item.labelLayout.draw(canvas);
            canvas.restore();

            // Each pass shifts the origin one circle to the right. The restore at the end undoes
            // this together with the layer.
            canvas.translate(circleDistance, 0);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean eventHandled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is what delivers the matching ACTION_UP. Only a release on
                // the same circle as the press selects it.
                touchDownIndex = indexAt(event.getX(), event.getY());
                eventHandled = true;
                break;

            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX(), event.getY());
                if (index != -1 && index == touchDownIndex) {
                    selectItem(index, true);
                }
                eventHandled = true;
                break;
        }

        return eventHandled;
    }

    // Initialize mode selection based on attributes in the layout file, if any.
    private void initAttributes(Context context, AttributeSet attributeSet) {

        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.ModeSelectorView, 0, 0);
        setMode(ta.getInteger(R.styleable.ModeSelectorView_mode, 2));
        ta.recycle();
    }

    private void addItem(String text, int disabledResID, int enabledResID) {

        ModeItem item = new ModeItem(text, disabledResID, enabledResID);
        items.add(item);

        // The paths depend on the item count, so all of them are rebuilt on every add. The clip
        // inset is a raw 1 px.
        cutoutPath = createSelectorPath(0);
        trackPath = createSelectorPath(ringWidth);
        clipPath = createSelectorPath(1);

        /*
            Setup padding so that full text will fit.
         */
        if (maxItemHeight < item.labelLayout.getHeight()) {
            maxItemHeight = item.labelLayout.getHeight();
        }

        requestLayout();
    }

    private float firstCircleCenterY() {
        return circleRadius + ringWidth;
    }

    private float firstCircleCenterX() {
        float distance = circleDistanceX();
        // This centres the row. For example, width 600, distance 100 and 3 items put the first
        // centre at 200. Before layout the width is 0.
        return getWidth() / 2 - distance * (items.size()-1) / 2f;
    }

    private float circleDistanceX() {
        return circleRadius * 2 + circleSpacing;
    }

    /**
     * Create the subtract path for the mode cutouts.
     *
     * @param maskInset     How far in (0) or out (> 0) from the cutout circle should we make the
     *                      subtract path.
     * @return  A subtract path whose area will be the shape & position for the mode circle
     *          cutouts.
     */
    private Path createSelectorPath(float maskInset) {

        int count = items.size();
        float distance = circleDistanceX();
        Path subtract = new Path();
        int offset = 0;

        for (int i = 0; i < count; i++) {

            // Add the circular cutout for the unselected position.
            subtract.addCircle(offset, 0, circleRadius + maskInset, Path.Direction.CW);
            // A connector bar joins each circle to the next one; there is none after the last
            // circle.
            if (i < count - 1) {
                subtract.addRect(
                        offset, -connectorWidth / 2f - maskInset,
                        offset + distance, connectorWidth / 2f + maskInset,
                        Path.Direction.CW
                );
            }
            offset += distance;
        }

        return subtract;
    }

    /**
     * Return the index of the mode circle at the given x coordinate.
     *
     * @return Index of the mode circle, or -1 if there is none.
     */
    private int indexAt(float x, float y) {

        for (int i = 0; i < items.size(); i++) {

            float centerX = firstCircleCenterX() + i * circleDistanceX();

            // Only x is tested, so a touch anywhere in a circle's column counts.
            if (x >= centerX - circleRadius && x <= centerX + circleRadius) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Programmatically select a position in the mode bar.
     *
     * @param position  Position to select.
     * @param animate   Whether to animate the selector to the new position.
     */
    public void selectItem(int position, boolean animate) {

        // Reselecting the current position does nothing, not even the listener call.
        if (selectedPosition == position) {
            return;
        }

        // This is set before cancelling, so the old animator's onAnimationEnd (which cancel
        // triggers) sees a changed selection and leaves displayedIndex at -1.
        selectedPosition = position;
        displayedIndex = -1;
        if (selectorAnimator != null) {
            selectorAnimator.cancel();
        }

        // The listener is told at once, before any animation runs.
        if (listener != null) {
            listener.onModeSelected(selectedPosition);
        }

        /*
            Animate to the new position.
         */
        if (!animate) {
            displayedIndex = position;
            setSelectorPosition(position);
            return;
        }

        // Starting from the current selectorPosition lets an interrupted move continue smoothly
        // from where it stopped.
        selectorAnimator = ObjectAnimator.ofFloat(this, "selectorPosition", selectorPosition, position);
        selectorAnimator.setDuration(250);
        selectorAnimator.setInterpolator(SELECTOR_INTERPOLATOR);
        selectorAnimator.addListener(new Animator.AnimatorListener() {
            private int startSelection;

            @Override
            public void onAnimationStart(Animator animation) {
                startSelection = selectedPosition;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If another selection arrived during the animation, the icons stay disabled.
                if (startSelection == selectedPosition) {
                    displayedIndex = position;
                } else {
                    displayedIndex = -1;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        selectorAnimator.start();
    }

    /*
     * !!! DO NOT REMOVE @Keep !!!
     *
     * This function is set via reflection as it is used in ObjectAnimator.
     */
    @Keep
    void setSelectorPosition(float position) {
        selectorPosition = position;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Select the mode item matching the given mode value.
     * @param mode  The current mode state.
     */
    public void setMode(int mode) {
        // Mode values map to indexes in reverse: 0 goes to performance (2), 1 to power save (1),
        // and 2 to custom (0). Other values are ignored.
        switch (mode) {
            case 0:
                this.selectItem(2, false);
                break;
            case 1:
                this.selectItem(1, false);
                break;
            case 2:
                this.selectItem(0, false);
                break;
        }
    }

    public void setModeSelectorListener(ModeSelectorListener listener) {

        this.listener = listener;
    }
}

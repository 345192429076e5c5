/*
 * A seek bar that paints a fixed localized label near the track position for progress 3 and tints
 * its progress drawable gray. Every constructor runs initViews, which loads the label and sets up
 * the text paint and the tint; onDraw draws the standard bar first and then the label over it.
 */
package com.tallavik.gamebooster.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.util.DisplayUtils;

public class ConfigSeekbar extends AppCompatSeekBar {

    private Paint textPaint;
    private Rect textBounds;
    private String label;
    public ConfigSeekbar(Context context) {
        super(context);

        initViews();
    }

    public ConfigSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ConfigSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The thumb travels width - 2 * thumbOffset, so 3 / max of that span is where progress 3
        // sits; the text-width terms then shift the label left to center it near that point.
        float ratio = 3f / getMax();
        // For example, with width 400, thumbOffset 20, max 10, a text 70 px wide and a 7-character
        // label: 360 * 0.3 + 0.7 * 35 - 40 + 20 / 6 = 108 + 24.5 - 40 + 3 = 95.5. The last term is
        // integer division and needs a label of at least two characters.
        float x = (getWidth() - 2 * getThumbOffset()) * ratio + (1 - ratio) * textBounds.width() / 2 - textBounds.width()/1.75f + getThumbOffset() / (label.length() - 1);
        // Putting the baseline one text size down, less 1 dp, keeps the label in the top strip of
        // the view.
        float y = textPaint.getTextSize() - DisplayUtils.dpToPx(1f, getContext());
        canvas.drawText(label, x, y, textPaint);
    }

    private void initViews() {
        label = getResources().getString(R.string.game_config_optimal);

        textPaint = new Paint();
        textPaint.setColor(0xffd8d8d8);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(DisplayUtils.textSizeToPx(12, getContext()));
        textBounds = new Rect();

        // OVERLAY blends the gray into the progress drawable's own colors.
        getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_timberwolfGray_100, null), PorterDuff.Mode.OVERLAY);

    }
}

/*
 * Static helpers that apply bound values to views: image loading, resource images, animation start
 * and stop, progress bars and view height.
 */
package com.tallavik.gamebooster.ui.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.views.BatteryLevelIndicatorBar;
import com.tallavik.gamebooster.ui.views.CircularPerformanceBar;
import com.squareup.picasso.Picasso;

public class ImageBindingAdapters
{
    public static void loadImage(ImageView view, Uri imageUri) {
        // RGB_565 uses 2 bytes per pixel instead of 4 but has no alpha; the launcher icon shows
        // until the load finishes.
        Picasso.get().load(imageUri)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.mipmap.ic_launcher)
                .into(view);
    }

    public static void setImageResourceId(ImageView view, int resourceId) {
        // A resourceId of 0 means no image, so the current one is kept.
        if (resourceId != 0) {
            view.setImageResource(resourceId);
        }
    }

    public static void setAnimationRunning(ImageView view, boolean running) {
        Drawable drawable = view.getDrawable();
        // Views whose drawable cannot animate are left unchanged.
        if (drawable instanceof Animatable) {
            if (running) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    public static void setPerformanceValue(CircularPerformanceBar view, float value) {
        view.animateProgress(value);
    }

    public static void setBatteryLevel(BatteryLevelIndicatorBar view, float level) {
        view.animateBatteryLevel(level, true);
    }

    public static void setViewHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The float is truncated toward zero, so 48.7 becomes 48 pixels; the view must already
        // have layout params.
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }
}

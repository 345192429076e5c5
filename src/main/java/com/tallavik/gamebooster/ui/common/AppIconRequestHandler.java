/*
 * Picasso request handler that turns a "pname:" URI into the named app's icon as a Bitmap. load
 * takes the package name from the URI, looks up its ApplicationInfo and draws the icon from that
 * app's resources. When the resources or the icon are missing, the system default app icon at
 * launcher density is used and cached. An unknown package makes load return null.
 */
package com.tallavik.gamebooster.ui.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class AppIconRequestHandler extends RequestHandler {

    private final PackageManager packageManager;
    private final int launcherDensity;
    private Bitmap defaultIcon;

    public AppIconRequestHandler(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only used to pick the size of the default icon.
        launcherDensity = activityManager.getLauncherLargeIconDensity();
        packageManager = context.getPackageManager();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Only URIs with the exact scheme "pname" are accepted; others fall to Picasso's other
        // handlers.
        return data.uri != null && TextUtils.equals(data.uri.getScheme(), "pname");
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        try {
            // For "pname:com.example.game", splitting on ":" gives index 1, "com.example.game".
            Bitmap bitmap = loadPackageIcon(request.uri.toString().split(":")[1]);
            // The icon is reported to Picasso as loaded from disk.
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when the package is not installed, so Picasso treats the request as failed.
        return null;
    }

    private Bitmap loadPackageIcon(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
        return loadAppInfoIcon(info);
    }

    private Bitmap loadAppInfoIcon(ApplicationInfo applicationInfo) {
        try {
            Resources resourcesForApplication = packageManager.getResourcesForApplication(applicationInfo.packageName);
            if (resourcesForApplication != null) {
                int i = applicationInfo.icon;
                // An icon id of 0 means the app declares no icon, so the default icon is used.
                if (i != 0) {
                    return loadResourceIcon(resourcesForApplication, i);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return getDefaultIcon();
    }

    private Bitmap loadResourceIcon(Resources resources, int iconId) {
        Drawable drawable;
        try {
            // A null theme loads the drawable without applying any theme.
            drawable = resources.getDrawable(iconId, null);
        } catch (Resources.NotFoundException e) {
            return getDefaultIcon();
        }
        return drawableToBitmap(drawable);
    }

    private Bitmap getDefaultIcon() {
        // Built lazily on first need and reused for every later fallback on this handler.
        if (defaultIcon == null) {
            final Drawable defDrawable = Resources.getSystem()
                    .getDrawableForDensity(android.R.mipmap.sym_def_app_icon, launcherDensity, null);
            defaultIcon = drawableToBitmap(defDrawable);
        }
        return defaultIcon;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable with a bitmap is returned as is, with no drawing.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, which report -1, get a 1x1 bitmap so createBitmap gets
        // positive sizes.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable draws nothing or only part of itself.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}

/*
 * app() hands out the Robolectric application after first emptying JobIntentService's static
 * enqueuer cache, so every test gets jobs scheduled on its own application. offMain runs database
 * work on one background thread and blocks until it ends, rethrowing any failure. install
 * registers a package with a label and can also make it resolve as a launcher activity. find and
 * visibleTexts walk the view tree, and await pumps the main looper so results posted from the io
 * thread are delivered.
 */
package com.tallavik.gamebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the Robolectric tests: the app's component, database work off the main thread (as
 * Room requires), installed packages, and waiting for work that the app moves to its io thread.
 */
public final class TestSupport {
    /**
     * A single thread runs the offMain tasks one at a time in the order they were submitted.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * Every call clears the enqueuer cache, so the first call in a test already resets state left
     * by an earlier test.
     */
    public static ZordonApplication app() {
        forgetJobEnqueuers();
        return (ZordonApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * JobIntentService caches one enqueuer per service in a static map, holding the JobScheduler
     * of the first application that enqueued. Robolectric gives every test a new application in
     * the same class loader, so the cache is emptied; it only caches, and refills on the next
     * enqueue.
     */
    private static void forgetJobEnqueuers() {
        try {
            // The field is private to the support library, so it is read by reflection; if it is
            // missing or inaccessible, the AssertionError fails the test rather than leaving a
            // stale cache behind.
            java.lang.reflect.Field cache = android.support.v4.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T> T offMain(Callable<T> work) throws Exception {
        // get() blocks the caller until the work ends, and a thrown exception arrives wrapped in
        // an ExecutionException.
        return IO.submit(work).get();
    }

    public static void offMain(Runnable work) throws Exception {
        IO.submit(work).get();
    }

    public static void install(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        // A launchable package also answers a MAIN/LAUNCHER intent limited to that package, with a
        // made-up activity name formed as packageName + ".Main".
        if (launchable) {
            Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setPackage(packageName);
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = packageName;
            resolve.activityInfo.name = packageName + ".Main";
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(launch, resolve);
        }
    }

    /** The first view of the given type in the activity, depth first. */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, and null is
     * returned when no view matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views, laid out on a phone-sized screen, each ending in '|'. */
    public static String visibleTexts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The tall 4000-pixel height lets long lists lay out more rows, so more of their texts are
        // collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        collectTexts(root, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the result never contains "||".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; the condition is checked before any idling, so a
        // condition that already holds returns at once.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each pass runs the main-looper tasks queued so far, then sleeps briefly so the io
            // thread can post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

/*
 * Holds one AppCompatActivity and hands it out both as itself and as a Context, plus the
 * notification service looked up through that same activity.
 */
package com.tallavik.gamebooster.di;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class ActivityModule
{
    private final AppCompatActivity activity;
    private final Context context;

    public ActivityModule(AppCompatActivity activity)
    {
        this.activity = activity;
        // The same object is kept in both fields, so getContext callers get the activity as their
        // Context rather than the application.
        this.context = activity;
    }

    Context getContext()
    {
        return context;
    }

    AppCompatActivity getActivity()
    {
        return activity;
    }

    NotificationManager getNotificationManager()
    {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

/*
 * Schedules the periodic check-in job that BoosterJobService runs, and keeps that job's id and a
 * name for it that the service writes to its log.
 */
package com.tallavik.gamebooster.jobscheduling;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.tallavik.gamebooster.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class JobUtil {
    public static final int JOB_ID_CHECKIN_BACKGROUND_REQUEST = 1;
    /**
     * Maps each job id to a short name used only in log lines; an id missing from this map is
     * logged as null.
     */
    static final Map<Integer, String> jobNames = new HashMap<Integer, String>(){{
        put(JOB_ID_CHECKIN_BACKGROUND_REQUEST, "checkin");
    }};

    public static boolean scheduleCheckIn(Context c){
        Logger.logDebug("JobUtil", "Submitted CheckIn Job");
        ComponentName serviceName = new ComponentName(c, BoosterJobService.class);
        // Runs at most once per 24 hours (86,400,000 ms), and only while the device is idle,
        // charging and on an unmetered network; scheduling again with the same id replaces the
        // pending job.
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID_CHECKIN_BACKGROUND_REQUEST, serviceName)
                .setRequiresDeviceIdle(true)
                .setRequiresCharging(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setPeriodic(TimeUnit.HOURS.toMillis(24))
                .build();
        JobScheduler jobScheduler = (JobScheduler)c.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int res = jobScheduler.schedule(jobInfo);
        if ( res == JobScheduler.RESULT_SUCCESS){
            return true;
        } else {
            return false;
        }
    }
}

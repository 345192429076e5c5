package com.tallavik.gamebooster.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.tallavik.gamebooster.analytics.AnalyticsIntentService;
import com.tallavik.gamebooster.util.Logger;

/**
 * Runs jobs scheduled by JobUtil. The job id picks the work.
 */
public class BoosterJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        final int jobId = params.getJobId();

        Logger.logInfo("BoosterJobService", "on start job: "+jobId+" " +JobUtil.jobNames.get(jobId));

        // An id without a case is only logged, and the job still ends as done.
        switch (jobId){
            case JobUtil.JOB_ID_CHECKIN_BACKGROUND_REQUEST:
                // The check-in is handed to another service, so no work continues after this
                // method returns.
                AnalyticsIntentService.enqueueCheckin(this);
                break;
        }
        // false - job is done
        // true - job is async
        // if we hook up to another thread in onStartJob(), return should be true
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

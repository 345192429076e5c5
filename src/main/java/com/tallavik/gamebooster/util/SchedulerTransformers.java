/*
 * Reusable transformers that move a Single's subscription work, or its downstream callbacks, onto
 * RxJava's io scheduler.
 */
package com.tallavik.gamebooster.util;

import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {
    public static <T> SingleTransformer<T, T> subscribeOnIo() {
        return single -> single.subscribeOn(Schedulers.io());
    }
    /**
     * Changes only where results are delivered; the upstream work still starts on the subscribing
     * thread.
     */
    public static <T> SingleTransformer<T, T> observeOnIo() {
        return single -> single.observeOn(Schedulers.io());
    }
}

/*
 * Adapts a Play services Task failure listener to an RxJava SingleEmitter, forwarding the
 * exception as the Single's error so that a failed Task ends the Single.
 */
package com.tallavik.gamebooster.util;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.SingleEmitter;

final class TaskFailureEmitter implements OnFailureListener {

    private final SingleEmitter emitter;

    private TaskFailureEmitter(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    static OnFailureListener forEmitter(SingleEmitter emitter) {
        return new TaskFailureEmitter(emitter);
    }

    @Override
    public void onFailure(Exception e) {
        emitter.onError(e);
    }
}

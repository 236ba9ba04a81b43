/*
 * Any Throwable becomes ApiError's message for onError(String), which does nothing unless
 * overridden. Subclasses still have to implement onSuccess.
 */
package com.dalretec.modellib.net.result;

import com.dalretec.modellib.net.ApiError;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * A Single's observer whose failures arrive as onError(String) with ApiError's message.
 */
public abstract class ApiSingleObserver<T> extends DisposableSingleObserver<T> {

    @Override
    public void onError(Throwable e) {
        onError(ApiError.messageOf(e));
    }

    public void onError(String message) {
    }
}

/*
 * Gives both RxJava callback styles one set of hooks for subclasses to override. Every hook is
 * empty by default, so a result or error that no subclass handles is silently dropped.
 */
package com.dalretec.modellib.net.result;

import com.dalretec.modellib.net.ApiError;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Result callback for both forms the calls come in: a Flowable's subscriber (onNext) and a
 * Single's observer (onSuccess, which hands on to onNext). Failures arrive as onError(String)
 * with ApiError's message.
 */
public class ApiCallback<T> extends DisposableSubscriber<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onSuccess(T t) {
        onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // A subclass that overrides onError(Throwable) skips this conversion and never receives
        // onError(String).
        onError(ApiError.messageOf(e));
    }

    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }
}

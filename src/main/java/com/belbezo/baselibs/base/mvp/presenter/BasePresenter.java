/*
 * Holds a screen's view and the Rx subscriptions its requests make, so one detachView call both
 * disposes of them and drops the view.
 */
package com.belbezo.baselibs.base.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter over the view V that a screen hands in (at construction or through attachView). Its
 * requests are kept with addSubscribe and disposed of by detachView.
 */
public class BasePresenter<V> {

    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.mView = view;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    protected void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void detachView() {
        // clear disposes of every held subscription but leaves the set usable, so a later
        // attachView followed by addSubscribe still works.
        disposables.clear();
        mView = null;
    }
}

/*
 * Fetches the system init data through SystemApi, unwraps it as ResponseExtra and saves it into
 * UserDataStore before subscribers receive it. loadExtra only forwards to getExtra. The store is
 * never read here, so every subscription makes a new request.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.net.api.SystemApi;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * The app's init extra (tabs, VIP state, badges, config), fetched and stored.
 */
public class ConfigApi {

    public static Single<ResponseExtra> getExtra() {
        return service(SystemApi.class).getSystemInit()
                .compose(getInstance(ResponseExtra.class))
                .doOnSuccess(new Consumer<ResponseExtra>() {
                    @Override
                    public void accept(ResponseExtra extra) throws Exception {
                        // Saving only on success means a failed request leaves the extra saved
                        // earlier as it is.
                        UserDataStore.getInstance().saveExtra(extra);
                    }
                });
    }

    public static Single<ResponseExtra> loadExtra() {
        return getExtra();
    }
}

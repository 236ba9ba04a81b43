/*
 * Writes and reads the call settings through the net package's SettingApi interface. The settings
 * fetched last are kept in a static field, which loadSettings can emit ahead of the server's
 * answer. setDndSetting and getDndSettings only forward to updateSettings and loadSettings.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.DndSettings;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * The call settings: do-not-disturb (msgaccept) and video state (callaccept).
 */
public class SettingApi {

    /**
     * Static and shared by all callers. It is written only when a fetch succeeds and is never
     * cleared in this class, so it keeps the last settings until the process ends.
     */
    private static DndSettings cached;

    /**
     * Null values are left out of the request.
     */
    public static Single<CommonResponse> updateSettings(Integer msgAccept, Integer callAccept,
                                                        Integer msgCharge) {
        // Fully qualified because this class is also named SettingApi.
        return service(com.dalretec.modellib.net.api.SettingApi.class)
                .setSettings(msgAccept, callAccept, msgCharge)
                .compose(getInstance(CommonResponse.class));
    }

    public static Single<CommonResponse> setDndSetting(Integer msgAccept, Integer callAccept,
                                                       Integer msgCharge) {
        return updateSettings(msgAccept, callAccept, msgCharge);
    }

    /**
     * With readCache, the settings fetched last are emitted first, then the server's.
     */
    public static Flowable<DndSettings> loadSettings(boolean readCache) {
        Flowable<DndSettings> fresh = service(com.dalretec.modellib.net.api.SettingApi.class)
                .getSettings()
                .compose(getInstance(DndSettings.class))
                .doOnSuccess(new Consumer<DndSettings>() {
                    @Override
                    public void accept(DndSettings settings) throws Exception {
                        cached = settings;
                    }
                })
                .toFlowable();
        // The cache is read when the Flowable is built, not when it is subscribed. With readCache
        // and a stored value a subscriber gets two items, the stored one and then the server's.
        // Otherwise it gets only the server's.
        DndSettings last = cached;
        if (readCache && last != null) {
            // concat subscribes to the request only after the cached item has been emitted, so the
            // cached item always comes first.
            return Flowable.concat(Flowable.just(last), fresh);
        }
        return fresh;
    }

    public static Flowable<DndSettings> getDndSettings(boolean readCache) {
        return loadSettings(readCache);
    }
}

/*
 * Wraps a Retrofit service for the signed-in account. Each method builds the service through
 * ApiFactory.service and passes its ApiResponse through ResultTransformer for the model type, so
 * callers get the unwrapped model or an error. logout also clears RemoteApi's cached user once the
 * server confirms. Both return cold Singles.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.WalletInfo;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import retrofit2.http.GET;
import retrofit2.http.POST;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * The signed-in account: logout and the wallet.
 */
public class AccountApi {

    /**
     * The absolute URLs in these annotations take the place of any base URL that Retrofit is built
     * with.
     */
    interface AccountService {
        @POST("https://app.example/user/logout.php")
        Single<ApiResponse<CommonResponse>> logout();

        @GET("https://app.example/pay/income.php")
        Single<ApiResponse<WalletInfo>> getWallet();
    }

    /**
     * Logs out on the server; on success the stored login user and profile are cleared.
     */
    public static Single<CommonResponse> logout() {
        return service(AccountService.class).logout()
                .compose(getInstance(CommonResponse.class))
                .doOnSuccess(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse response) throws Exception {
                        // Clearing only on success leaves the local user in place when the request
                        // fails.
                        RemoteApi.clearCachedUser();
                    }
                });
    }

    public static Single<WalletInfo> fetchWalletInfo() {
        // This calls the same address as InfoApi's getIncome but parses the answer as WalletInfo.
        return service(AccountService.class).getWallet()
                .compose(getInstance(WalletInfo.class));
    }
}

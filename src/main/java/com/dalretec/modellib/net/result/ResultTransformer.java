/*
 * Turns a `Single<ApiResponse<T>>` into a `Single<T>` by checking the response code. The request
 * runs on the IO scheduler and the result is delivered on the Android main thread. Code 0 emits
 * `data`. Code 301 logs in again with the stored credentials and then resubscribes the original
 * request through this same transformer. Codes 202, 303 and 207 post a `Message` to
 * `ErrorNotifier` when a handler is set, then fail. Every other code fails with `ApiError`. One
 * instance is cached per `Type` in a static map.
 */
package com.dalretec.modellib.net.result;

import android.os.Message;

import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.LoginUser;
import com.dalretec.modellib.net.ApiError;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理返回码非0的结果
 */

public class ResultTransformer<T> implements SingleTransformer<ApiResponse<T>, T> {
    /**
     * One shared transformer per response `Type`. Sharing is possible because an instance keeps no
     * per-request state.
     */
    private static Map<Type, ResultTransformer> instances = new HashMap<>();

    /**
     * The cached raw instance is returned as `ResultTransformer<R>` without checking `R` against
     * `type`. The caller must pass the matching type.
     */
    public static <R> ResultTransformer<R> getInstance(Type type) {
        ResultTransformer instance = instances.get(type);
        if (instance == null) {
            instance = new ResultTransformer<>();
            instances.put(type, instance);
        }
        return instance;
    }

    /**
     * A private constructor means instances come only from `getInstance`.
     */
    private ResultTransformer() {
    }

    @Override
    public SingleSource<T> apply(final Single<ApiResponse<T>> source) {
        // `subscribeOn` makes both the network call and the code check below run on an IO thread.
        // `observeOn` at the end moves only the delivery to the main thread.
        return source.subscribeOn(Schedulers.io())
                .flatMap(new Function<ApiResponse<T>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(ApiResponse<T> response) throws Exception {
                        if (response.code == 0) {
                            // In RxJava 2, `Single.just` rejects null. A code-0 response with no
                            // `data` therefore ends in a `NullPointerException` error instead of a
                            // value.
                            return Single.just(response.data);
                        } else if (response.code == 301) {
                            // With no stored login user there is nothing to log in with, so the
                            // 301 is passed on as an `ApiError`.
                            LoginUser loginUser = RemoteApi.getLoginUser();
                            if (loginUser == null) {
                                throw new ApiError(response.code, response.msg);
                            }
                            // 重新登录后再次执行原请求
                            return RemoteApi.loginByUserIdPassword(loginUser.getUserId(), loginUser.getPassword())
                                    .flatMap(new Function<LoginUser, SingleSource<T>>() {
                                        @Override
                                        public SingleSource<T> apply(LoginUser loginUser) throws Exception {
                                            // Resubscribes the original `source`, which sends the
                                            // request again. If that retry returns 301 again, it
                                            // goes through this branch once more.
                                            return source.compose(ResultTransformer.this);
                                        }
                                    });
                        }else if(response.code == 202){
                            // `what` carries the response code so the handler can tell the cases
                            // apart. For 202, `obj` is an `ErrorButtonInfo` holding the server's
                            // title and content.
                            Message message = new Message();
                            message.what = response.code;
                            ErrorButtonInfo info  = new ErrorButtonInfo();
                            info.title = response.errorTitle;
                            info.content = response.errorContent;
                            message.obj = info;
                            // The notice is sent only when a handler is registered, but the
                            // `ApiError` below is thrown either way.
                            if(ErrorNotifier.getHandler()!=null) {
                                ErrorNotifier.sendMessage(message);
                            }
                            throw new ApiError(response.code, response.msg);
                        }else if(response.code == 303){
                            // For 303 the message carries only the code, with no `obj`.
                            Message message = new Message();
                            message.what = response.code;
                            if(ErrorNotifier.getHandler()!=null) {
                                ErrorNotifier.sendMessage(message);
                            }
                            throw new ApiError(response.code, response.msg);
                        }else if(response.code == 207){
                            Message message = new Message();
                            message.what = response.code;
                            // For 207, the server's `extra` value is passed to the handler
                            // unchanged.
                            message.obj = response.extra;
                            if(ErrorNotifier.getHandler()!=null) {
                                ErrorNotifier.sendMessage(message);
                            }
                            throw new ApiError(response.code, response.msg);
                        }
                        else {
                            // Any other non-zero code fails the `Single` with the server's code
                            // and message, without posting a notice.
                            throw new ApiError(response.code, response.msg);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}

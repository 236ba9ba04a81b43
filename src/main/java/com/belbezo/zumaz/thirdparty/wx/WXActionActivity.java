/*
 * Runs one WeChat share or login request and relays WeChat's reply. onCreate reads the action, app
 * id and ShareInfo from the launching intent, registers an IWXAPI, then either sends a SendAuth
 * request or builds an image or webpage message in buildShare. WeChat's answer comes back through
 * handleIntent into onResp, which shows a toast and finishes. After a successful login it instead
 * calls fetchUserInfo, which trades the code for a token, then for the user profile, and returns
 * that as the activity result. The action, shareInfo and api fields set in onCreate are read again
 * by these later callbacks.
 */
package com.belbezo.zumaz.thirdparty.wx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvishew.xlog.XLog;
import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.data.model.WXTokenInfo;
import com.dalretec.modellib.net.ApiFactory;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.api.SystemApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;

/**
 * 微信分享/登录入口
 */

public class WXActionActivity extends BaseActivity implements IWXAPIEventHandler {

    /** 操作值*/
    private int action = ActivityAction.LOGIN;
    /** 分享信息*/
    private ShareInfo shareInfo;
    /** 微信ID*/
    private String appId = "YOUR_WX_APP_ID";

    /**
     * This scope is requested by requestLogin so that the returned code can later be used to read
     * the user's profile in fetchUserInfo.
     */
    private static final String SCOPE_USERINFO = "snsapi_userinfo";// 用户信息
    private static final int THUMB_SIZE = 150;

    /**
     * These are the values of EXTRA_ACTION. onCreate treats any value other than LOGIN as a share.
     */
    public interface ActivityAction{
        int SHARE = 0;// 微信分享
        int LOGIN = 1;// 微信登录
    }

    /**
     * These keys are for the intent extras that onCreate reads: an int action, an app id string
     * and a serializable ShareInfo.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_SHARE_INFO = "shareInfo";

    /**
     * This is the full decoded image. It becomes the shared picture for IMAGE shares and the
     * source of the scaled thumbnail.
     */
    private Bitmap thumbnail;
    private WXMediaMessage mediaMessage = null;
    private SendMessageToWX.Req sendReq;
    /**
     * api is created in onCreate, and onNewIntent, buildShare and requestLogin all use it, so none
     * may run before it exists.
     */
    private IWXAPI api;

    @Override
    public void initView() {
        setBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null != intent) {
            // A missing action defaults to login. getStringExtra may yield null, and the check
            // below then refills appId.
            action = intent.getIntExtra(EXTRA_ACTION, ActivityAction.LOGIN);
            appId = intent.getStringExtra(EXTRA_APP_ID);
            shareInfo = (ShareInfo) intent.getSerializableExtra(EXTRA_SHARE_INFO);
        }
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_WX_APP_ID";
        }

        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);

        // When WeChat relaunches this activity with its reply, handleIntent sends it to
        // onReq/onResp and returns true, so no new request is started.
        if (api.handleIntent(getIntent(), this)) return;

        if (ActivityAction.LOGIN == action) {// 微信登录
            setTitle(R.string.login_wenxin);
            requestLogin();
        } else {
            setTitle(R.string.share_weixin);
            // A null ShareInfo, or a chat share with no image path, is rejected before anything is
            // sent.
            if (null == shareInfo || ( ShareInfo.ShareScene.SESSION == shareInfo.shareType && TextUtils.isEmpty(shareInfo.imagePath))) {
                ToastUtil2.show(R.string.param_error);
                finish();
            } else {
                buildShare();
            }
        }
    }

    // 构建第三方信息
    private void buildShare(){
        // Builds at most one message. If the type has no branch below, mediaMessage stays null and
        // the method reports failure instead of sending.
        sendReq = new SendMessageToWX.Req();

        // decodeFile gives null for a missing or undecodable file. Then no thumb is made, an IMAGE
        // message gets no media object, and a webpage message gets no thumbData.
        thumbnail = BitmapFactory.decodeFile(shareInfo.imagePath);

        Bitmap thumb = null;
        if (null != thumbnail) {
            // Quarter-size thumbnail, e.g. 80x60 becomes 20x15, with its longer side at most
            // THUMB_SIZE px so that it stays within WeChat's thumbnail limit (3000x2000 becomes
            // 150x100).
            float scale = Math.min(0.25f, (float) THUMB_SIZE / Math.max(thumbnail.getWidth(), thumbnail.getHeight()));
            thumb = Bitmap.createScaledBitmap(thumbnail, (int) (thumbnail.getWidth() * scale), (int) (thumbnail.getHeight() * scale), false);
        }

        // IMAGE and WEBPAGE are matched by separate ifs, but type holds one value, so at most one
        // branch runs.
        if( ShareInfo.ShareKind.IMAGE == shareInfo.type) {

            mediaMessage = new WXMediaMessage();

            if (null != thumb) {
                mediaMessage.setThumbImage(thumb);
                // The full-size bitmap, not the scaled thumb, is what gets shared.
                mediaMessage.mediaObject = new WXImageObject(thumbnail);
            }

            mediaMessage.title = getString(R.string.share);
            mediaMessage.description = getString(R.string.share);

            sendReq.transaction = buildTransaction("img");

        }
       if(ShareInfo.ShareKind.WEBPAGE == shareInfo.type){

           WXWebpageObject wxWebpageObject = new WXWebpageObject();
           wxWebpageObject.webpageUrl=shareInfo.targetUrl;

           byte[] bytes = null;
           if(null!=thumb){
               ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
               // The thumbnail is JPEG-encoded at quality 100 into thumbData. It is
               // left out when no image was decoded.
               thumb.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
               bytes =byteArrayOutputStream.toByteArray();
           }
           mediaMessage=new WXMediaMessage(wxWebpageObject);
           if(null!=bytes){
               mediaMessage.thumbData=bytes;
           }
           mediaMessage.title = shareInfo.title;
           mediaMessage.description = shareInfo.content;
           sendReq.transaction = buildTransaction("webpage");
       }

        if (null == mediaMessage) {
            ToastUtil2.show(R.string.share_failed);
            finish();
            return;
        }
        sendReq.message = mediaMessage;
        // Only TIMELINE maps to WXSceneTimeline. SESSION, FAVORITE and any other value go to a
        // chat.
        sendReq.scene =ShareInfo.ShareScene.TIMELINE==shareInfo.shareType?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;

        // A false return means WeChat did not take the request. On true the activity stays open
        // until onResp arrives.
        if (!api.sendReq(sendReq)) {
            ToastUtil2.show(R.string.share_failed);
            finish();
        }
    }

    /**
     * The type prefix is followed by the current milliseconds, so for example "img" at 12345 ms
     * gives "img12345". A null type gives the digits alone, and both callers here pass a non-null
     * type.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 请求微信登录
    private void requestLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        // If the request is not sent, the user is told the login failed and the activity closes,
        // since no reply will come.
        if (!api.sendReq(req)) {
            ToastUtil2.show(R.string.login_failed);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Delivers a reply that reaches an instance already running, so onResp still fires.
        api.handleIntent(intent, this);
    }

    /*********************************** 微信返回 ***********************************/

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are only logged, and nothing else is done with them.
        XLog.e(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        boolean shouldFinish = true;
        // Mini-program replies skip the error switch and just finish without a toast.
        if(resp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launcherResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launcherResp.extMsg;
        }else {
            switch (result) {
                // Denial is only announced for login. A denied share finishes silently.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (ActivityAction.LOGIN == action) {
                        ToastUtil2.show(R.string.auth_denied);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (ActivityAction.LOGIN == action) {
                        ToastUtil2.show(R.string.auth_cancel);
                    } else {
                        ToastUtil2.show(R.string.cancel_share);
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (ActivityAction.LOGIN == action) {
                        // finish is left to the fetchUserInfo observer, which calls it on both
                        // success and error, so the activity stays open for the network calls.
                        shouldFinish = false;
                        // The cast holds only on the login path, where the reply to a SendAuth.Req
                        // is a SendAuth.Resp.
                        fetchUserInfo(((SendAuth.Resp) resp).code);
                    } else {
                        ToastUtil2.show(R.string.share_success);
                    }
                    break;
                default:
                    if (ActivityAction.LOGIN == action) {
                        ToastUtil2.show(R.string.login_failed);
                    } else {
                        ToastUtil2.show(R.string.share_failed);
                    }
                    break;
            }
        }
        if (shouldFinish) {
            finish();
        }
    }

    // 获取用户信息
    private void fetchUserInfo(String code) {
        final SystemApi systemApi = ApiFactory.service(SystemApi.class);
        // The token exchange runs first, and its result feeds the user-info request through
        // flatMap, so both calls run on the io scheduler in sequence.
        systemApi.fetchWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                .flatMap(new Function<WXTokenInfo, SingleSource<WXUserInfo>>() {
                    @Override
                    public SingleSource<WXUserInfo> apply(WXTokenInfo wxTokenResponse) throws Exception {
                        // A token reply with a nonzero errCode becomes an ApiError, which skips
                        // getWxUserInfo and ends in onError.
                        if (wxTokenResponse.errCode != 0) {
                            throw new ApiError(wxTokenResponse.errCode, wxTokenResponse.errMsg);
                        }
                        return systemApi.getWxUserInfo(wxTokenResponse.accessToken, wxTokenResponse.openId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WXUserInfo>() {
                    @Override
                    public void onSuccess(WXUserInfo wxUserInfo) {
                        // Only errCode 0 sets RESULT_OK with the profile under "userInfo".
                        // Otherwise no result is set here before finishing.
                        if (wxUserInfo.errCode == 0) {
                            // 获取用户信息成功
                            setResult(RESULT_OK, new Intent().putExtra("userInfo", wxUserInfo));
                        } else {
                            XLog.e("wx auth error, errorCode: %s, msg: %s", wxUserInfo.errCode, wxUserInfo.errMsg);
                            ToastUtil2.show(R.string.auth_failed);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network failures and the ApiError raised above both end here with the
                        // same toast.
                        ToastUtil2.show(R.string.auth_failed);
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void init() {

    }


}

/*
 * Builds an action sheet whose items each ask for confirmation before acting on a link. addItems
 * adds one pink item per ConfirmItem. Tapping an item opens a confirm dialog naming the user and
 * the item, and confirming hands the item's url to LinkRouter or, if LinkRouter does not take it,
 * to RemoteApi.requestLink. The constructor makes the sheet from the given context, and show and
 * dismiss control it.
 */
package com.belbezo.zumaz.ui;

import android.app.Activity;
import android.content.Context;

import com.belbezo.apppublicmodule.dialog.DialogHelper;
import com.belbezo.baselibs.base.EventBusHelper;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.baselibs.widget.ActionSheetDialog;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.tag.LinkRouter;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.ConfirmItem;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.CommonResponse;

import java.util.List;

/**
 * 操作确认弹框
 */

public class ConfirmActionSheet {

    private ActionSheetDialog sheetDialog;
    private Context context;

    public ConfirmActionSheet(Context context){
        this.context=context;
        // The built sheet is kept, and addSheetItem later adds entries to this same instance.
        sheetDialog = new ActionSheetDialog(context).builder();

    }

    /**
     * 添加选项
     * @param currentUser 用戶
     * @param list 需展示的选项
     * @return 当前实例
     */
    public ConfirmActionSheet addItems(CurrentUser currentUser, List<ConfirmItem> list){


        // If either the user or the list is null, nothing is added and the same instance is still
        // returned.
        if(null != currentUser && null != list) {
            for (int i = 0; i < list.size(); i++) {
                ConfirmItem confirmItem=list.get(i);
                // The confirm text is fixed now, with the nickname as the first format argument
                // and the item title as the second. The same title also labels the sheet item.
                addSheetItem(confirmItem.title, ActionSheetDialog.SheetItemColor.PINK,String.format(context.getString(R.string.str_manager_option_confirm_tip),currentUser.getNickname(),confirmItem.title), confirmItem.url);
            }
        }
        return this;
    }

    /**
     * 添加选项item
     * @param title 选项名称
     * @param color 选项color
     * @param message 弹框的文字
     * @param url 确认后处理的链接
     * @return 当前实例
     */
    private ConfirmActionSheet addSheetItem(String title, ActionSheetDialog.SheetItemColor color, final String message, final String url){
        // Each listener captures its own message and url, so every item confirms and opens its own
        // link.
        sheetDialog.addSheetItem(title, color, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                showConfirm(message,url);
            }
        });
        return this;
    }

    /**
     * 显示确认弹框，确认后处理链接
     * @param message 弹框的文字
     * @param url 确认后处理的链接
     */
    public void showConfirm(final String message, final String url){
        DialogHelper.createConfirmDialog(context,null,
                message, true, new DialogHelper.OnActionListener() {
                    @Override
                    public void doOkAction() {
                        // The link is handled against whichever activity is current when OK is
                        // pressed, not the constructor's context. Nothing happens if there is none
                        // or it is finishing.
                        Activity activity= EventBusHelper.getInstance().getCurrentActivity();
                        if(null == activity || activity.isFinishing()) return;

                        // A url that LinkRouter handles makes no request. Any other url goes to
                        // requestLink, and only its errors are shown.
                        if(LinkRouter.route(activity,url)) return;
                        RemoteApi.requestLink(url).subscribe(new ApiCallback<CommonResponse>() {
                            @Override
                            public void onError(String errorMsg) {
                                super.onError(errorMsg);
                                ToastUtil2.show(errorMsg);
                            }

                            @Override
                            public void onNext(CommonResponse data) {
                                // A successful response only reaches the base callback, and
                                // nothing else is done with it.
                                super.onNext(data);
                            }
                        });

                    }

                    @Override
                    public void doCancelAction() {

                    }

                }).show();
    }


    public void show(){
        sheetDialog.show();
    }

    public void dismiss(){
        // A null context or sheet makes dismiss a no-op.
        if(null == context || null == sheetDialog) return;
        sheetDialog.dismiss();
    }

}

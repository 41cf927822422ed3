/*
 * Requests a new visitor account, parses the name and password from the response and passes them
 * to the view. It also copies them to the system clipboard on request. The constructor binds this
 * presenter and its view to each other. start() runs createVisitor(), which shows a loading bar
 * and closes it in both the success and the failure callbacks.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.createvisitor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateVisitorPresenter implements ICreateVisitorContract.ICreateVisitorPresenter {
    private ICreateVisitorContract.ICreateVisitorView iView;

    public CreateVisitorPresenter(ICreateVisitorContract.ICreateVisitorView iView) {
        this.iView = iView;
        iView.setPresenter(this);
    }

    @Override
    public void start() {
        createVisitor();
    }

    @Override
    public void createVisitor() {
        iView.showLoadingBar();
        // On success, data must be a JSON object with string fields visitorName and password. For
        // example, {"visitorName":"g1","password":"p1"} leads to iView.show("g1", "p1").
        MsLoginApiLogic.getInstance().createVisitor(new MsAccountCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                iView.closeLoadingBar();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String name = jsonObject.getString("visitorName");
                    String pwd = jsonObject.getString("password");
                    iView.show(name, pwd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                iView.closeLoadingBar();
                // The message from the failure callback is shown as a short toast, and the dialog
                // stays hidden.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void copy(String visitorName, String password) {
        ClipboardManager cmb = (ClipboardManager) ApplicationCache.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text comes from a format resource filled with the name first and the
        // password second.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", String.format(ResourceToolsUtils.getString("ms_sdk_login_ledou_clipdata_visitor"), visitorName, password)));
        ToastUtils.showShort(ResourceToolsUtils.getString("ms_sdk_login_ledou_clipdata_visitor_toast"));
    }
}

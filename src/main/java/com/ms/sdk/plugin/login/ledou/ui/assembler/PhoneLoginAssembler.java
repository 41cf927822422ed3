/*
 * Starts the phone-number login flow: a main dialog followed by a verification dialog that can
 * step back to it, both reporting to this assembler. Depending on the constructor, the first task
 * can carry code 13 and a pre-filled phone. finish handles only code 0, finishing the one-time
 * "login" callback as a cancel; other codes produce no result here.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.main.MainDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.verification.VerificationDialog;

public class PhoneLoginAssembler extends BaseAssembler<NormalTask> {

    private PhoneLoginAssembler assembler;
    private static final String TAG = "d5g-" + PhoneLoginAssembler.class.getSimpleName();

    private Context context;
    private Boolean isExternal;
    private String mParamPhone;

    public PhoneLoginAssembler getAssembler() {
        return assembler;
    }

    public void setAssembler(PhoneLoginAssembler assembler) {
        this.assembler = assembler;
    }


    /**
     * The one-argument constructor and the phone constructor both set isExternal to true, so their
     * first task starts with code 13.
     */
    public PhoneLoginAssembler(Context context){
        this.context=context;
        isExternal = true;
    }

    public PhoneLoginAssembler(Context context, boolean isExternal){
        this.context = context;
        this.isExternal = isExternal;
    }

    /**
     * The phone given here pre-fills the first dialog's task; init ignores it when it is null or
     * empty.
     */
    public PhoneLoginAssembler(Context context, String phone) {
        this.context = context;
        this.isExternal = true;
        this.mParamPhone = phone;
    }

    /**
     * 需要的第一步操作
     * connect dialog a and b and c...
     */
    @Override
    public void init(){
        //申请弹出界面   a是弹出的第一个界面
        MainDialog mainDialog = new MainDialog(context);
        //设置弹出的第二个界面
        VerificationDialog verificationDialog = new VerificationDialog(context);
        //设置a成功后出现的第一个界面
        mainDialog.setNextDialog(verificationDialog);
        //设置b失败后回退的界面
        verificationDialog.setLastDialog(mainDialog);
        //设置dialog与controller的绑定
        mainDialog.setAssembler(this);
        NormalTask task = new NormalTask();
        // isExternal is a Boolean unboxed here. The boolean constructor cannot pass null, and the
        // other two constructors set it to true.
        if(isExternal){
            //防沉迷
            task.setCode(13);
        }
        if (!TextUtils.isEmpty(mParamPhone)) {
            //闪验预存号码
            task.setPhone(mParamPhone);
        }
        //逻辑第一步  激活第一个界面
        mainDialog.beginTask(task);

        //在第二个界面绑定控制类
        verificationDialog.setAssembler(this);
    }

    /**
     * 当前控制类需要的第三步
     * @param task 传回需要的返回信息
     */
    @Override
    public void finish(NormalTask task) {
        if (task.getCode() == 0){
            // cancel
            OneTimeResultCallbackMap.get("login")
                    .onFinish(new PluginResultBean(-13001, "cancel", null));
            return;
        }
        task.getCode();
    }
}

/*
 * Base for dialogs that form a doubly linked chain of steps sharing one assembler. safeNext and
 * safeLast pass the task to the neighbouring dialog's beginTask. At either end of the chain they
 * hand it to the assembler's finish instead. Both constructors turn on hardware acceleration, drop
 * the title bar and reset the font scale.
 */
package com.ms.sdk.plugin.protocol.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public abstract class BaseDialog<T extends BaseTask> extends Dialog {

    //上一个dialog节点
    protected BaseDialog lastDialog;
    //下一个dialog节点
    protected BaseDialog nextDialog;
    //组装器
    protected BaseAssembler assembler;

    public BaseDialog(Context context) {
        super(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // requestWindowFeature must run before any content is added, which is why it is called
        // here ahead of a subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
    }

    public BaseDialog(Context mContext, int theme) {
        super(mContext, theme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(mContext);
    }

    //开始任务
    public abstract void beginTask(T t);

    //设置下一个节点
    public void setNextDialog(BaseDialog nextDialog) {
        this.nextDialog = nextDialog;
    }

    //设置上一个节点
    public void setLastDialog(BaseDialog lastDialog) {
        this.lastDialog = lastDialog;
    }

    public void setAssembler(BaseAssembler assembler) {
        this.assembler = assembler;
    }

    //前往上一个页面
    public void safeLast(T args) {
        // assembler must be set before this or safeNext reaches an end of the chain, or finish is
        // called on null.
        if (null == this.lastDialog) {
            assembler.finish(args);
        } else {
            this.lastDialog.beginTask(args);
        }
    }

    //前往下一个页面
    public void safeNext(T args) {
        if (null == this.nextDialog) {
            assembler.finish(args);
        } else {
            this.nextDialog.beginTask(args);
        }
    }
    /**
     * 恢复应用配置，防止获取到的资源是错误的配置中的
     */
    public static void setResourcesConfig(Context context){
        Resources res = context.getResources();
        if (res != null){
            Configuration config = res.getConfiguration();
            // Example: a system font scale of 1.3 is rewritten to 1.0 and pushed back with
            // updateConfiguration, so sp-sized text renders at normal size; a scale already at 1.0
            // skips the update.
            if (config != null && config.fontScale != 1.0f){
                config.fontScale = 1.0f;
                res.updateConfiguration(config,res.getDisplayMetrics());
            }
        }

    }


}

/*
 * Base for login dialogs that form a doubly linked chain and pass one task object along it. A
 * subclass starts its work in beginTask. safeNext and safeLast then move the task forward or back
 * to the neighbouring dialog. When there is no neighbour in that direction, the task goes to the
 * assembler's finish instead. Both constructors apply the same window setup: hardware
 * acceleration, no title bar, and a resource configuration step on the context.
 */
package com.ms.sdk.plugin.login.ledou.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.base.BaseTask;
import com.ms.sdk.plugin.login.ledou.util.AndroidSystemUtil;

public abstract class BaseDialog<T extends BaseTask> extends Dialog {

    /**
     * Neighbours in the chain. A null means this dialog is the end of the chain in that direction.
     */
    protected BaseDialog nextDialog;
    protected BaseDialog lastDialog;
    protected BaseAssembler assembler;

    public BaseDialog(Context context) {
        // The theme is looked up by its style name at runtime instead of through a compiled
        // resource id.
        super(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Android requires requestWindowFeature to run before content is set. Calling it in the
        // constructor keeps it ahead of any content a subclass sets later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AndroidSystemUtil.setResourcesConfig(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AndroidSystemUtil.setResourcesConfig(context);
    }

    abstract public void beginTask(T task);

    public void setNextDialog(BaseDialog nextDialog) {
        this.nextDialog = nextDialog;
    }

    public void setLastDialog(BaseDialog lastDialog) {
        this.lastDialog = lastDialog;
    }

    public void setAssembler(BaseAssembler assembler) {
        this.assembler = assembler;
    }

    /**
     * setAssembler must have been called before a task reaches either end of the chain, because
     * assembler is used without a null check.
     */
    public void safeLast(T task) {
        if (lastDialog == null) {
            assembler.finish(task);
        } else {
            lastDialog.beginTask(task);
        }
    }

    public void safeNext(T task) {
        if (nextDialog == null) {
            assembler.finish(task);
        } else {
            nextDialog.beginTask(task);
        }
    }
}

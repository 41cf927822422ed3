/*
 * Builds the two-step agreement flow and turns its outcome into one result on the "protocol"
 * callback. init creates a fresh NormalTask and links ProtocolDialog and ProtocolConfirmDialog to
 * each other as next and last. It gives both dialogs this assembler and then starts the first one.
 * Whichever dialog ends the flow sets a code on the shared task and calls finish. finish reports
 * closing as -2 "close", or reports agreement as 1 "agree" after saving the agreed status.
 */
package com.ms.sdk.plugin.protocol.dialog.agree;

import android.content.Context;

import com.ms.sdk.plugin.protocol.MsProtocolLogic;
import com.ms.sdk.plugin.protocol.dialog.PConsts;
import com.ms.sdk.plugin.protocol.dialog.base.BaseAssembler;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;
import com.ms.sdk.plugin.protocol.dialog.helper.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.protocol.dialog.helper.PluginResultBean;

import java.util.HashMap;

/**
 * 协议弹窗组装类
 */

public class ProtocolAssembler extends BaseAssembler<NormalTask> {
    private static final String TAG = "d5g-" + ProtocolAssembler.class.getSimpleName();

    private Context context;
    /**
     * The context is kept only so that init can build both dialogs with it.
     */
    public ProtocolAssembler(Context context){
        this.context = context;
    }
    /**
     * 初始化所有dialog.
     */
    @Override
    public void init() {

        // 初始化任务。
        NormalTask task = new NormalTask();
        // 初始化所有页面。
        ProtocolDialog dialog = new ProtocolDialog(context);
        ProtocolConfirmDialog protocolConfirmDialog = new ProtocolConfirmDialog(context);

        // The links must exist before beginTask. Closing the first dialog hands the task forward
        // through safeNext, and the confirm dialog's close icon hands it back through safeLast.
        dialog.setNextDialog(protocolConfirmDialog);
        protocolConfirmDialog.setLastDialog(dialog);

        // 设置总调度对象。
        dialog.setAssembler(this);
        protocolConfirmDialog.setAssembler(this);

        // This comes after setAssembler because agreeing in either dialog calls assembler.finish
        // at once.
        dialog.beginTask(task);
    }

    /**
     * 获取核心组装类结果的统一接口。
     */
    @Override
    public void finish(NormalTask task) {
        // A task whose code is neither TASK_CODE_CLOSE nor TASK_CODE_CONFIRM_FINISH falls through
        // both branches, so no result is sent on "protocol".
        if (task.getCode() == PConsts.TaskId.TASK_CODE_CLOSE) {
            // 用户主动关闭，回调不同意
            OneTimeResultCallbackMap.get("protocol")
                    .onFinish(new PluginResultBean(-2, "close",null));
        } else if (task.getCode() == PConsts.TaskId.TASK_CODE_CONFIRM_FINISH) {
            //协议同意，回调同意
            //保存协议状态
            HashMap<String, String> map = new HashMap<>();
            // Protocol status keys 1, 2 and 3 (all that isChecked asks for) are marked as agreed
            // together before the agree callback is sent.
            map.put(String.valueOf(1), "1");
            map.put(String.valueOf(2), "1");
            map.put(String.valueOf(3), "1");
            // The status map is saved before onFinish, so anything reacting to the agree result
            // already sees all three keys stored as "1".
            MsProtocolLogic.get().saveProtocolStatus(map);
            OneTimeResultCallbackMap.get("protocol")
                    .onFinish(new PluginResultBean(1, "agree",null));
        }
    }
}

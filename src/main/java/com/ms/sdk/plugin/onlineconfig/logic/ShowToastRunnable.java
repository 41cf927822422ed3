/*
 * Shows a long toast, using the callback's context, saying the online config could not be
 * obtained.
 */
package com.ms.sdk.plugin.onlineconfig.logic;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final OnlineConfigRequestCallback outer;

    ShowToastRunnable(OnlineConfigRequestCallback outer) {
      this.outer = outer;
   }

    public void run() {
        Toast.makeText(this.outer.context, "无法获取在线配置，请先完成配置", Toast.LENGTH_LONG).show();
    }
}

/*
 * Handles the reply to one order-state query from a polling task. The reply is decrypted and
 * parsed, and each order reported as paid but not yet notified is removed from both the task's
 * list and the order table. When no orders are left, the task is told to quit. An empty reply or a
 * failed request both lead to onContinue, so the task polls again.
 */
package com.ms.sdk.plugin.payment.logic.polling.task;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.plugin.payment.model.OrderQuery;
import com.ms.sdk.plugin.payment.model.OrderQueryResult;
import com.ms.sdk.plugin.payment.report.pay.PayReport;

class OrderPollingTask$Task$1 extends MsRequestCallback<String> {
  final OrderPollingTask.Task task;

  OrderPollingTask$Task$1(final OrderPollingTask.Task task) {
    super();
    this.task = task;
  }

  // 原样返回内容，解密在 onSuccess 中通过 decryptRSA 完成
  @Override
  protected String decrypt(final String val, final String content) {
    // Returning the content unchanged means onSuccess receives the still-encrypted text.
    return content;
  }

  @Override
  public void onSuccess(final int msStatusCode, final String msg, final String result) {
    final String decryptRSA = this.task.decryptRSA(result);
    final OrderQueryResult orderQueryResult = new Gson().fromJson(decryptRSA, OrderQueryResult.class);
    // For example, if the task polls [A, B] and only A has success 1 and noticeState 0, then [B]
    // remains, so onQuit is not called.
    if (orderQueryResult.response.size() > 0) {
      for (final OrderQuery orderQuery : orderQueryResult.response) {
        if (orderQuery.success == 1 && orderQuery.noticeState == 0) {
          this.task.orderList.remove(orderQuery.orderNo);
          // 任务只由单例创建，外部实例即单例
          if (OrderPollingTask.getInstance().action != null) {
            OrderPollingTask.getInstance().action.deleteOrder(orderQuery.orderNo);
          }
        }
      }
      if (this.task.orderList.size() == 0) {
        this.task.onQuit();
      }
      // Listeners and orderSuccess receive the raw result string, not the decrypted JSON.
      MsldNotifyUpdata.get().post(new MsldMessage(3, msg, result));
      this.task.orderSuccess(result);
    }
    else {
      this.task.onContinue();
    }
  }

  @PayReport(eventId = "mssdk_pay", eventParam = "pay_order_query", eventParamValue = "order_query_failed")
  @Override
  public void onFailure(final int code, final String msg, final Object data) {
    MSLog.d(OrderPollingTask.Task.TAG, "query order onFailure result:" + msg);
    // The error is only logged, and the same order list is queried again on the next round.
    this.task.onContinue();
  }
}

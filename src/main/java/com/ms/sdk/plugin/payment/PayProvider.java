/*
 * Router provider for payment actions. Its public (Context, Uri, SDKRouterCallBack) methods read
 * query parameters from the Uri and hand work to ProductHelper, PollingHelper or MsPayRequest. It
 * also listens for MsldMessages once load has registered it. reportComsumed is wrapped by
 * SdkLogReportAspectJ through a closure, and startOrderPollin runs PayReportAspectJ's reporting
 * logic inline before its own body. Both use static join point parts created in the class's static
 * initializer.
 */
package com.ms.sdk.plugin.payment;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsRsaUtil;
import com.ms.sdk.plugin.payment.logic.ProductHelper;
import com.ms.sdk.plugin.payment.logic.pay.MsPayRequest;
import com.ms.sdk.plugin.payment.logic.polling.PollingHelper;
import com.ms.sdk.plugin.payment.manager.ProductManager;
import com.ms.sdk.plugin.payment.model.OrderQueryResult;
import com.ms.sdk.plugin.payment.report.DlogReport;
import com.ms.sdk.plugin.payment.report.pay.PayLogTypeEnum;
import com.ms.sdk.plugin.payment.report.pay.PayReport;
import com.ms.sdk.plugin.payment.report.pay.PayReportAspectJ;
import com.ms.sdk.plugin.payment.report.pay.PayReportBean;
import com.ms.sdk.utils.StringUtils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PayProvider implements IProvider, IMsldNotify {

	@Override
	public void load(Context context) {

		// Registration is what makes notify receive messages, so load must run before any
		// product-refresh message can arrive.
		MsldNotifyListener.get().register(this);

	}

	@Override
	public void notify(MsldMessage message) {

		switch (message.code) {
		// Only code 4097 triggers a server fetch of products; every other code is ignored.
		case 4097:
			// 当接收到刷新支付商品信息的时候
			ProductManager.getProductsFromServer();
			break;
		default:
			break;
		}
	}

	/**
	 * 停止所有轮询任务
	 */
	public void stopOrderResultPollin(Context context, Uri uri,
	                                  SDKRouterCallBack callBack) {
		// The context, uri and callback are unused; every polling task is stopped regardless.
		PollingHelper.stopAllPollingTask();
	}

	/**
	 * 获取渠道订单
	 */
	public void getChannelOrder(Context context, Uri uri,
	                            SDKRouterCallBack callBack) {

		String path32 = uri.getQueryParameter("path");
		String params32 = uri.getQueryParameter("params");
	}

	/**
	 * Each of the six values passes through StringUtils.getVaildString before going into a map
	 * sized for exactly six entries, keyed by the same names as the query parameters.
	 */
	private HashMap getChannelOrderInfo(Uri uri) {

		String app_id = StringUtils.getVaildString(uri
				.getQueryParameter("app_id"));

		String store_id = StringUtils.getVaildString(uri
				.getQueryParameter("store_id"));

		String order_id = StringUtils.getVaildString(uri
				.getQueryParameter("order_id"));

		String orderAmount = StringUtils.getVaildString(uri
				.getQueryParameter("orderAmount"));

		String order_title = StringUtils.getVaildString(uri
				.getQueryParameter("order_title"));

		String order_desc = StringUtils.getVaildString(uri
				.getQueryParameter("order_desc"));

		HashMap hashMap = new HashMap(6);

		hashMap.put("app_id", app_id);
		hashMap.put("store_id", store_id);
		hashMap.put("order_id", order_id);
		hashMap.put("orderAmount", orderAmount);
		hashMap.put("order_title", order_title);
		hashMap.put("order_desc", order_desc);

		return hashMap;
	}

	/**
	 * 订单更新
	 */
	public void orderUpdate(Context context, Uri uri,
	                        SDKRouterCallBack callBack) {
		// Delegating keeps the SdkLogReport wrapping on reportComsumed in effect for order
		// updates.
		reportComsumed(context, uri, callBack);
	}

	/**
	 * 拉取商品列表
	 */
	public void getProductList(Context context, Uri uri,
	                           SDKRouterCallBack callBack) {
		// ProductHelper receives the caller's callback and is responsible for answering it.
		ProductHelper.getProductList(context, uri, callBack);
	}

	/**
	 * 查询商品是否已支付
	 */
	public void isProductPaid(Context context, Uri uri,
	                          SDKRouterCallBack callBack) {
		ProductHelper.isProductPaid(context, uri, callBack);
	}

	/**
	 * 旧版查询商品是否已支付
	 */
	public void isProductPaidOLD(Context context, Uri uri,
	                             SDKRouterCallBack callBack) {
		ProductHelper.isProductPaidOLD(context, uri, callBack);
	}

	static {
		initJoinPoints();
	}

	/**
	 * The join point fields declared below have no initializers, so the values assigned here from
	 * the static block are not reset by their later textual position.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("PayProvider.java", PayProvider.class);
		reportComsumedJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "reportComsumed", "com.ms.sdk.plugin.payment.PayProvider", "android.content.Context:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack", "context:uri:callBack", "", "void"), 74);
		startOrderPollinJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startOrderPollin", "com.ms.sdk.plugin.payment.PayProvider", "android.content.Context:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack", "context:uri:callBack", "", "void"), 101);
	}

	private static JoinPoint.StaticPart startOrderPollinJoinPoint;
	private static JoinPoint.StaticPart reportComsumedJoinPoint;

	/**
	 * The body of startOrderPollin, reached only through startOrderPollinAdvice.
	 */
	private static final void startOrderPollinBody(PayProvider provider, Context context, Uri uri, SDKRouterCallBack callBack, JoinPoint joinPoint) {
		String playerId = uri.getQueryParameter("playerId");
		// Without a playerId query parameter, no polling is started.
		if (playerId != null) {
			PollingHelper.OrderPollingStart(playerId);
		}
	}

	@PayReport(eventId = "mssdk_pay",
			eventParam = "order_pollin_request")
	public void startOrderPollin(Context context, Uri uri,
	                             SDKRouterCallBack callBack) {
		// Unlike reportComsumed, there is no closure here: the advice is called directly and
		// itself invokes startOrderPollinBody.
		JoinPoint joinPoint = Factory.makeJP(startOrderPollinJoinPoint, this, this, new Object[]{context, uri, callBack});
		startOrderPollinAdvice(this, context, uri, callBack, joinPoint,
				PayReportAspectJ.aspectOf(),
				(ProceedingJoinPoint) joinPoint);
	}

	// PayReportAspectJ 的 around 通知，内联在 startOrderPollin 上执行
	private static final Object startOrderPollinAdvice(PayProvider provider, Context context, Uri uri,
	                                                   SDKRouterCallBack callBack, JoinPoint joinPoint,
	                                                   PayReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
		// The annotation is read from the reflected method of the join point signature. If it is
		// absent, the body still runs without any report.
		PayReport payReport = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(PayReport.class);
		if (payReport == null) {
			MSLog.e("PAY:ReportAspectJ", "report: payReport\u4e3a\u7a7a???");
			startOrderPollinBody(provider, context, uri, callBack, proceedingJoinPoint);
			return null;
		}
		// The advice indexes into the intercepted method's arguments by position, so their meaning
		// depends on which method is intercepted.
		Object[] args = proceedingJoinPoint.getArgs();
		// First branch, for a mssdk_pay event with a param but no param value: it records an
		// operation start for later timing. With startOrderPollin's annotation, it is taken only
		// if eventParamValue is empty.
		if ("mssdk_pay".equals(payReport.eventId()) && !TextUtils.isEmpty(payReport.eventParam())
				&& TextUtils.isEmpty(payReport.eventParamValue())) {
			if ("pay_order_create".equals(payReport.eventParam())) {
				MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u8d77\u70b9:\u521b\u5efa\u8ba2\u5355");
			}
			if ("pay_result".equals(payReport.eventParam())) {
				MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u8d77\u70b9:\u652f\u4ed8\u7ed3\u679c");
			}
			if ("pay_order_query".equals(payReport.eventParam())) {
				MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u8d77\u70b9:\u8ba2\u5355\u8f6e\u8be2");
			}
			// An IllegalArgumentException inside this try skips recording and falls through to the
			// generic report at the end. The second branch cannot match, because it needs a
			// non-empty eventParamValue.
			try {
				PayReportBean bean = new PayReportBean(payReport);
				PayLogTypeEnum logType = PayLogTypeEnum.fromString(payReport.eventParam());
				// fromString returning null is turned into the same exception, so unknown params
				// fall back to the generic report.
				if (logType == null) {
					throw new IllegalArgumentException("\u65e0\u6cd5\u8f6c\u6362\u6210enum");
				}
				// The lookup table maps the enum ordinal to a case number; only cases 1 and 2 take
				// payIdentify from the first argument.
				int type = PayReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$1$$SwitchMap$com$ms$sdk$plugin$payment$report$pay$PayLogTypeEnum()[logType.ordinal()];
				if (type == 1 || type == 2) {
					String payIdentify = (String) ((Postcard) args[0]).getParameter("payIdentify");
					if (!TextUtils.isEmpty(payIdentify)) {
						bean.setEventParamValue(payIdentify);
					}
				}
				// The bean is stored per log type in the aspect's shared map, so a later result
				// event with the same eventParam can find it and read its start time.
				PayReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$payReportBeanMap(aspect)
						.put(logType, bean);
				startOrderPollinBody(provider, context, uri, callBack, proceedingJoinPoint);
				return null;
			} catch (IllegalArgumentException e) {
				MSLog.i("PAY:ReportAspectJ",
						"report: \u4e0d\u662f\u679a\u4e3e\u4e2d\u5b9a\u4e49\u7684\uff0c\u4e0d\u9700\u8981\u7b97\u64cd\u4f5c\u8d77\u70b9");
			}
		}
		// Second branch, for a result event with both a param and a param value: it reports
		// elapsed time since the matching start bean.
		if ("mssdk_pay".equals(payReport.eventId()) && !TextUtils.isEmpty(payReport.eventParam())
				&& !TextUtils.isEmpty(payReport.eventParamValue())) {
			try {
				JsonObject object = new JsonObject();
				PayLogTypeEnum logType = PayLogTypeEnum.fromString(payReport.eventParam());
				if (logType == null) {
					throw new IllegalArgumentException("\u65e0\u6cd5\u8f6c\u6362\u6210enum");
				}
				if ("pay_order_create".equals(payReport.eventParam())) {
					MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u573a\u666f:\u521b\u5efa\u8ba2\u5355");
				}
				if ("pay_result".equals(payReport.eventParam())) {
					MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u573a\u666f:\u652f\u4ed8\u7ed3\u679c");
				}
				if ("pay_order_query".equals(payReport.eventParam())) {
					MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u573a\u666f:\u8ba2\u5355\u8f6e\u8be2");
				}
				// The bean comes from the map filled by the first branch for the same log type.
				PayReportBean bean = (PayReportBean) PayReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$payReportBeanMap(aspect)
						.get(logType);
				// With no recorded start, nothing is reported and only the body runs.
				if (bean == null) {
					MSLog.e("PAY:ReportAspectJ",
							"report: \u6b64\u6b21\u5411map\u4e2d\u67e5\u64cd\u4f5c\u8d77\u70b9\u7684\u65f6\u95f4\u4e3a\u7a7a");
					startOrderPollinBody(provider, context, uri, callBack, proceedingJoinPoint);
					return null;
				}
				// The elapsed time is now minus the bean's start time, stored as a string: start
				// 1000 and now 1450 give "450".
				object.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - bean.getStartTime()));
				if ("order_query_success".equals(payReport.eventParamValue())) {
					MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u7ed3\u679c:\u6210\u529f");
					// The first argument is RSA-decrypted, parsed into OrderQueryResult, and the
					// size of its response list becomes the param value: three entries give "3".
					String decrypted = MsRsaUtil.decrypt((String) args[0]);
					bean.setEventParamValue(Integer.toString(new Gson().fromJson(decrypted, OrderQueryResult.class).response
							.size()));
				} else if (!"order_create_failed".equals(payReport.eventParamValue())
						&& !"pay_result_failed".equals(payReport.eventParamValue())
						&& !"order_query_failed".equals(payReport.eventParamValue())) {
					MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u7ed3\u679c:\u6210\u529f");
				} else {
					MSLog.i("PAY:ReportAspectJ", "\u4e0a\u62a5\u64cd\u4f5c\u7ed3\u679c:\u5931\u8d25");
					// A failure adds the second argument as errorMsg. A ClassCastException or
					// other exception here is logged and does not stop the report.
					try {
						object.addProperty("errorMsg", (String) args[1]);
					} catch (Exception e) {
						MSLog.e("PAY:ReportAspectJ",
								"report: \u89e3\u6790\u521b\u5efa\u8ba2\u5355\u5931\u8d25\u539f\u56e0\u65f6\u51fa\u9519",
								e);
					}
				}
				// The param value is sent in the event-param position, followed by the bean's
				// value and the JSON holding elapsedTime and, on failure, errorMsg.
				DlogReport.report(payReport.eventId(), payReport.eventParamValue(), bean.getEventParamValue(),
						object.toString());
				startOrderPollinBody(provider, context, uri, callBack, proceedingJoinPoint);
				return null;
			} catch (IllegalArgumentException e) {
				MSLog.i("PAY:ReportAspectJ",
						"report: \u4e0d\u662f\u679a\u4e3e\u4e2d\u5b9a\u4e49\u7684\uff0c\u4e0d\u9700\u8981\u6309\u8d77\u70b9\u8fdb\u884c\u7ed3\u679c\u4e0a\u62a5");
			} catch (NullPointerException e) {
				MSLog.e("PAY:ReportAspectJ", "report: ", e);
			}
		}
		// The generic report is reached when the eventId is not mssdk_pay, eventParam is empty, or
		// a branch fell through; it sends the annotation fields unchanged.
		MSLog.i("PAY:ReportAspectJ", "report: \u65e0\u9700\u505a\u7279\u6b8a\u5904\u7406\u7684\u6570\u636e\u4e0a\u62a5");
		DlogReport.report(payReport.eventId(), payReport.eventParam(), payReport.eventParamValue(),
				payReport.extraStr());
		startOrderPollinBody(provider, context, uri, callBack, proceedingJoinPoint);
		return null;
	}

	static final void reportComsumedBody(PayProvider provider,
	                                     Context context,
	                                     Uri uri,
	                                     SDKRouterCallBack callBack,
	                                     JoinPoint joinPoint) {

		// getQueryParameter returns null when orderNo is absent; that null is passed on as-is.
		String orderNo = uri.getQueryParameter("orderNo");
		// PayProvider$1 relays the server outcome to callBack through its logged onSuccess and
		// onFailure.
		MsPayRequest.noticeOrderProductState(
				context,
				orderNo,
				new PayProvider$1(provider, callBack));
	}

	/**
	 * 消费订单上报
	 */
	@SdkLogReport(eventId = "mssdk_pay",
			eventParam = "comsume_request")
	public void reportComsumed(Context context, Uri uri,
	                           SDKRouterCallBack callBack) {
		try {
			JoinPoint joinPoint = Factory.makeJP(reportComsumedJoinPoint, this, this, new Object[]{context, uri, callBack});
			SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
			// The order here is read by index in PayProvider$AjcClosure1.run, so it must stay in
			// step with that method.
			Object[] state = {this, context, uri, callBack, joinPoint};
			aspect.report(new PayProvider$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any Throwable from the advice or the body propagates unchanged through rethrow.
			throw rethrow(throwable);
		}
	}

	// 将受检异常原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes this cast a no-op, so the original throwable, checked or not, is thrown
		// and nothing is ever returned.
		throw (T) thrown;
	}

}

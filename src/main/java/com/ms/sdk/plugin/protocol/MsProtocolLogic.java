/*
 * Routes protocol (agreement) requests from the SDK router to ProtocolEngine, the AgreementUtil
 * store and the dialog classes, with query parameters read from a Uri. Save calls write an agree
 * flag per protocol type. Check calls combine the stored flags of types 1, 2 and 3. Fetch calls
 * turn engine results into JSON or error codes for an SDKRouterCallBack. showProtocol, showAgeTips
 * and showUpgradeProtocol post their dialog work to the main thread through the shared static
 * Handler. The two upgrade entry points and the callbacks of the update fetch first pass through
 * ProtocolReport advice, which sends one DlogReport event chosen from the annotation and the
 * arguments and then runs the real body.
 */
package com.ms.sdk.plugin.protocol;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.protocol.data.AgreementBean;
import com.ms.sdk.plugin.protocol.data.AgreementUtil;
import com.ms.sdk.plugin.protocol.data.ProtocolEngine;
import com.ms.sdk.plugin.protocol.dialog.agree.ProtocolAssembler;
import com.ms.sdk.plugin.protocol.dialog.all.ProtocolAggregationDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;
import com.ms.sdk.plugin.protocol.dialog.single.AgeTipsAssembler;
import com.ms.sdk.plugin.protocol.dialog.single.AgreementAssembler;
import com.ms.sdk.plugin.protocol.dialog.update.ProtocolUpdateDialog;
import com.ms.sdk.plugin.protocol.report.DlogReport;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolInfo;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReport;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The instance has no fields of its own, so all state lives in ProtocolEngine, AgreementUtil, the
 * static Handler and the static join point descriptions.
 */
public class MsProtocolLogic {
    public static final String TAG = "MsProtocolLogic";
	
    /**
     * Private, so only the holder class creates the instance; calling ProtocolEngine.get() here
     * makes the engine exist as soon as this logic is first used.
     */
    private MsProtocolLogic() {
        // 初始化协议引擎
        ProtocolEngine.get();
    }

    /**
     * Holder idiom: INSTANCE is built when Singleton is first loaded, which is on the first get()
     * call, and JVM class initialization makes this thread safe without locks.
     */
    private static class Singleton {
        private static final MsProtocolLogic INSTANCE = new MsProtocolLogic();
    }

    public static MsProtocolLogic get() {
        return Singleton.INSTANCE;
    }

    /**
     * Starts a fetch of all protocols with no callback, so this caller learns nothing of the
     * result; protocolChecked fetches again with a callback when it needs an answer.
     */
    public void initConfig(){
        //拉取全部协议数据
        ProtocolEngine.get().getAllProtocol();
    }

    /**
     * 保存协议勾选状态
     * <p>
     * \param param  查询参数：key 为协议类型，value 为 "1" 表示已同意
     */
    public void saveProtocolStatus(final Context context, final Uri param, final SDKRouterCallBack sdkRouterCallBack) {
        try {
            // getUriParams returns an empty map, not null, for a null Uri or for a query with no
            // usable pair, and that case reaches the else branch.
            Map<String, String> params = getUriParams(param);
            if (null != params && params.size() > 0) {
				for(Map.Entry<String,String> entry:params.entrySet()){
					// Keys must be decimal protocol types, and any value other than exactly "1"
					// (e.g. "0" or "true") stores false. Example: "1=1&2=0" saves type 1 as agreed
					// and type 2 as not agreed. A key like "a" makes parseInt throw, and the catch
					// below ends the loop, so types saved before it stay saved and the rest are
					// skipped.
					AgreementUtil.saveAgreeStatus(Integer.parseInt(entry.getKey()), "1".equals(entry.getValue()));
				}
            } else {
                MSLog.i(TAG, "saveProtocolStatus param empty");
            }
        } catch (Exception e) {
            MSLog.i(TAG, "saveProtocolStatus param error: " + e.getMessage());
        }
    }

    /**
     * 数据参数直接保存
     *
     * @param params key 为协议类型，value 为 "1" 表示已同意
     */
    public void saveProtocolStatus(Map<String, String> params) {
        try {
            if (null != params && params.size() > 0) {
				// Same rules as the Uri variant, but the order follows the map's iteration. With a
				// HashMap, which entries are saved before a bad key stops the loop is therefore
				// not fixed.
				for(Map.Entry<String,String> entry:params.entrySet()){
					AgreementUtil.saveAgreeStatus(Integer.parseInt(entry.getKey()), "1".equals(entry.getValue()));
				}
            } else {
                MSLog.i(TAG, "saveProtocolStatus param empty");
            }
        } catch (Exception e) {
            MSLog.i(TAG, "saveProtocolStatus param error: " + e.getMessage());
        }
    }

    /**
     * 拉取协议后回调是否已全部勾选，"1" 为是，"0" 为否
     */
    public void protocolChecked(final Context context, final Uri param, final SDKRouterCallBack sdkRouterCallBack) {
        // getAllProtocol answers once per type 1, 2 and 3; the caller is answered after the last
        final AtomicInteger pending = new AtomicInteger(3);
        // Success and failure both decrement the same counter, so a failed type still counts and
        // the caller gets at most one answer, when the third reply arrives. That answer is read
        // from the stored flags, not from the fetched beans, and it is sent through onSuccess even
        // when fetches failed.
        ProtocolEngine.get().getAllProtocol(new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {
                if (pending.decrementAndGet() == 0) {
                    sdkRouterCallBack.onSuccess("suc", isChecked() ? "1" : "0");
                }
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (pending.decrementAndGet() == 0) {
                    sdkRouterCallBack.onSuccess("suc", isChecked() ? "1" : "0");
                }
            }
        });
    }

    /**
     * Answers at once from the stored flags without fetching; context and param are not read, so
     * callers may pass null, as showConfirmProtocolView does.
     */
    public boolean syncProtocolChecked(Context context, Uri param) {
        return isChecked();
    }

    /**
     * The non-short-circuit & queries all three types even after a false, and the result is true
     * only when types 1, 2 and 3 are all agreed.
     */
    private boolean isChecked() {
        //协议 1、2、3 是否都已勾选
        boolean final_b = AgreementUtil.hasCheckAgree(1)
            & AgreementUtil.hasCheckAgree(2)
            & AgreementUtil.hasCheckAgree(3);
        MSLog.i(TAG, "imageButtonIsCheck isChecked: " + final_b);
        return final_b;
    }

    /**
     * @param param 查询参数 protocolType 为协议类型
     */
    public void getProtocol(Context context, Uri param, final SDKRouterCallBack sdkRouterCallBack) {
        // A missing protocolType yields null, and parseInt then throws NumberFormatException to
        // the caller, since nothing in this method catches it.
        String protocolType = param.getQueryParameter("protocolType");
        ProtocolEngine.get().getProtocol(Integer.parseInt(protocolType), new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {
                // On success the router gets a JSON string with the keys version and content, and
                // the engine's message is passed through unchanged.
                JsonObject json = new JsonObject();
                json.addProperty("version", data.getVersion());
                json.addProperty("content", data.getContent());
                sdkRouterCallBack.onSuccess(msg, json.toString());
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                // Failures map to code -11001 with the engine's message and object; the upgrade
                // fetch uses -11002, so callers can tell the two apart.
                sdkRouterCallBack.onFail(-11001, msg, object);
            }
        });
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls in;
     * the posting methods and the static upgrade body share it.
     */
    public static Handler main = new Handler(Looper.getMainLooper());

    /**
     * @param param 查询参数 protocolType 为协议类型；带 showType 时按 showType 单独显示
     */
    public void showProtocol(final Context context, final Uri param, final SDKRouterCallBack sdkRouterCallBack) {
        // Posting returns at once, so parse errors surface only inside run, where they are logged,
        // and the router callback is never called from this method.
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String protocolType = param.getQueryParameter("protocolType");
                    String showType = param.getQueryParameter("showType");
                    // showType wins when present, and protocolType is then not read:
                    // ?protocolType=1&showType=2 shows the single dialog for type 2.
                    if (showType == null) {
                        show(context, Integer.parseInt(protocolType));
                    } else {
                        showSingle(context, Integer.parseInt(showType));
                    }
                } catch (Exception e) {
                    // Only the message is logged; a missing protocolType shows up here as a
                    // NumberFormatException message and no dialog appears.
                    Log.d(TAG, "" + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs on the calling thread without posting, so callers must already be on the UI thread.
     */
    public void show(Context context, int protocolType) {
        NormalTask task = new NormalTask();
        task.setCode(protocolType);
        ProtocolAggregationDialog dialog = new ProtocolAggregationDialog(context);
        dialog.beginTask(task);
    }

    public void showSingle(Context context, int protocolType) {
        AgreementAssembler assembler = new AgreementAssembler(context, protocolType);
        assembler.init();
    }
    public void showLoadingBar(Context context) {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    /**
     * Decodes the raw query itself and returns every usable pair in query order. LinkedHashMap
     * keeps the first-seen order of keys, and a repeated key keeps its first position but takes
     * its last value.
     */
    private static Map<String, String> getUriParams(Uri uri) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (null == uri) {
            return params;
        }
        String encodedQuery = uri.getEncodedQuery();
        if (TextUtils.isEmpty(encodedQuery) || encodedQuery.length() <= 0) {
            return params;
        }
        String[] pairs = encodedQuery.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // Needs at least one character on each side of the first '=': "1=1" is kept, while
            // "=1", "1=" and "1" are dropped, and any later '=' stays in the value.
            if (idx > 0 && idx < pair.length() - 1) {
                try {
                    // URLDecoder turns '+' into a space and %XX into bytes. UTF-8 is a standard
                    // Java charset, so the catch below is not expected to run. A malformed escape
                    // such as "%G1" throws IllegalArgumentException, which that catch does not
                    // take, so it reaches the caller.
                    String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                    String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                    params.put(key, value);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * 确认协议
     */
    public void showConfirmProtocolView(Context context) {
        ProtocolAssembler assembler = new ProtocolAssembler(context);
        // When types 1, 2 and 3 are all agreed, no dialog is shown and the assembler is finished
        // at once with a task of code 12; otherwise init starts it.
        if (syncProtocolChecked(context, null)) {
            NormalTask task = new NormalTask();
            task.setCode(12);
            assembler.finish(task);
        } else {
            assembler.init();
        }
    }
    /**
     * 年龄提示弹窗
     */
    public void showAgeTips(final Context context, Uri param, final SDKRouterCallBack sdkRouterCallBack) {
		// Posted so AgeTipsAssembler is built on the UI thread; unlike showProtocol, exceptions
		// here are not caught inside run.
		main.post(new Runnable(){
			@Override
			public void run(){
				AgeTipsAssembler assembler = new AgeTipsAssembler(context);
				assembler.init();	
			}
		});
    }

	/**
	 * Static join point descriptions that makeJP uses in getUpgradeProtocol and
	 * showUpgradeProtocol; they must be set before either method runs, which the static block
	 * below ensures.
	 */
	private static JoinPoint.StaticPart getUpgradeProtocolPoint;
	private static JoinPoint.StaticPart showUpgradeProtocolPoint;
	static {
		// Runs at class load, so both descriptions exist before any instance method can be called.
		ajc$preClinit();
	}
	private static void ajc$preClinit()
	{
		Factory factory;
        factory = new Factory("MsProtocolLogic.java",
            MsProtocolLogic.class);
        // Describes showUpgradeProtocol as a public ("1") method-execution join point with its
        // parameter types and names. The advice reads the Method back from this signature to find
        // its ProtocolReport annotation, so these strings have to match the real declaration.
        showUpgradeProtocolPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
            "showUpgradeProtocol",
            "com.ms.sdk.plugin.protocol.MsProtocolLogic",
            "android.content.Context:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
            "context:uri:sdkRouterCallBack",
            "",
            "void"), 261);
		// The same description for getUpgradeProtocol; renaming either method or changing its
		// parameters means updating the matching strings here.
		getUpgradeProtocolPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
			"getUpgradeProtocol",
			"com.ms.sdk.plugin.protocol.MsProtocolLogic",
			"android.content.Context:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
			"context:uri:sdkRouterCallBack",
			"",
			"void"), 284);
	}
    /**
     * 获取协议更新
     */
	@ProtocolReport(eventId = "mssdk_protocol", eventParam = "get_protocol_update")
    public void getUpgradeProtocol(final Context context, Uri param, final SDKRouterCallBack sdkRouterCallBack) {

			// Wraps this call and its three arguments in a join point and hands it to the advice,
			// which reports the event and then calls getUpgradeProtocol_aroundBody2 to do the
			// fetch.
			JoinPoint point = Factory.makeJP(getUpgradeProtocolPoint, this, this, new Object[]{context,param,sdkRouterCallBack});
			getUpgradeProtocol_aroundBody3$advice((com.ms.sdk.plugin.protocol.MsProtocolLogic) this,context,param,sdkRouterCallBack,point, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);

    }
	/**
	 * The advice reads this annotation; eventParam show_protocol_update matches neither special
	 * branch, so the generic report with extraStr is sent before the dialog is posted.
	 */
	@ProtocolReport(eventId = "mssdk_protocol", eventParam = "show_protocol_update")
	public void showUpgradeProtocol(final Context context, Uri param, final SDKRouterCallBack sdkRouterCallBack) {

        // Same wrapping as getUpgradeProtocol, ending in showUpgradeProtocol_aroundBody0.
        JoinPoint point = Factory.makeJP(showUpgradeProtocolPoint, this, this, new Object[]{context,param,sdkRouterCallBack});
        showUpgradeProtocol_aroundBody1$advice((com.ms.sdk.plugin.protocol.MsProtocolLogic) this,context,param,sdkRouterCallBack,point, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);

	}
    /**
     * Real body of showUpgradeProtocol. It only posts the work to the main thread and returns, and
     * param is not read.
     */
    private static final void showUpgradeProtocol_aroundBody0(final MsProtocolLogic myObj, final Context context, Uri param, final SDKRouterCallBack sdkRouterCallBack,JoinPoint jp) {
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalTask task = new NormalTask();
                    // The router callback goes into the task given to ProtocolUpdateDialog; this
                    // body never calls it itself.
                    task.setCallBack(sdkRouterCallBack);
                    ProtocolUpdateDialog dialog = new ProtocolUpdateDialog(context);
                    dialog.beginTask(task);
                } catch (Exception e) {
                    Log.d(TAG, "" + e.getMessage());
                }
            }
        });

    }
    /**
     * Real body of getUpgradeProtocol: it fetches protocol type 4 and answers the router from the
     * callback below, and param is not read.
     */
    private static final void getUpgradeProtocol_aroundBody2(final MsProtocolLogic myObj, final Context context, Uri param, final SDKRouterCallBack sdkRouterCallBack,JoinPoint jp) {
        ProtocolEngine.get().getProtocol(4, new MsRequestCallback<AgreementBean>() {
            // Set by the instance initializer, so each getUpgradeProtocol call builds these afresh
            // for its new callback object.
            private final JoinPoint.StaticPart onSuccessPoint;
            private final JoinPoint.StaticPart onFailurePoint;

            {
                // 上报切面所需的连接点描述
                Factory factory = new Factory("MsProtocolLogic.java", getClass());
                // The advice finds the ProtocolReport annotation of onSuccess through this
                // signature's declaring type, name and parameter types.
                onSuccessPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                    "onSuccess",
                    "com.ms.sdk.plugin.protocol.MsProtocolLogic$6",
                    "int:java.lang.String:com.ms.sdk.plugin.protocol.data.AgreementBean",
                    "code:msg:agreementBean",
                    "",
                    "void"), 288);
                // The same description for onFailure, with int, String and Object parameters.
                onFailurePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                    "onFailure",
                    "com.ms.sdk.plugin.protocol.MsProtocolLogic$6",
                    "int:java.lang.String:java.lang.Object",
                    "code:msg:object",
                    "",
                    "void"), 303);
            }

            // With get_protocol_update_result and success, the advice reports "This is the latest
            // version" when the content is empty and a null result otherwise.
            @ProtocolReport(eventId = "mssdk_protocol", eventParam = "get_protocol_update_result", eventParamValue = "success")
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {
                // Conversions.intObject boxes code so it fits the Object[] of arguments, which the
                // advice reads as args[0], args[1] and args[2] in this order.
                JoinPoint point = Factory.makeJP(onSuccessPoint, this, this, new Object[]{Conversions.intObject(code), msg, data});
                onSuccess_aroundBody1$advice(code, msg, data, point, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);
            }

            // With value fail, the advice reports code, message and object joined by commas.
            @ProtocolReport(eventId = "mssdk_protocol", eventParam = "get_protocol_update_result", eventParamValue = "fail")
            @Override
            public void onFailure(int code, String msg, Object object) {
                JoinPoint point = Factory.makeJP(onFailurePoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
                onFailure_aroundBody3$advice(code, msg, object, point, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);
            }

            private void onSuccess_aroundBody0(int code, String msg, AgreementBean data, JoinPoint point) {
                MSLog.d(TAG, msg);
                //保存最新版本号数据
                AgreementUtil.saveLatestVersion(data.type);
                // Empty or null content means no update. The caller then gets onSuccess with a
                // fixed message and null data instead of JSON, so it must check the data for null.
                if(TextUtils.isEmpty(data.getContent())){
                    //不需要显示更新
                    sdkRouterCallBack.onSuccess("This is the latest version", null);
                }else{
                    JsonObject json = new JsonObject();
                    json.addProperty("version", data.getVersion());
                    json.addProperty("content", data.getContent());
                    sdkRouterCallBack.onSuccess(msg, json.toString());
                }
            }

            private void onFailure_aroundBody2(int code, String msg, Object object, JoinPoint point) {
                MSLog.d(TAG, msg);
                // The engine's message is only logged. The caller gets code -11002 with the
                // localized string ms_sdk_protocol_net_error, plus the engine's object.
                sdkRouterCallBack.onFail(-11002, ResourceToolsUtils.getString("ms_sdk_protocol_net_error"), object);
            }

            // Advice for onSuccess: it reads the ProtocolReport of the method in the join point
            // signature, sends one report chosen from it, then calls onSuccess_aroundBody0, and
            // every path returns null.
            private Object onSuccess_aroundBody1$advice(int code, String msg, AgreementBean data, JoinPoint point, ProtocolReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
                MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
                MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
                Method method = methodSignature.getMethod();
                ProtocolReport protocolReport = method.getAnnotation(ProtocolReport.class);
                // Without the annotation nothing is reported and the body runs directly.
                if (protocolReport == null) {
                    MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
                    onSuccess_aroundBody0(code, msg, data, joinPoint);
                    return null;
                }
                Object[] args = joinPoint.getArgs();
                try {
                    // eventId 为 other 时，按 ProtocolInfo 中的参数上报
                    if(protocolReport.eventId().equalsIgnoreCase("other")){
                        ProtocolInfo protocolInfo = (ProtocolInfo) args[0];
                        DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                        onSuccess_aroundBody0(code, msg, data, joinPoint);
                        return null;
                    }
                    // Only the two *_result events get a computed result string; the onSuccess
                    // annotation holds get_protocol_update_result, so this branch is taken for it.
                    if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
                        String result = null;
                        if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
                            // args[2] is the AgreementBean from the engine. Empty content gives
                            // the latest-version text; otherwise result stays null and the report
                            // carries no extra value.
                            AgreementBean bean = (AgreementBean) args[2];
                            if(TextUtils.isEmpty(bean.getContent())){
                                // 内容为空时认为是最新版本
                                result = "This is the latest version";
                            }
                        } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
                            result = (String) ((int) args[0] + ","+ (String) args[1] + "," + args[2]);
                            MSLog.d("d5g-protocol-ProtocolReportAspectJ","report result : "+result);
                        }
                        // 调用上报工具上报
                        DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), result);
                        onSuccess_aroundBody0(code, msg, data, joinPoint);
                        return null;
                    }
                } catch (Exception e) {
                    // An exception in the branches above, such as a failed cast of an argument, is
                    // logged, and control falls through to the generic report and the body below.
                    MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
                }
                // Generic report built from the annotation's own fields plus extraStr, used when
                // no branch above returned.
                DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());

                onSuccess_aroundBody0(code, msg, data, joinPoint);
                return null;
            }

            // Advice for onFailure, with the same steps as the success advice, ending in
            // onFailure_aroundBody2.
            private Object onFailure_aroundBody3$advice(int code, String msg, Object object, JoinPoint point, ProtocolReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
                MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
                MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
                Method method = methodSignature.getMethod();
                ProtocolReport protocolReport = method.getAnnotation(ProtocolReport.class);
                if (protocolReport == null) {
                    MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
                    onFailure_aroundBody2(code, msg, object, joinPoint);
                    return null;
                }
                Object[] args = joinPoint.getArgs();
                try {
                    // eventId 为 other 时，按 ProtocolInfo 中的参数上报
                    if(protocolReport.eventId().equalsIgnoreCase("other")){
                        ProtocolInfo protocolInfo = (ProtocolInfo) args[0];
                        DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                        onFailure_aroundBody2(code, msg, object, joinPoint);
                        return null;
                    }
                    // The onFailure annotation has value fail, so the comma-joined branch below
                    // builds its result.
                    if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
                        String result = null;
                        if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
                            AgreementBean bean = (AgreementBean) args[2];
                            if(TextUtils.isEmpty(bean.getContent())){
                                // 内容为空时认为是最新版本
                                result = "This is the latest version";
                            }
                        } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
                            // (int) unboxes the Integer made by Conversions.intObject. Example:
                            // code 500, msg "timeout" and a null object give "500,timeout,null".
                            result = (String) ((int) args[0] + ","+ (String) args[1] + "," + args[2]);
                            MSLog.d("d5g-protocol-ProtocolReportAspectJ","report result : "+result);
                        }
                        // 调用上报工具上报
                        DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), result);
                        onFailure_aroundBody2(code, msg, object, joinPoint);
                        return null;
                    }
                } catch (Exception e) {
                    MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
                }
                DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());

                onFailure_aroundBody2(code, msg, object, joinPoint);
                return null;
            }
        });
    }
	/**
	 * Advice for getUpgradeProtocol. Its annotation holds get_protocol_update, not a *_result
	 * event, so the generic call at the end reports with extraStr before the fetch starts.
	 */
	private static final Object getUpgradeProtocol_aroundBody3$advice(MsProtocolLogic myObj, Context context, Uri param, SDKRouterCallBack sdkRouterCallBack,JoinPoint jp, ProtocolReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
		MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
		MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
		Method method = methodSignature.getMethod();
		ProtocolReport protocolReport = method.getAnnotation(ProtocolReport.class);
		if (protocolReport == null) {
			MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
			getUpgradeProtocol_aroundBody2(myObj, context, param, sdkRouterCallBack, joinPoint);
			return null;
		}
		Object[] args = joinPoint.getArgs();
		try {
			// eventId 为 other 时，按 ProtocolInfo 中的参数上报
			if(protocolReport.eventId().equalsIgnoreCase("other")){
				ProtocolInfo protocolInfo = (ProtocolInfo) args[0];
				DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
				getUpgradeProtocol_aroundBody2(myObj, context, param, sdkRouterCallBack, joinPoint);
				return null;
			}
			// These checks compare the annotation's strings without regard to case, so "FAIL" or
			// "Success" select the same branches.
			if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
				String result = null;
				if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
					AgreementBean data = (AgreementBean) args[2];

					if(TextUtils.isEmpty(data.getContent())){
						// 内容为空时认为是最新版本
						result = "This is the latest version";
					}
				} else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
					result = (String) ((int) args[0] + ","+ (String) args[1] + "," + args[2]);
					MSLog.d("d5g-protocol-ProtocolReportAspectJ","report result : "+result);
				}
				// 调用上报工具上报
				DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), result);
				getUpgradeProtocol_aroundBody2(myObj, context, param, sdkRouterCallBack, joinPoint);
				return null;
			}
		} catch (Exception e) {
			MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
		}
		// Sent before the fetch, so get_protocol_update is reported even when the request later
		// fails; the fetch outcome is reported separately by the callback advice.
		DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());

		getUpgradeProtocol_aroundBody2(myObj, context, param, sdkRouterCallBack, joinPoint);
		return null;
	}
	/**
	 * Advice for showUpgradeProtocol; it runs on the calling thread, so the report is sent before
	 * the posted dialog work runs.
	 */
	private static final Object showUpgradeProtocol_aroundBody1$advice(MsProtocolLogic myObj, Context context, Uri param, SDKRouterCallBack sdkRouterCallBack,JoinPoint jp, ProtocolReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
		MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
		MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
		Method method = methodSignature.getMethod();
		ProtocolReport protocolReport = method.getAnnotation(ProtocolReport.class);
		if (protocolReport == null) {
			MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
			showUpgradeProtocol_aroundBody0(myObj, context, param, sdkRouterCallBack, joinPoint);
			return null;
		}
		Object[] args = joinPoint.getArgs();
		try {
			// eventId 为 other 时，按 ProtocolInfo 中的参数上报
			if(protocolReport.eventId().equalsIgnoreCase("other")){
				ProtocolInfo protocolInfo = (ProtocolInfo) args[0];
				DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
				showUpgradeProtocol_aroundBody0(myObj, context, param, sdkRouterCallBack, joinPoint);
				return null;
			}
			if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
				String result = null;
				if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
					AgreementBean data = (AgreementBean) args[2];

					if(TextUtils.isEmpty(data.getContent())){
						// 内容为空时认为是最新版本
						result = "This is the latest version";
					}
				} else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
					result = (String) ((int) args[0] + ","+ (String) args[1] + "," + args[2]);
					MSLog.d("d5g-protocol-ProtocolReportAspectJ","report result : "+result);
				}
				// 调用上报工具上报
				DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), result);
				showUpgradeProtocol_aroundBody0(myObj, context, param, sdkRouterCallBack, joinPoint);
				return null;
			}
		} catch (Exception e) {
			MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
		}
		// The body after this only posts to the main thread, so this event is sent even if
		// building the dialog fails later.
		DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());

		showUpgradeProtocol_aroundBody0(myObj, context, param, sdkRouterCallBack, joinPoint);
		return null;
	}
}

/*
 * Front door of the reporting plugin: static methods pass user info, custom events and heartbeats
 * to ReportHelper and HeartbeatUtil, and pick the report server from the environment mode. The
 * single MDataApi instance holds the current UserinfoBean, which report beans read when they build
 * their JSON, so user info should be set before reports are serialised. Every change of user info
 * also asks ReportHelper to report its cached data.
 */
package com.ms.sdk.plugin.mdata;

import android.app.Application;
import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.mdata.bean.UserinfoBean;
import com.ms.sdk.plugin.mdata.bean.report.BaseReportBean;
import com.ms.sdk.plugin.mdata.heartbeat.HeartbeatUtil;
import com.ms.sdk.plugin.mdata.report.ReportHelper;

public class MDataApi implements MDataInterface {

	private static final String TAG = "MData-MDataApi";
	private static MDataApi singleInstance;

	public static final int ONLINE_MODE = 0; //正式服
	public static final int TEST_MODE = 1; // 测试服
	public static final int SANDBOX_MODE = 2; // 沙盒
	public static final int DEVELOP_MODE = 3; // 开发
	private static final String ONLINE = "http://ms-report.example";
	private static final String TEST = "http://dev-ms.example:10030/test-report";
	private static final String SANDBOX = "http://dev-ms.example:10030/sanbox-report";
	private static final String DEVELOP = "http://dev-ms.example:10030/dev-report";

	public UserinfoBean userinfo;

	/**
	 * Lazily creates the shared instance on first call; the userinfo field lives on this one
	 * object.
	 */
	public static MDataApi getInstance(){
		if(singleInstance == null){
			singleInstance = new MDataApi();
		}

		return singleInstance;
	}

	@Override
	public void appOnCreate(Application application){
		HeartbeatUtil.getInstance().onCreate(application);
	}

	// 初始化
	public static void init(Context context, UserinfoBean bean) {
		MDataApi.updateInfo(bean);

	}

	/**
	 * Replaces the user info (null clears it) and then asks ReportHelper to report data it has
	 * cached.
	 */
	public static void updateInfo(UserinfoBean bean){
		MDataApi.getInstance().userinfo = bean;
		ReportHelper.reportDataFromCache();
	}

	public static void reportSqliteData(){
		ReportHelper.reportDataFromCache();
	}

	public static void report(BaseReportBean bean, ReportHelper.CommonBooleanCallback callback){
		MSLog.d(TAG, "report() -- " + bean.getEventId());
		ReportHelper.reportDataWithBean(bean, callback);
	}

	/**
	 * Asks the core module for the environment mode through the router and maps it to a host: 2
	 * gives SANDBOX, 1 TEST, 3 DEVELOP, while 0 and any other value fall through to ONLINE.
	 */
	public static String getMDataHost(){
		int env = (int) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getEnvMode", null);
		MSLog.d(TAG, "getMDataHost -- env" + env);
		String host = ONLINE;
		if (env == SANDBOX_MODE) {
			host = SANDBOX;
		} else if (env == TEST_MODE) {
			host = TEST;
		} else if (env == DEVELOP_MODE) {
			host = DEVELOP;
		}

		return host;

	}


	/**
	 * Sends one heartbeat now; the callback receives only a success flag.
	 */
	public static void heartbeatReport(ReportHelper.CommonBooleanCallback callback){
		MSLog.d(TAG, "heartbeatReport() -- ");
		HeartbeatUtil.getInstance().heartport(false, callback);
	}

	@Override
	public void startSessionWithParams() {
		HeartbeatUtil.getInstance().startSession();
	}

	@Override
	public void finishiSessionWithParams() {
		HeartbeatUtil.getInstance().finishSession();
	}
}

/*
 * Helpers for a permission explanation screen. They read the permissions the app requests from the
 * package manager, match them against groups in a JSON asset, and build name/des rows to display.
 * A stored agreement value records acceptance: saveAndNext writes it, then toNext launches the
 * next screen by an action built from the package name and finishes the current activity. Other
 * helpers pin font scale, hide the system bars, and start the environment client.
 */
package com.ms.sdk.plugin.explain.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.core.env.MSEnvClientInitCallback;
import com.ms.sdk.core.env.MsEnvClient;
import com.ms.sdk.plugin.explain.data.ExplainConfigBean;
import com.ms.sdk.plugin.explain.data.PermissionGropBean;
import com.ms.sdk.utils.ResourceUtils;
import com.ms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExplainUtils {

    private static final String TAG = "ExplainUtils";

    public static final String AGREEMENT_VERSION_VALUE="agreement_version_value";

    /**
     * Process-wide guard so saveAndNext proceeds once. It is cleared only when storing the value
     * fails, so a later call can retry.
     */
    private static boolean alreadyToNext=false;

    public static void initEnv(Application application){
        // The log output switch is copied from the environment client only when its initialized
        // callback fires; this method does not wait for it.
        MsEnvClient.getInstance().initialize(application, new MSEnvClientInitCallback() {
            @Override
            public void initialized() {
                MSLog.setLogSwitchState(MsEnvClient.getInstance().isLogSwitchState());
            }
        });
    }

    /**
     * True only when a stored agreement value exists and differs from the default "0". For
     * example, after saveAndNext stores "0.0" this returns true. Any storage exception yields
     * false.
     */
    public static boolean isCheckProtocal(Activity act){
        boolean b=false;
        try{
            String protocalVersion = SPUtils.getInstance().getString(AGREEMENT_VERSION_VALUE,"0");
            if(!TextUtils.isEmpty(protocalVersion) && !"0".equals(protocalVersion)){
                b=true;
            }
        }catch (Exception e){
            MSLog.i(TAG,"isCheckProtocal e:"+e.getMessage());
        }
        return b;
    }

    public static void saveAndNext(Activity act){
        if(alreadyToNext){
            return;
        }
        alreadyToNext = true;
        MSLog.i(TAG,"saveAndNext");
        try{
            SPUtils.getInstance().put(AGREEMENT_VERSION_VALUE,"0.0");
        }catch(Exception e){
            // The guard is reset here, but toNext still runs below, so the screen advances even
            // when saving failed.
            alreadyToNext=false;
            MSLog.i(TAG,"saveAndNext e: "+e.getMessage());
        }
        toNext(act);
    }

    public static void toNext(Activity act){
        MSLog.i(TAG,"toNext");
        try{
            Intent intent = new Intent();
            // Extras from the launching intent are copied on, so data passed to this screen
            // reaches the next one; an empty bundle is skipped.
            if(act.getIntent()!=null&&act.getIntent().getExtras()!=null){
                Bundle bundle = act.getIntent().getExtras();
                if(!bundle.isEmpty()){
                    intent.putExtras(bundle);
                }
            }
            // The next screen is resolved by implicit action: for package com.example.app the
            // action is com.example.app.ms.explain.next.
            intent.setAction(act.getPackageName()+".ms.explain.next");
            act.startActivity(intent);
        }catch (Exception e){
            MSLog.i(TAG,"toNext e: "+e.getMessage());
        }
        // finish sits outside the try, so the current activity closes even when startActivity
        // throws, for example because no activity handles the action.
        act.finish();
    }

    /**
     * 获取所有权限说明条目的配置
     * @return 权限配置列表
     */
    public static List<PermissionGropBean> getExplainConfig(){
        try {
            MSLog.i(TAG,"getExplainConfig");
            // Returns null when the asset is missing or empty, when parsing fails, or when the
            // JSON has no explain_list, so callers must handle null.
            String jsonStr = ResourceUtils.readAssets2String("msld/config/msExplainConfig.json");
            if(TextUtils.isEmpty(jsonStr)){
                MSLog.i(TAG,"未读取到文件:msExplainConfig.json");
                return null;
            }
            ExplainConfigBean bean = new Gson().fromJson(jsonStr,ExplainConfigBean.class);
            if(bean!=null&&bean.explain_list!=null){
                return bean.explain_list;
            }
        }catch (Exception e){
            MSLog.i(TAG,"getExplainConfig e:"+e.getMessage());
        }
        return null;
    }

    /**
     * 获取权限列表
     * @return 权限列表
     */
    public static Set getManifestPermissions(Activity act){
        Set<String> set=null;
        try{
            PackageManager pm = act.getPackageManager();
            String packageName = act.getPackageName();
            // GET_PERMISSIONS fills requestedPermissions from the manifest. A lookup failure, or a
            // null array when none are declared, ends in the catch, and the method returns null.
            String[] permissions = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            set = new HashSet<>();
            set.addAll(Arrays.asList(permissions));
            MSLog.i(TAG,"getManifestPermissions size:"+set.size() + "  "+ Arrays.toString(permissions));
        }catch (Exception e){
            set = null;
            MSLog.i(TAG,"getManifestPermissions e:"+e.getMessage());
        }
        return set;
    }

    /**
     * 获取需要展示的权限条目
     * @return 权限列表&说明列表
     */
    public static List<Map<String,String>> getExplainDataList(Activity act){
        List<Map<String,String>> dataList = new ArrayList<>();
        try{
            MSLog.i(TAG,"getExplainDataList");
            Set<String> set = getManifestPermissions(act);
            if(set==null||set.isEmpty()){
                return dataList;
            }
            List<PermissionGropBean> configList =  getExplainConfig();
            // Rows follow config order. If the config is null, or a group has no permissions
            // array, the loop throws inside the try and the rows gathered so far are returned.
            for (PermissionGropBean bean : configList) {
                for (String permission: bean.permissions) {
                    if(set.contains(permission)){
                        Map<String,String> map = new HashMap<>();
                        map.put("name",bean.name);
                        map.put("des",bean.des);
                        dataList.add(map);
                        MSLog.i(TAG,"add: " + permission);
                        // break keeps one row per group. A group listing CAMERA and RECORD_AUDIO,
                        // with both declared, yields a single name/des row.
                        break;
                    }
                }
            }
        }catch (Exception e){
            MSLog.i(TAG,"getExplainDataList e:"+e.getMessage());
        }
        return dataList;
    }

    /**
     * 禁止app字体被系统设置修改
     * @param context the context
     */
    public static void setResourcesConfig(Context context) {
        Resources r = context.getResources();
        if(r!=null){
            Configuration configuration = r.getConfiguration();
            if(configuration!=null){
                // Forcing fontScale to 1 keeps text at its designed size whatever the system font
                // setting; the update is skipped when the scale is already 1.
                if(configuration.fontScale!=1){
                    configuration.fontScale = 1;
                    r.updateConfiguration(configuration, r.getDisplayMetrics());
                }
            }
        }
    }

    public static void setSystemUiVisibility(View decorView){
        if(decorView==null){
            return;
        }
        MSLog.d(TAG,"setSystemUiVisibility decorView:" + decorView);
        // 全屏沉浸式显示，隐藏状态栏和导航栏
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // SYSTEM_UI_FLAG_IMMERSIVE, unlike the sticky variant, lets a swipe bring the bars back
        // and clear the hide flags, so this must be called again to hide them.
        decorView.setSystemUiVisibility(flag);
    }
}

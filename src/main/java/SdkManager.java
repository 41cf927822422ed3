/*
 * Bridges the Cocos2d-x JavaScript layer and the MSLDSDK account, payment, report and share
 * routes. Script calls arrive through messageFromJs and requestFunc as a command name plus one
 * string argument, and are dispatched by exact name. Results go back through sendFunc, which
 * queues a NativeToJs(name, param) call on the GL thread and uses the numeric LocalMsg codes as
 * names. A successful login stores the account in static fields that the pay, report and real-name
 * paths read later, so login must succeed before pay or report is requested. All state is static
 * and shared by every caller and SDK callback.
 */
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.constant.path.AdPath;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;
import com.ms.sdk.core.callback.MSLDPayCallback;
import com.ms.sdk.plugin.login.bean.MSLDAccount;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.YouXuanVedio;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {

    static boolean isenter;
    static boolean isexit;
    /**
     * Set only by a successful login; Recharge and mayiSdkRecordUserRole dereference it without a
     * null check, so they need a prior login.
     */
    static MSLDAccount sdkLoginData;


    /**
     * These four hold the last login's union id, open id, session id and login type, and are
     * joined into the login result. Until a login succeeds they keep their initial literal values,
     * which the real-name path in the notify listener would send unchanged.
     */
    static String suuid = "uid";
    static String sopenid = "openid";
    static String stoken = "token";
    static String logintype = "type";

    /**
     * Sent to the script as the function name in NativeToJs, so the script side must recognise
     * these exact strings.
     */
    static String LocalMsg_SDK_InitRet = "9100000";
    static String LocalMsg_SDK_LoginRet = "9100001";
    static String LocalMsg_SDK_PayRet = "9100002";
    static String LocalMsg_SDK_AccountSwitchRet = "9100003";
    static String LocalMsg_SDK_ShowTips = "9100004";

    public static void messageFromJs(String name, String message) throws JSONException {
        requestFunc(name, message);
    }

    /**
     * Matching uses equals on funcName, so a null name throws, and any unlisted name is only
     * logged. For "login", param is the login type ("1" or "2"), not a JSON payload; for "pay" and
     * "report" it must be JSON.
     */
    public static void requestFunc(String funcName, String param) throws JSONException {
        System.out.println("requestFunc funcName , param "+ funcName+param);

        if (funcName.equals("init")) {
            System.out.println("init");
            intmayiSdk();
        }else if (funcName.equals("login")) {
            System.out.println("login");
            mayiSdkLogin(10,param);
        }else if (funcName.equals("logout")) {
            System.out.println("logout");
            mayiSdkonLogout(0);
        }else if (funcName.equals("pay")) {
            System.out.println("pay");
            Recharge(param);
        }else if (funcName.equals("report")) {
            System.out.println("report");
            mayiSdkRecordUserRole(param);
        }else if (funcName.equals("mayiSdkExitGame")) {
            System.out.println("mayiSdkExitGame");
            mayiSdkExitGame();
        }else if (funcName.equals("loadChuanShanJiaAd")) {
            System.out.println("loadChuanShanJiaAd");
            YouXuanVedio.loadAd();
        }else if (funcName.equals("playChuanShanJiaAd")){
            System.out.println("playChuanShanJiaAd");
            YouXuanVedio.playVedio();
        }else if(funcName.equals("giveGDTAction")){
            System.out.println("giveGDTAction");
            YouXuanVedio.giveGDTAction();
        }else if(funcName.equals("shareWx")){
            System.out.println("shareWx");
            shareWX();
        }else if(funcName.equals("copy")){
            System.out.println("copy");
            copyTextToClipboard(param);
        }else if(funcName.equals("usercenter")){
            System.out.println("usercenter");
            userCenter();
        }
        else{
            System.out.println("unknown name");
        }
    }



    public static void clearWelcomeImage(){

     }


    //退出游戏
    static public void mayiSdkExitGame() {

    }




    /**
     * The call is queued with runOnGLThread, so the "sendFunc" logs can print before the script
     * runs it. Both arguments are escaped and wrapped in double quotes, so the script always
     * receives two strings.
     */
    public static void sendFunc(final String funcName, String param) {
        final String tempStr = "NativeToJs(\"" + escapeJs(funcName) + "\", \"" + escapeJs(param) + "\")";
        //cocos2dx直接调用web js的接口
        AppActivity.sGameClient.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(tempStr);
            }
        });
        System.out.println("sendFunc:" + tempStr);

        System.out.println("sendFunc end");
    }

    // 转义后放入 JS 字符串字面量，避免引号等字符破坏脚本
    private static String escapeJs(String text) {
        // A null input stays null, and string concatenation in sendFunc then places the text null
        // inside the quotes.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first; if quotes were escaped first, their new backslashes would
        // be doubled again. Example: a"b becomes a\"b, and a line break becomes \n.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static String getMaYiKpid() {
        AppActivity app = AppActivity.sGameClient;
        Log.v("CZXZ", "get client sKpid through jni" + AppActivity.sKpid);
        return AppActivity.sKpid;
    }

    public static void copyTextToClipboard(String str){
        final AppActivity appActivity = AppActivity.sGameClient;
        // Clipboard access is posted to the UI thread; the copy happens after this method returns.
        appActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // ClipboardManager from android.content and ClipData only exist from API 11, so
                // older devices silently copy nothing.
                if (Build.VERSION.SDK_INT>=11){
                ClipboardManager clipboard = (ClipboardManager) appActivity.getSystemService(appActivity.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, str);
                clipboard.setPrimaryClip(clipData);
                }
            }
        });
    }

    public static String getGamePlatform() {
        AppActivity app = AppActivity.sGameClient;
        Log.v("CZXZ", "getGamePlatform jni21");
        // Always returns the constant "21", whatever the activity state.
        return "21";
    }

    public static String getIsShowExitLayer() {
        AppActivity app = AppActivity.sGameClient;
        Log.v("CZXZ", "get client sIsShowExitLayer through jni" + AppActivity.sIsShowExitLayer);
        String result = "0";
        // Any positive value maps to "1"; zero or a negative value gives "0".
        if (AppActivity.sIsShowExitLayer > 0) {
            result = "1";
        }
        return result;
    }

    public static void shareWX(){
        HashMap map = new HashMap(5);

        map.put("userName","YOUR_MINI_PROGRAM_USERNAME");
        map.put("webpageUrl","https://www.qq.com/");
        map.put("title", "新生活从海滨乐园开始");

//进行小程序分享的指令操作
        MSLDSDK.action(AppActivity.sGameClient,"share/miniProgram",map,new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                System.out.println("分享成功");
            }

            @Override
            public void onFail(int i, String s, @Nullable Object o) {
                System.out.println("分享失败  "+s);
            }
        });


    }

    public static String toHexString(byte[] bytes)
    {
        StringBuilder sb=new StringBuilder("");
        // Null or empty input returns null rather than an empty string, so callers must handle
        // null.
        if(bytes==null||bytes.length<=0)
        {
            return null;
        }
        for(int i=0;i<bytes.length;i++)
        {
            // Masking with 0xFF turns a negative byte into 0..255, e.g. byte -1 becomes 255 and
            // prints as "ff" instead of a sign-extended value.
            int v=bytes[i]&0xFF;
            String hv=Integer.toHexString(v);
            // Single-digit values get a leading zero so each byte is two characters, e.g. 10 gives
            // "a" and is emitted as "0a".
            if(hv.length()<2)
            {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString().toLowerCase();

    }




    public static void intmayiSdk() {
        // If initialisation has not succeeded, nothing is sent and no listener is registered, so
        // the script never gets the init result.
        if (AppActivity.mSdkInitSuccess) {
            System.out.println("----------初始化完成");
            sendFunc(LocalMsg_SDK_InitRet, "");
            MSLDSDK.registerNotifyListener(new MSLDNotifyListener() {
                @Override
                public void notify(int code, String msg, Object extData) {
                    // Codes 1 and 2 both report an account switch, 4 and 11 send a tip prefixed
                    // "1,", 6 and 7 a tip prefixed "0,". Codes 8, 9 and 14 read their data without
                    // forwarding anything, and other codes are ignored.
                    switch (code) {
                        case 1:
                            MSLDAccount account = (MSLDAccount) extData;
                            sendFunc(LocalMsg_SDK_AccountSwitchRet,"");
                            break;
                        case 2:
                            HashMap logoutMap = (HashMap) extData;
                            if (logoutMap != null && logoutMap.containsKey("logoutReason")) {
                                String logoutReason = (String) logoutMap.get("logoutReason");
                            }
                            sendFunc(LocalMsg_SDK_AccountSwitchRet,"");
                            break;
                        case 4:
                            sendFunc(LocalMsg_SDK_ShowTips, "1,"+msg);

                            break;
                        case 5:
                            // Real-name verification chains two routes: show the authentication
                            // screen, then query realNameInfo, and only a status of 3 releases the
                            // stored login credentials to the script.
                            MSLDSDK.action(AppActivity.sGameClient, "policy/showAuthentication", null, new MSLDCallback() {
                                @Override
                                public void onSuccess(String message, @Nullable Object data) {
                                    System.out.println("实名认证成功");
                                    MSLDSDK.action(AppActivity.sGameClient,"policy/realNameInfo", null,new MSLDCallback(){

                                        @Override
                                        public void onSuccess(String s, Object o) {
                                            HashMap hashMap = (HashMap) o;
                                            // The casts unbox, so the result map must hold Integer
                                            // values under realNameStatus and age.
                                            int status = (int) hashMap.get("realNameStatus");
                                            String des = (String) hashMap.get("msg");
                                            int age = (int) hashMap.get("age");
                                            System.out.println("实名信息 "+status+des+age);
                                            String params = suuid + "," + sopenid + "," + stoken + "," + logintype;
                                            if(status==3) {
                                                sendFunc(LocalMsg_SDK_LoginRet, params);
                                            }
                                        }

                                        @Override
                                        public void onFail(int i, String s, Object o) {

                                        }
                                    });

                                }

                                @Override
                                public void onFail(int i, String s, @Nullable Object o) {
                                    // Both branches end the process, so any failure of the
                                    // authentication screen closes the game.
                                    if(111129==i){
                                        System.exit(0);
                                    }else{
                                        System.exit(0);
                                    }

                                    System.out.println("实名认证失败  "+s);
                                }
                            });

                            break;
                        case 6:
                            sendFunc(LocalMsg_SDK_ShowTips, "0,"+msg);

                            break;
                        case 7:
                            sendFunc(LocalMsg_SDK_ShowTips, "0,"+msg);

                            break;
                        case 8:
                            HashMap iconMap = (HashMap) extData;

                            int sdkOperationField = (int) iconMap.get("field");
                            int isClear = (int) iconMap.get("isNew");
                            break;
                        case 9:
                            String result = (String) extData;
                            break;
                        case 11:
                            sendFunc(LocalMsg_SDK_ShowTips, "1,"+msg);

                            break;
                        case 14:
                            HashMap hashMap = (HashMap) extData;
                            String limitStatus = (String)hashMap.get("limitStatus");
                            if (limitStatus.equals("0")) {
                            } else if (limitStatus.equals("1")) {
                            }
                            break;
                    }
                }
            });
        }
    }

    //登陆
    public static void mayiSdkLogin(final int quickLoginType, String type) {
        // quickLoginType is not read; only the type string selects the flow, and a type other than
        // "1" or "2" starts no login.
        final AppActivity appActivity = AppActivity.sGameClient;
        Log.v("CZXZ", "mayiSdkLogin---");
        if (type.equals("1")) {
            MSLDSDK.action(AppActivity.sGameClient, "account/login", new HashMap<>(), new MSLDCallback<MSLDAccount>() {

                @Override
                public void onSuccess(String msg, MSLDAccount data) {
                    System.out.println("登陆成功");
                    // Copying the account into the static fields must happen before the real-name
                    // check, because the notify listener's real-name path reads the same fields.
                    sdkLoginData = data;
                    suuid = sdkLoginData.thirdPartyUnionId;
                    sopenid = sdkLoginData.openId;
                    stoken = sdkLoginData.sessionId;
                    logintype = sdkLoginData.loginType;
                    // The result is comma-joined in a fixed order, e.g. union id u1, open id o1,
                    // session s1 and type 2 give "u1,o1,s1,2"; a comma inside any value would
                    // shift the fields the script splits.
                    String params = suuid + "," + sopenid + "," + stoken + "," + logintype;
                    MSLDSDK.action(AppActivity.sGameClient,"policy/realNameInfo", null,new MSLDCallback(){

                        @Override
                        public void onSuccess(String s, Object o) {
                            HashMap hashMap = (HashMap) o;
                            int status = (int) hashMap.get("realNameStatus");
                            String des = (String) hashMap.get("msg");
                            int age = (int) hashMap.get("age");
                            System.out.println("实名信息 "+status+des+age);
                            // Login is reported to the script only when the real-name status is 3;
                            // other statuses send nothing, and the script keeps waiting.
                            if(status==3) {
                                sendFunc(LocalMsg_SDK_LoginRet, params);
                            }
                        }

                        @Override
                        public void onFail(int i, String s, Object o) {
                            System.out.println("实名信息获取失败  "+s);
                            // The "0," prefix matches the tip format used by notify codes 6 and 7.
                            sendFunc(LocalMsg_SDK_ShowTips, "0,"+s);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    // A failed login is only logged; the script receives no result.
                    System.out.println("登陆失败");
                }
            });
        }
        if (type.equals("2")) {
            // Auto login reports the credentials straight away, without the real-name check that
            // type "1" performs.
            MSLDSDK.action(AppActivity.sGameClient, "directAccount/autoLogin", new HashMap<>(), new MSLDCallback<MSLDAccount>() {
                @Override
                public void onSuccess(String msg, MSLDAccount data) {
                    System.out.println("自动登录成功");
                    sdkLoginData = data;
                    suuid = sdkLoginData.thirdPartyUnionId;
                    sopenid = sdkLoginData.openId;
                    stoken = sdkLoginData.sessionId;
                    logintype = sdkLoginData.loginType;
                    String params = suuid + "," + sopenid + "," + stoken + "," + logintype;
                        sendFunc(LocalMsg_SDK_LoginRet, params);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    System.out.println("自动登录失败");
                }
            });
        }



    }



    public static void userCenter(){
        // Opens the SDK user centre; both outcomes are ignored.
        MSLDSDK.action(AppActivity.sGameClient, "account/userCenter", new HashMap(), new MSLDCallback() {

            @Override
            public void onSuccess(String msg, Object msg2) {

            }

            @Override
            public void onFail(int code, String msg, Object msg2) {
            }
        });
    }


    //充值
    public static void Recharge(String payJson) throws JSONException{
        AppActivity app = AppActivity.sGameClient;
        Log.d("CZXZ", "domayiSdkPay!!!!!!!!!");

        // getString throws JSONException when a key is missing, so orderid, goodsDes, subject,
        // money, attach and exInfo must all be present before the pay page opens.
        JSONObject payInfo = new JSONObject(payJson);
        HashMap<String, Object> payParam = new HashMap<>();
        payParam.put("playerId", sdkLoginData.playerId);
        payParam.put("mchOrderNo", payInfo.getString("orderid"));
        payParam.put("pay_product_des", payInfo.getString("goodsDes"));
        payParam.put("subject", payInfo.getString("subject"));
        payParam.put("pay_price", payInfo.getString("money"));
        payParam.put("attach", payInfo.getString("attach"));
        payParam.put("playerExtend", payInfo.getString("exInfo"));
        // Completion, cancellation and failure are only logged; nothing is sent to the script.
        MSLDSDK.action(AppActivity.sGameClient,"PluginPay/showChargePage",payParam, new MSLDPayCallback(){
            @Override
            public void onComplete() {
                System.out.println("支付完成");

            }

            @Override
            public void onCancel() {
                System.out.println("支付取消");

            }

            @Override
            public void onFail(int i, String s) {
                System.out.println("支付"+s);
            }
        });
    }



    //数据上报部分
    static public void mayiSdkRecordUserRole(String mData) throws JSONException {
        System.out.println("mayiSdkRecordUserRoleroleName++++++++++++++"+mData);

        JSONObject userAttri = new JSONObject(mData);

        // All six keys are read before the switch, so each must be present even for report types
        // that do not use them, or JSONException is thrown.
        int action = userAttri.getInt("typeId");
        int level = userAttri.getInt("level");
        int amount = userAttri.getInt("money");

        String key1 = userAttri.getString("customkey");
        String key2 = userAttri.getString("customname");
        String value = userAttri.getString("customvalue");

        // typeId values outside 1 to 5 report nothing.
        switch (action){
            case 1: //login
                HashMap<String, Object> param1 = new HashMap<>();
                param1.put("loginMethod", sdkLoginData.loginType);
                param1.put("playerId",sdkLoginData.playerId);
                MSLDSDK.syncAction(AppActivity.sGameClient, AdPath.ROUTE_AD_LOGIN, param1);
                break;
            case 2: //register & create role
                // The register event is sent only for a new player; the create-role event is sent
                // every time.
                if(sdkLoginData.newPlayer){
                    HashMap<String, Object> param2 = new HashMap<>();
                    param2.put("loginMethod", sdkLoginData.loginType);
                    MSLDSDK.syncAction(AppActivity.sGameClient, AdPath.ROUTE_AD_REGISTER, param2);
                }
                HashMap<String, Object> param3 = new HashMap<>();
                MSLDSDK.syncAction(AppActivity.sGameClient, AdPath.ROUTE_AD_CREATE_ROLE, param3);
                break;
            case 3: //purchase
                HashMap<String, Object> param5 = new HashMap<>();
                param5.put("playerId",sdkLoginData.playerId);
                param5.put("amount",amount);
                MSLDSDK.syncAction(AppActivity.sGameClient, AdPath.ROUTE_AD_PURCHASE, param5);
                break;
            case 4: //level up
                HashMap<String, Object> param7 = new HashMap<>();
                param7.put("set_level",level);
                MSLDSDK.syncAction(AppActivity.sGameClient, AdPath.ROUTE_AD_LEVEL, param7);
                break;
            case 5: // custom
                // Builds a one-entry JSON object stored as a string under customname, e.g.
                // customkey "k", customvalue "v", customname "n" give n -> {"k":"v"}.
                JSONObject jsb = new JSONObject();
                try {
                    jsb.put(key1, value);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                HashMap<String, Object> param8 = new HashMap<>();
                param8.put(key2,jsb.toString());
                MSLDSDK.syncAction(AppActivity.sGameClient, AdPath.ROUTE_AD_CUSTOM, param8);
                break;
        }

    }

    //注销
    static public void mayiSdkonLogout(int type) {
    }

    static public void setLeBianResExtracting(boolean mIsExtracting){
        setResExtracting(AppActivity.sGameClient,mIsExtracting);
    }

    /**
     * The class and method are looked up by reflection, so this compiles without that library; if
     * it is absent, the exception is caught and only logged.
     */
    public static void setResExtracting(Context aicontext, boolean mIsExtracting ){
        try {
            Class instance = Class.forName("com.excelliance.lbsdk.LebianSdk");
            Method setResExtracting = instance.getDeclaredMethod("setResExtracting", Context.class, boolean.class);
            setResExtracting.invoke(instance,aicontext,mIsExtracting);
            Log.v("LEBIAN","setResExtracting...");

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("LEBIAN","setResExtractingCatch...");

        }
    }




}

/*
 * Picks the gateway host pair for the current environment mode and publishes it into ParamsWrapper
 * as ms_host and ms_host_pure. The values are read from parameters loaded earlier by the config
 * parse, so the hosts are only filled once those keys are present.
 */
package com.ms.sdk.core.data;

import com.ms.sdk.core.env.MsEnvClient;

/**
 * @description: 根据环境读取数据接口的Host
 */
public class MsHost {


    private static final String SANDBOX = "http://sandbox.gateway.example:80/public-gateway";//沙箱
    private static final String ONLINE = "https://online.gateway.example/public-gateway"; //正式
    private static final String TEST = "http://dev.gateway.example:10030/test-public-gateway";//测试
    private static final String DEVELOP = "http://dev.gateway.example:10030/dev-public-gateway";//开发

    private static final String SANDBOX_PURE = "http://sandbox.gateway.example:80";//沙箱
    private static final String ONLINE_PURE = "https://online.gateway.example"; //正式
    private static final String TEST_PURE = "http://dev.gateway.example:10030";//测试
    private static final String DEVELOP_PURE = "http://dev.gateway.example:10030";//开发


    /**
     * 根据环境模式从参数中读取数据接口域名,未知模式使用正式环境
     */
    public static void initHost() {
        // Mode 0 is online, 1 test, 2 sandbox and 3 develop. The default label shares the online
        // case, so any other value, such as 7, also reads the online keys.
        int envType = MsEnvClient.getInstance().getEnvMode();
        String host = "";
        String host_pure = "";
        switch (envType) {
            default:
            case 0: //正式
                host = (String) ParamsWrapper.get().getParam("ms_host_online");
                host_pure = (String) ParamsWrapper.get().getParam("ms_host_online_pure");
                break;
            case 3: //开发
                host = (String) ParamsWrapper.get().getParam("ms_host_develop");
                host_pure = (String) ParamsWrapper.get().getParam("ms_host_develop_pure");
                break;
            case 2: //沙箱
                host = (String) ParamsWrapper.get().getParam("ms_host_sandbox");
                host_pure = (String) ParamsWrapper.get().getParam("ms_host_sandbox_pure");
                break;
            case 1: //测试
                host = (String) ParamsWrapper.get().getParam("ms_host_test");
                host_pure = (String) ParamsWrapper.get().getParam("ms_host_test_pure");
                break;
        }

        // ParamsWrapper.put drops null values, so when a host key was never loaded, any earlier
        // ms_host entry stays in place rather than being cleared.
        ParamsWrapper.get().put("ms_host", host);
        ParamsWrapper.get().put("ms_host_pure", host_pure);
    }

}

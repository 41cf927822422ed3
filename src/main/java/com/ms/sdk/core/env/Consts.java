/*
 * Holds the shared constants that MsEnvClient uses to find its configuration file on external
 * storage and to decrypt the configuration it reads.
 */
package com.ms.sdk.core.env;

public class Consts {
    public static String CONFIG_PATH = ".ms";

    //配置文件名称
    public static String CONFIG_NAME = "ect";

    public static String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3" +
            "/laaSggNugUTPFf5Jvf4WU7KdgWqYH0hhPiZVrFK24S0sjiCa4yhGc0T58IGe6ktCTCFnqGKl" +
            "/YaL4gL2eWnHQR4FFohk8tEKbrNFxN60hAAyhxUHRB7Lfz" +
            "+BPOgd4NswmI7n/wtxIIOqrw9F2OXktkJ24TBp" +
            "+MYpeEs4elUfQIDAQAB";
}

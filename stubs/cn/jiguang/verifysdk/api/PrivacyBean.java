/*
 * Stand-in for the Jiguang one-click sign-in SDK's agreement named on the sign-in page
 * (cn.jiguang.verifysdk.api.PrivacyBean): its name, its address and the text put before it.
 */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    final String name;
    /**
     * Stored but never shown: the stub's page does not link names to this.
     */
    final String url;
    final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}

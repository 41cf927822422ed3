/*
 * Models a configuration document whose top-level config array holds one entry per game app key.
 * Each entry has two string lists whose names mark them as log-type and custom-event filters. The
 * class only stores the parsed lists; it neither matches nor filters anything itself.
 */
package com.ms.sdk.plugin.dlog.modle;

import java.util.List;

public class ConfigBean {

    /**
     * config : [{"gameappkey":"1","logtype_filter":["character_login"],"customevent_filter":[]}]
     */

    public List<Config> config;

    /**
     * Returns the list object itself. It is null if it was never set or was absent from the parsed
     * data.
     */
    public List<Config> getConfig() {
        return config;
    }

    public void setConfig(List<Config> config) {
        this.config = config;
    }

    /**
     * Config is a non-static inner class, so each instance is tied to an enclosing ConfigBean
     * instance. It holds one app key with its two string lists.
     */
    public class Config {
        /**
         * gameappkey : 1
         * logtype_filter : ["character_login"]
         * customevent_filter : []
         */

        private String gameappkey;

        private List<String> logtype_filter;

        private List<String> customevent_filter;

        public String getGameappkey() {
            return gameappkey;
        }

        public void setGameappkey(String gameappkey) {
            this.gameappkey = gameappkey;
        }

        public List<String> getLogtype_filter() {
            return logtype_filter;
        }

        public void setLogtype_filter(List<String> logtype_filter) {
            this.logtype_filter = logtype_filter;
        }

        public List<String> getCustomevent_filter() {
            return customevent_filter;
        }

        public void setCustomevent_filter(List<String> customevent_filter) {
            this.customevent_filter = customevent_filter;
        }
    }
}

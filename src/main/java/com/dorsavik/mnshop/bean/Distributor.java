/*
 * Holds an Info block of server hosts, ports and URLs plus a Version object. The toString methods
 * build a readable dump of the fields.
 */
package com.dorsavik.mnshop.bean;

public class Distributor {

    public Info infoMap;
    public Version versionInfo;

    @Override
    public String toString() {
        // String concatenation calls toString on infoMap and versionInfo and prints null for
        // either one if it is unset.
        return "Distributor{" +
                "infoMap=" + infoMap +
                ", versionInfo=" + versionInfo +
                '}';
    }

    public static class Info {

        public String imIp;
        public String phpApi;
        public int imPort;
        public String java;
        public String downloadUrl;
        public String uploadUrl;
        public String webWxApiUrl; //	网易云信商店线http
        public String newWebDomain;//	商店wap地址
        public String logs;
        public String maintain;
        public String expressUrl;//快递100域名
        public String rtmpDomain;

        @Override
        public String toString() {
            // Prints each field in declaration order except rtmpDomain, which does not appear in
            // the text.
            return "Info{" +
                    "imIp='" + imIp + '\'' +
                    ", phpApi='" + phpApi + '\'' +
                    ", imPort=" + imPort +
                    ", java='" + java + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    ", webWxApiUrl='" + webWxApiUrl + '\'' +
                    ", newWebDomain='" + newWebDomain + '\'' +
                    ", logs='" + logs + '\'' +
                    ", maintain='" + maintain + '\'' +
                    ", expressUrl='" + expressUrl + '\'' +
                    '}';
        }
    }

}

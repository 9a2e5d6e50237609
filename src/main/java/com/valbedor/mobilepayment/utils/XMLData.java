/*
 * Holds the values XMLParser takes from a payment server reply, grouped by kind of reply. The
 * inner classes are not static, so each one must be created through an XMLData instance, as in
 * xmlData.new CodeData(). The parser fills them through the setters and callers read them through
 * the getters.
 */
package com.valbedor.mobilepayment.utils;

/**
 * 支付服务器应答报文的数据
 */
public class XMLData {

    /**
     * 应答码与描述（0000 成功）
     */
    public class CodeData {
        /**
         * Both stay null when the reply has no such element.
         */
        private String respCode;
        private String respDesc;

        public String getRespCode() {
            return respCode;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public String getRespDesc() {
            return respDesc;
        }

        public void setRespDesc(String respDesc) {
            this.respDesc = respDesc;
        }
    }

    /**
     * 插件合法性校验应答：配置文件及其哈希
     */
    public class PluginLegalData {
        /**
         * Start as "", so the getters return non-null even when the reply lacks the element.
         */
        private String configFile = "";
        private String configFileHash = "";

        public String getConfigFile() {
            return configFile;
        }

        public void setConfigFile(String configFile) {
            this.configFile = configFile;
        }

        public String getConfigFileHash() {
            return configFileHash;
        }

        public void setConfigFileHash(String configFileHash) {
            this.configFileHash = configFileHash;
        }
    }

    /**
     * 下单应答：支付方式、交易流水号、交易类型、渠道订单信息
     */
    public class UPOrderData {
        /**
         * All four stay null until a matching element is parsed; the accessors for tn are named
         * getTN/setTN.
         */
        private String payMode;
        private String tn;
        private String tranType;
        private String channelOrderInfo;

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getTN() {
            return tn;
        }

        public void setTN(String tn) {
            this.tn = tn;
        }

        public String getTranType() {
            return tranType;
        }

        public void setTranType(String tranType) {
            this.tranType = tranType;
        }

        public String getChannelOrderInfo() {
            return channelOrderInfo;
        }

        public void setChannelOrderInfo(String channelOrderInfo) {
            this.channelOrderInfo = channelOrderInfo;
        }
    }
}

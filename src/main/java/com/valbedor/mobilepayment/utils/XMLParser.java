/*
 * Reads one server reply with an XmlPullParser and routes each element's text by name. respCode
 * and respDesc always go to codeData, and every other element goes to value(), which keeps it only
 * if it belongs to the current parserTag. Set the tag with setParserTag, call parser(), then read
 * the getter for that tag. For example, with tag 2, "<CpPay><respCode>0000</respCode><tn> 123
 * </tn></CpPay>" leaves respCode "0000" and upOrderData tn "123".
 */
package com.valbedor.mobilepayment.utils;

import android.util.Xml;

import com.valbedor.mobilepayment.global.CPGlobalInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;

/**
 * 解析支付服务器的应答报文。tag：1 插件合法性校验，2 下单，6 支付结果查询
 */
public class XMLParser {

    /**
     * Defaults to 0; any tag other than 1, 2 or 6 keeps only respCode and respDesc.
     */
    private int parserTag;
    private final XMLData xmlData = new XMLData();
    /**
     * Created once per XMLParser and filled on every parser() call on this instance.
     */
    private final XMLData.CodeData codeData = xmlData.new CodeData();
    private XMLData.PluginLegalData pluginLegalData;
    private XMLData.UPOrderData upOrderData;
    private String orderInfo_resp;

    public void setParserTag(int tag) {
        this.parserTag = tag;
    }

    public void parser(Reader reader) throws Exception {
        // A fresh holder is made on each call with tag 1 or 2, so its getter returns null until
        // parser() has run with that tag.
        if (parserTag == 1) pluginLegalData = xmlData.new PluginLegalData();
        if (parserTag == 2) upOrderData = xmlData.new UPOrderData();

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        // Only start tags are handled; text and end events are passed over.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            String name = parser.getName();
            // The CpPay root holds the other elements, so it is stepped into instead of being read
            // as text.
            if ("CpPay".equals(name)) continue;
            // nextText() requires a text-only element and throws on one with child elements; every
            // element under CpPay must therefore hold plain text.
            String text = parser.nextText();
            if (text != null) text = text.trim();
            switch (name) {
                case "respCode": codeData.setRespCode(text); break;
                case "respDesc": codeData.setRespDesc(text); break;
                default: value(name, text);
            }
        }
    }

    private void value(String name, String text) {
        if (parserTag == 1) {
            if ("configFile".equals(name)) {
                pluginLegalData.setConfigFile(text);
                // Also writes the shared CPGlobalInfo.configFile, so the new config is visible
                // globally as soon as it is parsed.
                CPGlobalInfo.configFile = text;
            } else if ("configFileHash".equals(name)) {
                pluginLegalData.setConfigFileHash(text);
            }
        } else if (parserTag == 2) {
            if ("payMode".equals(name)) upOrderData.setPayMode(text);
            else if ("tn".equals(name)) upOrderData.setTN(text);
            else if ("tranType".equals(name)) upOrderData.setTranType(text);
            else if ("channelOrderInfo".equals(name)) upOrderData.setChannelOrderInfo(text);
        } else if (parserTag == 6) {
            // Only orderInfo is kept for tag 6; other elements in the reply are ignored.
            if ("orderInfo".equals(name)) orderInfo_resp = text;
        }
    }

    public XMLData.CodeData getCodeData() {
        return codeData;
    }

    public XMLData.PluginLegalData getPluginLegalData() {
        return pluginLegalData;
    }

    public XMLData.UPOrderData getUpOrderData() {
        return upOrderData;
    }

    public String getOrderInfo_resp() {
        return orderInfo_resp;
    }
}

/*
 * Simple XML model of the asset that maps IQ namespaces to message classes.
 * ComposeManager.loadXmppMapping reads it in non-strict mode, so unknown elements and attributes
 * are skipped. Each Mapping pairs an xmln with a class name and an optional full flag.
 */
package com.talrera.compose.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * IQ 命名空间到消息类的映射（assets/xmpp_mapping.xml）：
 * &lt;xmpp&gt;&lt;mapping xmln="..." clazz="..." full="true"/&gt;&lt;/xmpp&gt;
 */
@Root(name = "xmpp", strict = false)
public class XMPPMapping {
    /**
     * The list is inline, so mapping elements sit directly under xmpp. Because it is not required,
     * an xmpp element with no mapping keeps the empty list set here.
     */
    @ElementList(inline = true, entry = "mapping", required = false)
    public List<Mapping> mappings = new ArrayList<>();

    @Root(name = "mapping", strict = false)
    public static class Mapping {
        /**
         * IQ 的 xmlns
         */
        @Attribute
        public String xmln;
        /**
         * 解析成的类（全名）
         */
        @Attribute
        public String clazz;
        /**
         * "true" 时解析整条 IQ，否则只解析内层内容
         */
        @Attribute(required = false)
        public String full;
    }
}

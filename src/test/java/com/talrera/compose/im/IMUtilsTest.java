/*
 * Plain JUnit checks of IMUtils' static XML helpers on PingBean, run without the Android runtime.
 */
package com.talrera.compose.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.talrera.compose.bean.PingBean;

import java.io.StringReader;

import org.junit.Test;

/** The XML rules of the IM layer: entity repair, lenient parsing, one-line output. */
public class IMUtilsTest {

    @Test
    public void fixXmlEntitiesEscapesOnlyBareAmpersands() {
        // A lone & is escaped; an existing &amp; is left alone.
        assertEquals("a &amp; b &amp; c", IMUtils.fixXmlEntities("a & b &amp; c"));
        // Named, decimal and hex references stay as they are, while each & of "&&" counts as bare.
        assertEquals("&lt;x&gt; &#38; &#x26; &amp;&amp;", IMUtils.fixXmlEntities("&lt;x&gt; &#38; &#x26; &&"));
        // "&#x;" has no digits and "&nbsp" has no semicolon, so both are escaped as bare
        // ampersands.
        assertEquals("&amp;#x; &amp;nbsp", IMUtils.fixXmlEntities("&#x; &nbsp"));
    }

    @Test
    public void parseXmlIsLenientAndGivesNullOnBadInput() {
        // An unknown attribute and an unknown child are both ignored, not errors.
        PingBean ping = IMUtils.parseXml("<iq from=\"a@mk\" to=\"ping.mk\" id=\"7\" type=\"set\" extra=\"x\">"
                + "<ping xmlns=\"urn:xmpp:ping\"/><other/></iq>", PingBean.class);
        assertEquals("a@mk", ping.from);
        assertEquals("ping.mk", ping.to);
        assertEquals("7", ping.id);
        assertEquals("set", ping.type);
        assertEquals("b", IMUtils.parseXml(new StringReader("<iq from=\"b\"/>"), PingBean.class).from);
        // An unclosed tag and an unescaped & both give null, not an exception.
        assertNull(IMUtils.parseXml("<iq from=\"a\"", PingBean.class));
        assertNull(IMUtils.parseXml("<iq>a & b</iq>", PingBean.class));
    }

    @Test
    public void toXmlWritesOneLineThatParsesBack() {
        PingBean ping = new PingBean();
        ping.from = "42@mk";
        ping.to = "ping.mk";
        ping.id = "ab12";
        ping.type = "result";
        String xml = IMUtils.toXml(ping);
        // No newline, so the result can be sent as one line-framed message.
        assertFalse(xml.contains("\n"));
        PingBean back = IMUtils.parseXml(xml, PingBean.class);
        assertEquals("42@mk", back.from);
        assertEquals("ab12", back.id);
        assertEquals("result", back.type);
    }
}

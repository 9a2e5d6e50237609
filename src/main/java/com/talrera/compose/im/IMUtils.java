/*
 * Wraps Simple XML Persister serializers for the IM code: a plain one and an annotation-strategy
 * one used for mapped IQ classes. The helpers parse from a string or a Reader, or write an object
 * as one line, and return null after printing the stack trace on failure.
 */
package com.talrera.compose.im;

import java.io.CharArrayWriter;
import java.io.Reader;
import java.util.regex.Pattern;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class IMUtils {
    private static final Serializer SERIALIZER = new Persister();
    public static final Serializer SERIALIZER_ANNOTATION_STRATEGY = new Persister(new AnnotationStrategy());

    public static String fixXmlEntities(String xml) {
        // Replaces each "&" that does not already start a named, decimal or hex entity with
        // "&amp;". For example, "a & b &amp; c" becomes "a &amp; b &amp; c".
        return Pattern.compile("&(?!(?:[a-zA-Z]+|#[0-9]+|#x[0-9a-fA-F]+);)").matcher(xml).replaceAll("&amp;");
    }

    /**
     * Non-strict reading (false) skips XML elements and attributes the target class does not
     * declare.
     */
    public static <T> T parseXml(String xml, Class<T> clazz) {
        try {
            return SERIALIZER.read(clazz, xml, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toXml(Object object) {
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        try {
            SERIALIZER.write(object, charArrayWriter);
            // Newlines are removed so the result fits in one newline-terminated frame.
            return charArrayWriter.toString().replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseXml(Reader xmlReader, Class<T> clazz) {
        try {
            return SERIALIZER.read(clazz, xmlReader, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

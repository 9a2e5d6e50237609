/*
 * Reads Android system properties by reflecting on android.os.SystemProperties.get(String). The
 * method is looked up once when the class is initialised. If the class or method cannot be found,
 * getMethod stays null, and each read returns "" or the caller's default instead of throwing.
 */
package com.talrera.chandaobug.floats;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties {

  /**
   * Resolved once at class initialisation; null when the hidden class or its get(String) method is
   * unavailable.
   */
  private static final Method getMethod = findGetMethod(loadClass2("android.os.SystemProperties"));

  /**
   * Tries Class.forName first and then the system class loader; returns null if neither finds the
   * class.
   */
  private static Class<?> loadClass2(String className) {
    try {
      Class clazz = Class.forName(className);
      if(clazz != null)
        return clazz;
      throw new ClassNotFoundException();
    } catch (ClassNotFoundException e) {
      try {
        return ClassLoader.getSystemClassLoader().loadClass(className);
      } catch (ClassNotFoundException cnfe) {
        return null;
      }
    }
  }

  private static Method findGetMethod(Class<?> clazz) {
    if (clazz == null)
      return null;
    try {
      Method method = clazz.getMethod("get", new Class<?>[]{
          String.class
      });
      return method;
    } catch (Exception e) {
      return null;
    }
  }

  private static String trimOrNull(String s) {
    return (s == null) ? null : s.trim();
  }

  private static String trimOrEmpty(String s) {
    return (s == null) ? "" : s.trim();
  }

  /**
   * Whitespace-only input becomes null: "  " gives null and " x " gives "x".
   */
  private static String trimToNull(String s) {
    return TextUtils.isEmpty(trimOrNull(s)) ? null : trimOrNull(s);
  }


  private static String orDefault(String s, String defaultValue) {
    return s == null ? defaultValue : s;
  }

  /**
   * Never returns null: the value is trimmed, and a missing method, a null result or any
   * reflection failure yields "".
   */
  public static String get(String key) {
    if (getMethod == null)
      return "";
    try {
      Object value = getMethod.invoke(null, new Object[]{
          key
      });
      if (value == null)
        return "";
      return trimOrEmpty(value.toString());
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * A blank or missing property yields defaultValue. For example, a property set to "  " returns
   * the default rather than an empty string, and any reflection exception also falls through to
   * it.
   */
  public static String get(String key, String defaultValue) {

    if (getMethod == null)
      return defaultValue;
    try {
      return orDefault(trimToNull((String) getMethod.invoke(null, new Object[]{
          key
      })), defaultValue);
    } catch (Exception e) {
    }
    return defaultValue;
  }
}

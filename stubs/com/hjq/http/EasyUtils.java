// Stand-in for EasyHttp's EasyUtils (com.github.getActivity:EasyHttp, not served): reads the result type a listener (or any generic object) declares.
package com.hjq.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class EasyUtils {
    private EasyUtils() {
    }

    /**
     * The first type argument of the object's generic interface or superclass, e.g. String for an
     * OnHttpListener<String>; Object when the object names none (a raw listener).
     */
    public static Type getGenericType(Object object) {
        if (object == null) {
            return Void.class;
        }
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Type type : clazz.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }
}

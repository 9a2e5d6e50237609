/*
 * Minimal response shape carrying a code and a message.
 */
package com.dorsavik.mnshop.bean;

public class BaseBean {
    public int code;
    public String msg;

    @Override
    public String toString() {
        // Code 0 with msg ok prints as BaseBean{code=0, msg='ok'}, and a null msg prints as
        // 'null'.
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

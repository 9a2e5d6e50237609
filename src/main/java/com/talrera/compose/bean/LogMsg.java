/*
 * Fixed set of payment log messages, each pairing a numeric code with a short text, plus one
 * mutable data slot per constant.
 */
package com.talrera.compose.bean;

public enum LogMsg
{
    NO_Server(100, "no server"),
    NO_PRODUCT(101, "no product"),
    NO_VerifySign(102, "no verify_sign"),
    VerifySign(105, "verify_sign"),
    Pay_Cancel(103, "pay cancel"),
    Pull_Pay_SUC(104, "pull pay suc");

    /**
     * These int constants repeat the enum codes so they can be used where a compile-time constant
     * is needed, such as switch labels; keep them in step with the constructor arguments above.
     */
    public static final int NO_Server_Code = 100;
    public static final int NO_PRODUCT_Code = 101;
    public static final int NO_VerifySign_Code = 102;
    public static final int Pay_Cancel_Code = 103;
    public static final int Pull_Pay_SUC_Code = 104;
    public static final int VerifySign_Code = 105;
    private int code;
    /**
     * Because enum constants are single shared instances, a value stored through setData is seen
     * by every caller using that constant until it is overwritten.
     */
    private String data;
    private String msg;

    LogMsg(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    public int getCode()
    {
        return code;
    }

    public String getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setData(String data)
    {
        this.data = data;
    }
}

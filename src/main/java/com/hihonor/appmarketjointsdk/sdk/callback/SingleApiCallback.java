package com.hihonor.appmarketjointsdk.sdk.callback;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.callback.APICallback;

/**
 * SDK API的监听器，SDK公开的接口基于这个监听器回调通知接口的调用结果。
 *
 * <p>使用范例。
 *
 * <blockquote><pre>
 *
 *
 * SingleApiCallback callback = new SingleApiCallback () {
 *          @Override
 *          public void onSuccess(final String playerInfo) {
 *                  try{
 *                      JSONObject json = new JSONObject(playerInfo);
 *                      Log.e(TAG,json.toString());
 *                  }catch(Exception e)
 *               {
 *
 *               }
 *          }
 *              @Override
 *         public void onFailure(final int  errCode,final String errMsg) {
 *              Log.d(TAG, "error happened,errCode=:"+ errCode+ " errMsg:"+ errMsg);
 *         }
 *
 *         @Override
 *         public void onResult(int responseCode, String message) {
 *
 *                      Log.e(TAG,"responseCode:" + responseCode+ " message:" + message);
 *        }
 * };
 * </pre></blockquote>
 */
@Keep
public interface SingleApiCallback extends APICallback {

    /**
     * Redeclared from APICallback so that this interface fixes the meaning of the success payload
     * as player information.
     */
    @Override
    void onSuccess(String playerInfo);

    /**
     * errCode and errMsg describe why the call failed; this interface does not list the codes.
     */
    @Override
    void onFailure(int errCode, String errMsg);

    /**
     * 结果回调通知。
     *
     * @param responseCode 返回码
     * @param message      描述结果的文字信息。
     */
    void onResult(int responseCode, String message);
}

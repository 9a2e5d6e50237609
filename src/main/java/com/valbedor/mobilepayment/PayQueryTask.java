/*
 * Queries a payment's result from the server in the background while a loading dialog is shown.
 * The constructor builds an MPQuery request from CPGlobalInfo fields and encodes it, so those
 * fields must be set before construction. doInBackground sends the request to httpURL +
 * "/payServer", waits for AsyGlobalInfo.netResult, then decodes and parses it into a CodeData plus
 * orderInfo. onPostExecute closes the dialog, clears netResult and maps the response code to a
 * single Utils.returnResultInfo call.
 */
package com.valbedor.mobilepayment;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Base64;

import com.valbedor.mobilepayment.global.AsyGlobalInfo;
import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.utils.LogUtils;
import com.valbedor.mobilepayment.utils.Utils;
import com.valbedor.mobilepayment.utils.XMLData;
import com.valbedor.mobilepayment.utils.XMLParser;
import com.valbedor.mobilepayment.widget.LoadingDialog;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

// 支付结果查询
public class PayQueryTask extends AsyncTask<Integer, Integer, XMLData.CodeData> {

	String requestXml;
	Activity activity;
	Dialog loadingDialog;
	/**
	 * Written by doInBackground from the parsed response, then read and Base64-decoded in place by
	 * onPostExecute.
	 */
	String orderInfo;
	
	public PayQueryTask(Activity activity) {
    	
    	this.activity = activity;
    	loadingDialog = LoadingDialog.createLoadingDialog(this.activity,"正在获取支付结果");
    	
    	requestXml  = "<?xml version=" + "\"1.0" + "\"" + " encoding=" + "\"UTF-8" + "\"" + " standalone=" + "\"" + "yes" + "\"" + "?>" +
    			"<CpPay" + 
    					" application=" + "\"MPQuery" + ".Req" + "\"" +
    					" version=" + "\"1.0.0\"" +
    					" pluginVersion=" + "\"" + CPGlobalInfo.configVersion + "\"" +
    		    			" terminalModel=" + "\"" + CPGlobalInfo.terminalModel + "\"" +
    		    			" terminalOs=" + "\"" + CPGlobalInfo.terminalOs + "\"" +
    		    			" pluginSerialNo=" + "\"" + CPGlobalInfo.pluginSerialNo + "\"" + 
    		    			" terminalPhysicalNo=" + "\"" + CPGlobalInfo.terminalPhysicalNo + "\"" +	 ">" + 
    			
    					"<merId>" + CPGlobalInfo.merchantId + "</merId>" +
    					"<merDate>" + CPGlobalInfo.tranDate + "</merDate>" +
    					"<merOrderNo>" + CPGlobalInfo.merOrderNo + "</merOrderNo>" +
    					"</CpPay>";
                   
        // If encodeNew throws, the stack trace is printed and requestXml keeps the plain XML;
        // newlines are stripped from the encoded text before it is sent.
        try {
        	
        	LogUtils.i("MUPSign请求内容reqContent=[" + requestXml + "]");
        	
        	// 请求报文加密
			requestXml =Utils.encodeNew(requestXml).replaceAll("\\n", "");

			LogUtils.i("MUPSign加密后的请求内容reqContent=[" + requestXml + "]");
        }catch (Exception e) {
        	e.printStackTrace();
        }
        
    }
	
	@Override
	public void onPreExecute(){
		super.onPreExecute();
		// 显示dialog
		Utils.showDialogSafety(activity, loadingDialog);
	}
	

	/**
	 * Clearing netResult first matters because the next task's wait loop ends as soon as netResult
	 * is non-null, and a leftover value would be taken as that task's reply.
	 */
	@Override
	public void onPostExecute(XMLData.CodeData response) {
		// 处理结束后，清空netResult
		AsyGlobalInfo.netResult = null;
		Utils.closeDialogSafety(activity, loadingDialog);

		// Null comes from a wait that timed out or was cancelled through currentHttpTask, a failed
		// post, or a parse exception. All of these are reported as code 9801, and only while the
		// activity is not finishing.
		if(response == null){
    		if(!activity.isFinishing()){
        		//返回数据的处理
        		Utils.returnResultInfo(activity,"9801","网络链接超时","");
        	}
    		return;
    	}else{
    		if(response.getRespCode() != null && !response.getRespCode().equals("")){
    			// On 0000 the Base64 text in orderInfo is decoded and handed back with the success
    			// code.
    			if (response.getRespCode().equals("0000")) {
					LogUtils.i("orderInfo_resp=["+orderInfo+"]");

					try {
						// 对orderInfo_resp进行Base64解码
						orderInfo = new String(Base64.decode(orderInfo.toString().getBytes("utf-8"), Base64.DEFAULT));

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();

						//返回数据的处理
						Utils.returnResultInfo(activity,"9806","状态未知，请到后台查询！",orderInfo);
					}

					LogUtils.i("Base64解码后orderInfo_resp=["+orderInfo+"]");

					// 数据返回
					if(!activity.isFinishing()) Utils.returnResultInfo(activity,"0000","支付成功！",orderInfo);
    			}else if("1018".equals(response.getRespCode())||"0001".equals(response.getRespCode()) || "1011".equals(response.getRespCode())){
    				// Codes 1018, 0001 and 1011 are passed to the caller only when
    				// CPGlobalInfo.isGivenTranType is set; otherwise nothing is reported for them.
    				// Any other code goes back with the server's description.
    				if(CPGlobalInfo.isGivenTranType){
    					// 数据返回
        				Utils.returnResultInfo(activity,response.getRespCode(),response.getRespDesc(),"");
    				}
				}else{
					// 数据返回
    				Utils.returnResultInfo(activity,response.getRespCode(),response.getRespDesc(),"");
				}
			} else {
				// A null or empty code falls back to AsyGlobalInfo.respCode and respDesc. When
				// those are empty too, the fallback is 9806 with a status-unknown message.
				String respCode = AsyGlobalInfo.respCode;
				if (respCode != null && !respCode.equals("")) {
					//返回数据的处理
					if(!activity.isFinishing()) Utils.returnResultInfo(activity,AsyGlobalInfo.respCode,AsyGlobalInfo.respDesc,"");
				} else {
					if(!activity.isFinishing()) {
						//返回数据的处理
	            		Utils.returnResultInfo(activity,"9806","状态未知，请到后台查询！","");
					};
				}
			}
    		
    	}
		
    }

	/**
	 * Two transports. With isBuildJar, the request runs through a new TaskExecutor and this thread
	 * polls shared state. Otherwise HttpClient.post fills netResult directly, and an IOException
	 * leaves it null.
	 */
	@Override
	public XMLData.CodeData doInBackground(Integer... param) {

		if(CPGlobalInfo.isBuildJar){
        	// 使用TaskExecutor执行HttpTask
        	HttpTask task = Utils.getHttpTask(AsyGlobalInfo.httpURL + "/payServer",requestXml );

			AsyGlobalInfo.taskExecutor = new TaskExecutor(activity);
			AsyGlobalInfo.currentHttpTask = task;
			AsyGlobalInfo.taskExecutor.execute(task);

			// 超时时间控制
			int i = 0;
			// Polls every 600 ms; the break comes once i exceeds 300, so at most 301 sleeps, about
			// 180.6 s, pass before giving up. Clearing currentHttpTask ends the wait early with
			// null.
			while (AsyGlobalInfo.netResult == null) {
				if (AsyGlobalInfo.currentHttpTask == null) {
					AsyGlobalInfo.currentHttpTask = null;
					return null;
				}
				
				if (i > 300) {
					break;
				}
				
				i++;
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
        }else{	
	        try {
	        	AsyGlobalInfo.netResult = HttpClient.post(AsyGlobalInfo.httpURL + "/payServer", requestXml);
	        }catch (IOException e) {
	    		e.printStackTrace();
	    	}
	        
        }
        // Reached with netResult still null after a timeout or a failed post; onPostExecute then
        // reports 9801.
        if (AsyGlobalInfo.netResult == null) {
			return null;
		}

    	// 对响应报文进行解码
        LogUtils.i("MUPSign返回结果netResult=[" + AsyGlobalInfo.netResult + "]");
        boolean isDecoded = Utils.decodeNew(AsyGlobalInfo.netResult);
		// A fresh CodeData rather than null keeps onPostExecute from treating a decode failure as
		// a timeout.
		if (!isDecoded) {
			// 返回数据
			AsyGlobalInfo.netResult = null;
			LogUtils.i("AsyGlobalInfo.respDesc = [" + AsyGlobalInfo.respDesc + "]");
			return new XMLData().new CodeData();
		}
        
        LogUtils.i("解析后=[" + AsyGlobalInfo.netResult + "]");
        
        // 初始化解析器
    	XMLParser parser = new XMLParser();
    	// The parser reads netResult as it stands after decodeNew. A parse exception returns null,
    	// which onPostExecute reports as 9801.
    	try {
    		parser.setParserTag(6);
    		parser.parser(new StringReader(AsyGlobalInfo.netResult));
			orderInfo = parser.getOrderInfo_resp();
			
    	}catch (Exception e) {
    		e.printStackTrace();
    		return null;
    	}
  		return parser.getCodeData();
	}

}

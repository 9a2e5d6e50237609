/*
 * Sends an Init request so the server can check the plugin and its config file, and starts the
 * order flow on success. The constructor builds and encodes the request from CPGlobalInfo.
 * doInBackground posts it to httpURL + "/payServer", waits for AsyGlobalInfo.netResult, then
 * decodes and parses it, keeping PluginLegalData in a static field. onPostExecute checks the
 * config file hash and either launches MpOrderTask with the given handler or reports an error
 * through Utils.returnResultInfo.
 */
package com.valbedor.mobilepayment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.valbedor.mobilepayment.global.AsyGlobalInfo;
import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.utils.LogUtils;
import com.valbedor.mobilepayment.utils.Utils;
import com.valbedor.mobilepayment.utils.XMLData;
import com.valbedor.mobilepayment.utils.XMLParser;

import java.io.IOException;
import java.io.StringReader;

// 插件合法性校验
public class PluginLegalityTask extends AsyncTask<Integer, Integer, XMLData.CodeData> {

	String requestXml = "";
	Activity activity;
	Handler handler;

	/**
	 * Static so that onPostExecute can read what doInBackground parsed; each run overwrites it.
	 */
	public static XMLData.PluginLegalData pluginLegalData;

    public PluginLegalityTask(Activity activity,Handler handler) {
    	this.activity = activity;
    	this.handler = handler;

    	requestXml  = "<?xml version=" + "\"1.0" + "\"" + " encoding=" + "\"UTF-8" + "\"" + " ?>";

    	requestXml += 
    			"<CpPay" + 
    					" application=" + "\"Init.Req" + "\"" +
    					" version=" + "\"" + CPGlobalInfo.Version + "\"" +
    					" pluginVersion=" + "\"" + CPGlobalInfo.configVersion + "\"" +
    		    			" terminalModel=" + "\"" + CPGlobalInfo.terminalModel + "\"" +
    		    			" terminalOs=" + "\"" + CPGlobalInfo.terminalOs + "\"" +
    		    			" terminalPhysicalNo=" + "\"" + CPGlobalInfo.terminalPhysicalNo + "\"" + ">" + 
    					"<configVersion>" + CPGlobalInfo.configVersion + "</configVersion>" + 
                		"<merchantId>" + CPGlobalInfo.merchantId + "</merchantId>" + 
    					"</CpPay>";
        
        // On an encoding exception only a stack trace is printed, and requestXml stays the plain
        // XML. Unlike the payment query, newlines in the encoded text are kept.
        try {

        	LogUtils.i("插件合法性请求内容reqContent=" + requestXml);
        	
        	// 请求报文加密
			requestXml = Utils.encodeNew(requestXml);
        	LogUtils.i("插件合法性加密后的请求内容reqContent=[" + requestXml + "]");
        }catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Clears netResult before anything else, so the next task's wait loop does not take this reply
     * as its own.
     */
    @Override
    public void onPostExecute(XMLData.CodeData response) {
    	
    	// 处理结束后，清空netResult
    	AsyGlobalInfo.netResult = null;
    	
    	// Null covers a timed-out or cancelled wait and a failed post; it is reported as 9801 if
    	// the activity is still alive.
    	if(response == null){
    		if(!activity.isFinishing()){
        		//返回数据的处理
        		Utils.returnResultInfo(activity,"9801","网络连接超时","");
        	}
    		return;
    	}else {
    		if(response.getRespCode() != null && !response.getRespCode().equals("")){
    			// Any code other than 0000 is returned with the server description, prefixed by an
    			// initialization-failure text.
    			if (response.getRespCode().equals("0000")) {
    				
    				// 判断配置文件字段是否为空
    				String configFile = CPGlobalInfo.configFile;
    				// With no CPGlobalInfo.configFile, the hash check is skipped and the order
    				// task starts at once.
    				if(configFile==null || configFile.equals("")){
                		new MpOrderTask(activity,handler,1).execute();
    				} else {
    					// 合并配置文件与终端物理号求MD5值，与配置文件哈希比较
        				boolean flag = Utils.getMD5(pluginLegalData.getConfigFile().trim() + CPGlobalInfo.terminalPhysicalNo)
        								.equals(pluginLegalData.getConfigFileHash().trim());
        				LogUtils.i("flag=[" + flag +"]");
        				// The MD5 of the trimmed config file text from the response, followed by
        				// terminalPhysicalNo, must equal the trimmed hash from the response. Only
        				// then is the file stored and the order started; otherwise 9810 is
        				// returned.
        				if (flag) {
            				Utils.updateConfigFileNew(activity,CPGlobalInfo.configFile);
            				
            				// 调用订单服务发起交易
            				new MpOrderTask(activity,handler,1).execute();
            				
        				} else {
        					//返回数据的处理
        					Utils.returnResultInfo(activity,"9810","配置文件验证失败","");
        				}
    				}
				}else {
					// 返回数据的处理
					Utils.returnResultInfo(activity,response.getRespCode(),"初始化失败，"+response.getRespDesc(),"");
				}
			}

    		// 解析服务端返回的错误信息
    		else {
    			// For a null or empty code, AsyGlobalInfo.respCode and respDesc are reported if
    			// set; otherwise 9803 is reported for an init reply that could not be parsed.
    			String respCode = AsyGlobalInfo.respCode;
    			if (respCode != null && !respCode.equals("")) {
    				//返回数据的处理
    				if(!activity.isFinishing()) Utils.returnResultInfo(activity,AsyGlobalInfo.respCode,AsyGlobalInfo.respDesc,"");
				} else {
					if(!activity.isFinishing())Utils.returnResultInfo(activity,"9803","初始化报文解析失败","");
				}
			}
        
    			
    	}
    }    

	@Override
	public XMLData.CodeData doInBackground(Integer... params) {
        
        // With isBuildJar, the request runs through a new TaskExecutor and this thread polls
        // shared state. Otherwise HttpClient.post fills netResult, and an IOException leaves it
        // null.
        if(CPGlobalInfo.isBuildJar){
        	// 使用TaskExecutor执行HttpTask
        	HttpTask task = Utils.getHttpTask(AsyGlobalInfo.httpURL + "/payServer",requestXml);

			AsyGlobalInfo.taskExecutor = new TaskExecutor(activity);
			AsyGlobalInfo.currentHttpTask = task;
			AsyGlobalInfo.taskExecutor.execute(task);

			// 超时时间控制
			int i = 0;
			// Polls every 300 ms; the break comes once i passes 200, after at most 201 sleeps,
			// about 60.3 s. A cleared currentHttpTask ends the wait with null.
			while (AsyGlobalInfo.netResult == null) {
				if (AsyGlobalInfo.currentHttpTask == null) {
					AsyGlobalInfo.currentHttpTask = null;
					return null;
				}
				
				if (i > 200) {
					break;
				}
				
				i++;
				try {
					Thread.sleep(300);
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
        if (AsyGlobalInfo.netResult == null) {
			return null;
		}

		LogUtils.i("CPGlobalInfo.netResult=["+AsyGlobalInfo.netResult + "]");
		if (AsyGlobalInfo.netResult.equals("")) {
			LogUtils.i("is kong");
		}

        if (AsyGlobalInfo.netResult != null) {
        	LogUtils.i("插件合法性验证返回结果netResult=["+AsyGlobalInfo.netResult+"]");
        	// A failed decode returns a fresh CodeData rather than null, so onPostExecute does not
        	// treat it as a timeout.
        	boolean isDecoded = Utils.decodeNew(AsyGlobalInfo.netResult);
			if (!isDecoded) {
				// 返回数据
				AsyGlobalInfo.netResult = null;
				return new XMLData().new CodeData();
			}
        }
        
        LogUtils.i("解析后=["+AsyGlobalInfo.netResult+"]");
        
        // 初始化解析器
    	XMLParser parser = new XMLParser();
    	// Parse errors are only logged. The parser's PluginLegalData and CodeData are returned as
    	// they stand, and pluginLegalData is replaced either way.
    	try {
    		parser.setParserTag(1);
    		parser.parser(new StringReader(AsyGlobalInfo.netResult));
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	pluginLegalData = parser.getPluginLegalData();
  		return parser.getCodeData();
	}

}

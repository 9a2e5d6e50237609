/*
 * Sends one POST of a prepared body on a pool thread and publishes the reply through static
 * AsyGlobalInfo fields rather than the return value. perform() builds a fresh client per call and
 * attaches the session id and cookie saved earlier. It stores the response text in
 * AsyGlobalInfo.netResult, where a polling caller such as MpOrderTask reads it. A static counter
 * numbers the tasks, so only the most recently constructed one may write the shared result or
 * clear AsyGlobalInfo.currentHttpTask, which the poller treats as its failure signal.
 */
package com.valbedor.mobilepayment;

import com.valbedor.mobilepayment.global.AsyGlobalInfo;
import com.valbedor.mobilepayment.utils.LogUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpTask extends CallableTask<Integer>{

    /**
     * Incremented once per construction; the highest id marks the task whose response counts.
     */
    private static final AtomicInteger latestTask = new AtomicInteger();

    private String url;
    private String body;
    private final int taskId;

    public HttpTask(TaskCallback callback, String url, String body){
        super(callback);
        this.url = url;
        this.body = body;
        this.cancelled = false;
        this.taskId = latestTask.incrementAndGet();
    }

    @Override
    public Integer perform() throws IOException,KeyManagementException,KeyStoreException,
    NoSuchAlgorithmException,UnrecoverableKeyException,CertificateException {
        String respContent = null;
        // Cleared before sending so a poller cannot pick up the previous request's reply while
        // this one is in flight.
        AsyGlobalInfo.netResult = null;

        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");

        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schReg.register(new Scheme("https", sf, 443));
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
        // The timeouts set next are 90,000 ms (90 s) to connect and 1,000,000 ms (about 16.7 min)
        // of socket inactivity, with a 4096-byte socket buffer.
        DefaultHttpClient httpclient = new DefaultHttpClient(conMgr, params);

        ((DefaultHttpClient)httpclient).getParams().setIntParameter("http.connection.timeout", 90 * 1000);
        ((DefaultHttpClient)httpclient).getParams().setIntParameter("http.socket.timeout", 1000 * 1000);
        ((DefaultHttpClient)httpclient).getParams().setIntParameter("http.socket.buffer-size", 4096);

        HttpPost req = new HttpPost(url.trim());
        req.setHeader("sessionId", AsyGlobalInfo.sessionID);
        // Carries the JSESSIONID captured at the end of an earlier perform().
        req.setHeader("cookie", AsyGlobalInfo.cookie);

        BodyWriter bodyWriter = new BodyWriter();
        bodyWriter.content = body;

        // EntityTemplate pulls the body from BodyWriter only when execute sends the request.
        req.setEntity(new EntityTemplate(bodyWriter));
        BasicResponseHandler responseHandler = new BasicResponseHandler();

        try{
            // BasicResponseHandler returns the body text for 2xx statuses and throws for status
            // 300 and above, which lands in the catch below.
            respContent = httpclient.execute(req, responseHandler);
            LogUtils.i("HttpTask respContent=[" + respContent + "]");

            if (taskId != latestTask.get()){
                // A newer task owns the shared result and task flag now.
            }else if (respContent != null && !respContent.equals("")){
                AsyGlobalInfo.netResult = respContent;
            }else{
                AsyGlobalInfo.netResult = null;
                AsyGlobalInfo.currentHttpTask = null;
            }
        }catch(Exception e){
            // A stale task's failure must not wipe the state belonging to a newer task.
            if (taskId == latestTask.get()){
                AsyGlobalInfo.netResult = null;
                AsyGlobalInfo.currentHttpTask = null;
            }
            e.printStackTrace();
        }

        // The client is new for this call, so its cookie store holds only cookies from this
        // exchange; if none is JSESSIONID, the saved cookie stays as it was.
        List<Cookie> cookies = ((AbstractHttpClient)httpclient).getCookieStore().getCookies();
        for (int i=0; i<cookies.size(); i++) {
            // 获取cookies
            if ("JSESSIONID".equals(cookies.get(i).getName())){
                AsyGlobalInfo.cookie = "JSESSIONID="+cookies.get(i).getValue();
                break;
            }
        }
        // Carries no information; callers read AsyGlobalInfo.netResult instead.
        return 0;
    }

    public class BodyWriter implements ContentProducer {
        public String content;

        @Override
        public void writeTo(OutputStream outstream) throws IOException {
            DataOutputStream dout = new DataOutputStream(outstream);
            // Encodes with the platform default charset; a null content throws here, inside
            // execute, and is caught in perform.
            dout.write(content.getBytes());
            dout.flush();
        }
    }

}

/*
 * Keeps every order, price and plugin setting in static fields that install resets and then binds
 * the routes to, so a test calls install first and changes prices, wechatType or the plugin fields
 * after it. Order creation merges the query with any JSON body (JSON values win and are
 * stringified), stores the result under a sequential id (P1001, P1002, …) and shapes the reply
 * data by payType. The query routes each read a differently named id parameter (orderNum, orderId
 * or orderNo) and answer 404 for an unknown order, 201 for an unpaid one and success once the id
 * is in paid; the pay-server MPQuery follows the same steps with 1001, 1011 and 0000. The
 * pay-server route decodes the Base64 body, picks the request by the CpPay application attribute
 * and reads fields with regular expressions, not an XML parser.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game server's pay endpoints (PayService) and for the pay plugin's pay server
 * (com.valbedor.mobilepayment, POST /payServer). Orders are created with the prepay data each
 * channel reads; every order stays UNPAID until a test puts its id in {@link #paid}. The plugin's
 * protocol is plain: Base64 of the XML both ways, error replies as bare XML.
 */
public final class PayRoutes {
    private PayRoutes() {
    }

    /** Orders created, by order id: the parameters the app sent (query or JSON body). */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** Order ids a test has marked paid; the order queries and the plugin's query then say paid. */
    public static final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** Price by productId ("0" is free); others cost {@link #defaultRmb}. */
    public static final Map<String, String> prices = new ConcurrentHashMap<>();
    public static volatile String defaultRmb = "6";
    /** WeChat config reply: 0 app pay, 1 H5, 2 mini program, 4 HF mini program, -1 none. */
    public static volatile int wechatType = 0;
    public static volatile String miniAppId = "gh_standin_mini";
    /** Trade type and pay mode the plugin's pay server gives an order ("0001" = web cashier). */
    public static volatile String upTranType = "0001";
    public static volatile String upPayMode = "";

    private static final AtomicInteger next = new AtomicInteger(1000);
    private static final Gson gson = new Gson();

    static void install(GameServer s) {
        orders.clear();
        next.set(1000);
        paid.clear();
        prices.clear();
        defaultRmb = "6";
        wechatType = 0;
        miniAppId = "gh_standin_mini";
        upTranType = "0001";
        upPayMode = "";
        GameServer.Route create = (p, body) -> createOrder(s, p, body);
        s.on("pay/createPay", create);
        s.on("pay/createPayOrder", create);
        s.on("pay/pay/createOrder", create);
        s.on("pay/queryOrder", (p, b) -> query(p.get("orderNum")));
        s.on("pay/queryHoldOrder", (p, b) -> query(p.get("orderNum")));
        s.on("pay/pay/queryOrder", (p, b) -> query(p.get("orderId")));
        s.on("pay/pay/queryHoldOrder", (p, b) -> query(p.get("orderId")));
        s.on("pay/pay/query", (p, b) -> query(p.get("orderNo")));
        GameServer.Route config = (p, b) -> "{\"code\":200,\"msg\":\"success\",\"data\":{\"wechatType\":" + wechatType
                + ",\"mchId\":\"mch_standin\",\"miniAppId\":\"" + miniAppId + "\"}}";
        s.on("userController/getWechatConfig", config);
        s.on("charge/userCharge/wechatConfig", config);
        s.on("payServer", (p, body) -> payServer(body));
    }

    private static String createOrder(GameServer s, Map<String, String> query, String body) {
        Map<String, String> p = new LinkedHashMap<>(query);
        if (body != null && body.trim().startsWith("{")) {
            Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            for (Map.Entry<String, Object> e : json.entrySet()) p.put(e.getKey(), String.valueOf(e.getValue()));
        }
        String orderId = "P" + next.incrementAndGet();
        orders.put(orderId, p);
        String rmb = prices.getOrDefault(String.valueOf(p.get("productId")), defaultRmb);
        int payType = (int) Double.parseDouble(p.getOrDefault("payType", "0"));

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderId", orderId);
        d.put("rmb", rmb);
        d.put("productId", p.get("productId"));
        switch (payType) {
            case 0:
            case 7: // Alipay app pay: the order string PayTask takes
                d.put("sign", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content="
                        + enc("{\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + rmb + "\"}") + "&sign=STANDIN");
                break;
            case 28: // Alipay H5: the page that goes on to the cashier (the app shows it in its pay WebView)
                d.put("sign", page(s.url() + "pay/alipayH5?orderId=" + orderId));
                break;
            case 2: // WeChat H5: the pay page, handed to the caller
                d.put("data", page(s.url() + "pay/wxH5?orderId=" + orderId));
                break;
            case 41: // WeChat HF mini program
                Map<String, String> hf = new LinkedHashMap<>();
                hf.put("ghId", "gh_standin_hf");
                hf.put("needScheme", "0");
                hf.put("path", "pages/pay/index?orderId=" + orderId + "&price=" + rmb);
                d.put("hfMiniVo", hf);
                break;
            case 22: // the pay plugin's order info: Base64 of its JSON
                Map<String, String> info = new LinkedHashMap<>();
                info.put("merId", "M_STANDIN");
                info.put("merOrderNo", orderId);
                info.put("tranDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
                info.put("tranType", upTranType);
                d.put("sign", b64(gson.toJson(info)));
                break;
            case 4:
            case 45:
            case 98: // in-app purchase (Huawei, Honor, Google): the order and price only
                break;
            default: // WeChat app pay (1) and the rest: app-pay prepay fields
                d.put("partnerId", "1900000109");
                d.put("prepayId", "wx_prepay_" + orderId);
                d.put("packageValue", "Sign=WXPay");
                d.put("noncestr", "n" + orderId);
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.put("sign", "STANDIN");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", "success");
        reply.put("data", d);
        return gson.toJson(reply);
    }

    /** An H5 pay page: a form that goes on to the cashier at once. */
    private static String page(String cashier) {
        return "<form action=\"" + cashier + "\" method=\"post\"></form><script>document.forms[0].submit()</script>";
    }

    private static String query(String orderId) {
        if (orderId == null || !orders.containsKey(orderId)) {
            return "{\"code\":404,\"msg\":\"订单不存在\"}";
        }
        if (!paid.contains(orderId)) {
            return "{\"code\":201,\"msg\":\"订单未支付\"}";
        }
        Map<String, String> order = orders.get(orderId);
        String rmb = prices.getOrDefault(String.valueOf(order.get("productId")), defaultRmb);
        // amount: what the order cost, its own price where it names one (a shop order), else the product's
        String amount = order.get("price") == null || order.get("price").isEmpty() ? rmb : order.get("price");
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"status\":1,\"success\":\"1\",\"coin\":\""
                + rmb + "\",\"amount\":\"" + amount + "\",\"extra\":\"" + orderId + "\"}}";
    }

    // ---------------------------------------------------------------- the plugin's pay server

    private static String payServer(String body) {
        String xml = new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8);
        String application = attr(xml, "application");
        if ("Init.Req".equals(application)) {
            return b64(rsp("Init.Rsp", "0000", "成功", "<configFile></configFile><configFileHash></configFileHash>"));
        }
        if ("MPOrder.Req".equals(application)) {
            String orderId = orderNo(tag(xml, "orderInfo"));
            if (orderId == null || !orders.containsKey(orderId)) {
                return rsp("MPOrder.Rsp", "1001", "订单不存在", "");
            }
            return b64(rsp("MPOrder.Rsp", "0000", "成功", "<tn>TN" + orderId + "</tn><tranType>" + upTranType
                    + "</tranType><payMode>" + upPayMode + "</payMode><channelOrderInfo></channelOrderInfo>"));
        }
        if ("MPQuery.Req".equals(application)) {
            String orderId = tag(xml, "merOrderNo");
            if (orderId == null || !orders.containsKey(orderId)) {
                return rsp("MPQuery.Rsp", "1001", "订单不存在", "");
            }
            if (!paid.contains(orderId)) {
                return b64(rsp("MPQuery.Rsp", "1011", "订单未支付", ""));
            }
            return b64(rsp("MPQuery.Rsp", "0000", "成功", "<orderInfo>"
                    + b64("{\"merOrderNo\":\"" + orderId + "\",\"status\":\"paid\"}") + "</orderInfo>"));
        }
        return rsp("Error.Rsp", "9999", "未知请求", "");
    }

    private static String orderNo(String orderInfo) {
        if (orderInfo == null) return null;
        try {
            String json = new String(Base64.getMimeDecoder().decode(orderInfo), StandardCharsets.UTF_8);
            Map<String, String> m = gson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
            return m.get("merOrderNo");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String rsp(String application, String code, String desc, String more) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CpPay application=\"" + application + "\"><respCode>" + code
                + "</respCode><respDesc>" + desc + "</respDesc>" + more + "</CpPay>";
    }

    private static String attr(String xml, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualeria.culturalTJDL.http.HttpUrlList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend server, which can't be had: an HTTP server on the loopback
 * address and port of HttpUrlList.BASE_URL, serving only the URLs that HttpUrlList names, and
 * each order's QR code image. It answers from a JSON data file: an array of orders, each with
 * activityOrderId, userId and the fields that ActivityOrderDetailInfo reads.
 */
public class Backend {

    private static final String PARTNER_ID = "1000000001";
    private static final String SIGN_KEY = "backend-stand-in-key";

    private final HttpServer server;
    private final JSONArray orders;

    public Backend(String ordersFile) throws Exception {
        orders = new JSONArray(new String(Files.readAllBytes(Paths.get(ordersFile)), StandardCharsets.UTF_8));
        URI base = URI.create(HttpUrlList.BASE_URL);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] answer;
            if (path.equals("/qrcode")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                String code = parse(exchange.getRequestURI().getRawQuery()).get("code");
                MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200), "PNG", png);
                answer = png.toByteArray();
            } else {
                Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer = answer(path.substring(path.lastIndexOf('/') + 1), params).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        exchange.close();
    }

    private JSONObject answer(String url, Map<String, String> params) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = new JSONObject(orders.getJSONObject(i).toString());
            boolean sameId = order.optString("activityOrderId").equals(params.get("activityOrderId"));
            boolean sameUser = order.optString("userId").equals(params.get("userId"));
            boolean paid = order.optInt("orderPaymentStatus") == 2;
            if (url.endsWith("Prepay") ? sameId
                    : url.equals("userActivityOrderDetail") ? sameId && sameUser
                    : url.equals("userActivityOrderList") && sameUser && paid == "1".equals(params.get("type"))) {
                order.put("activityQrcodeUrl", HttpUrlList.BASE_URL + "qrcode?code="
                        + URLEncoder.encode(order.optString("orderValidateCode"), "UTF-8"));
                data.put(order);
            }
        }
        if (!url.endsWith("Prepay")) {
            return new JSONObject().put("status", 1).put("data", data);
        }
        if (data.length() == 0) {
            return new JSONObject().put("status", 0).put("message", "订单不存在");
        }
        JSONObject order = data.getJSONObject(0);
        String id = order.getString("activityOrderId");
        if (url.equals("zfbPrepay")) {
            double total = order.optDouble("activityPayPrice", 0) * order.optInt("orderVotes");
            return new JSONObject().put("status", 1).put("data", "out_trade_no=" + id + "&total_amount=" + total);
        }
        String noncestr = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "noncestr=" + noncestr + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                + "&prepayid=wx" + id + "&timestamp=" + timestamp + "&key=" + SIGN_KEY;
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        return new JSONObject().put("status", 1).put("data", new JSONObject().put("prepayId", "wx" + id)
                .put("partnerId", PARTNER_ID).put("noncestr", noncestr).put("timestamp", timestamp)
                .put("package", "Sign=WXPay").put("sign", sign.toString()));
    }

    private static Map<String, String> parse(String form) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        return params;
    }
}

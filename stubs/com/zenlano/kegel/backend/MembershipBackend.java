// Part of the stand-in for the app's own backend server (see BackendServer): membership products,
// orders and the order query, account deletion, and the document pages (user agreement, privacy
// policy, membership agreement) that the app's document links name. Orders are created unpaid and
// nothing here pays them.
package com.zenlano.kegel.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MembershipBackend {
    /** A membership product; field names are the JSON names the app reads (unnamed.PriceItem). */
    public static final class Product {
        public final String id;
        public final String name;
        public final String price;
        public final String originalPrice;
        /** Days of membership; 0 for lifetime. */
        public final transient int days;

        Product(String id, String name, String price, String originalPrice, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.originalPrice = originalPrice;
            this.days = days;
        }
    }

    /** An order; created unpaid. */
    public static final class Order {
        public final String orderNo;
        public final int userId;
        public final Product product;
        /** "alipay" or "wechat". */
        public final String method;
        public volatile boolean paid;

        Order(String orderNo, int userId, Product product, String method) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.product = product;
            this.method = method;
        }
    }

    public final List<Product> products = new ArrayList<>();
    /** Every order, by order number, in creation order. */
    public final Map<String, Order> orders = new LinkedHashMap<>();

    private final BackendServer server;
    private int nextOrder = 1;

    MembershipBackend(BackendServer server) {
        this.server = server;
        products.add(new Product("vip_quarter", "季度会员", "68", "98", 90));
        products.add(new Product("vip_annual", "年度会员", "168", "298", 365));
        products.add(new Product("vip_lifetime", "终身会员", "298", "598", 0));
    }

    void install(Map<String, BackendServer.Route> routes) {
        routes.put("GET /api/vip/products", this::productList);
        routes.put("POST /api/pay/alipay/order", request -> createOrder(request, "alipay"));
        routes.put("POST /api/pay/wechat/order", request -> createOrder(request, "wechat"));
        routes.put("GET /api/pay/order", this::queryOrder);
        routes.put("POST /api/user/delete", this::deleteAccount);
    }

    /** The newest order, or null. */
    public Order latestOrder() {
        synchronized (server) {
            Order latest = null;
            for (Order order : orders.values()) {
                latest = order;
            }
            return latest;
        }
    }

    // ---- endpoints ----

    private Object productList(BackendServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", products);
        return data;
    }

    private Object createOrder(BackendServer.Request request, String method) throws BackendServer.Refused {
        BackendServer.User user = request.requireUser();
        String productId = request.param("product_id");
        Product product = null;
        for (Product candidate : products) {
            if (candidate.id.equals(productId)) {
                product = candidate;
            }
        }
        if (product == null) {
            throw new BackendServer.Refused("40004", "no such product");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server) {
            String orderNo = ("alipay".equals(method) ? "A" : "W") + System.currentTimeMillis() + "" + (nextOrder++);
            orders.put(orderNo, new Order(orderNo, user.id, product, method));
            data.put("order_no", orderNo);
            if ("alipay".equals(method)) {
                // The sign value is fixed text, not a signature. Alipay's app payment expects a
                // signature computed over the other order fields, so this order string carries no
                // valid signature. The app id is fixed text as well.
                data.put("order_string", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + product.price + "&subject=" + product.id + "&sign=standin");
            } else {
                // WeChat Pay's app payment expects the partner id, prepay id and sign to come from
                // WeChat's own prepay order and signing. Here they are fixed text or built from
                // the order number. Only the nonce and the timestamp, in seconds, vary from call
                // to call.
                data.put("appid", "YOUR_WECHAT_APP_ID");
                data.put("partnerid", "standin_partner");
                data.put("prepayid", "wx_prepay_" + orderNo);
                data.put("package", "Sign=WXPay");
                data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
                data.put("sign", "standin");
            }
        }
        return data;
    }

    private Object queryOrder(BackendServer.Request request) throws BackendServer.Refused {
        BackendServer.User user = request.requireUser();
        synchronized (server) {
            Order order = orders.get(request.param("order_no"));
            if (order == null || order.userId != user.id) {
                throw new BackendServer.Refused("40404", "no such order");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_no", order.orderNo);
            data.put("status", order.paid ? 1 : 0);
            data.put("product_id", order.product.id);
            data.put("product_name", order.product.name);
            data.put("price", order.product.price);
            data.put("should_report", order.paid);
            return data;
        }
    }

    private Object deleteAccount(BackendServer.Request request) throws BackendServer.Refused {
        BackendServer.User user = request.requireUser();
        synchronized (server) {
            server.users.remove(user.id);
            orders.values().removeIf(order -> order.userId == user.id);
            server.trainingRecords.keySet().removeIf(id -> Integer.valueOf(user.id).equals(server.trainingAccounts.get(id).userId));
            server.trainingAccounts.values().removeIf(account -> Integer.valueOf(user.id).equals(account.userId));
            server.practiceCompletions.removeIf(completion -> completion.userId == user.id);
            server.feedbacks.removeIf(feedback -> Integer.valueOf(user.id).equals(feedback.userId));
        }
        return null;
    }

    // ---- document pages ----

    private static final Map<String, String[]> DOCUMENTS = new LinkedHashMap<>();

    static {
        String[] userAgreement = {"用户协议",
                "欢迎使用本应用。本应用提供盆底肌（凯格尔）训练计划、训练指导与记录功能。",
                "使用本应用即表示您同意遵守本协议。训练内容仅供健康参考，不能替代医疗诊断或治疗；如有不适请停止训练并咨询医生。",
                "会员服务按所选方案开通，具体权益以购买页面说明为准。"};
        String[] privacyPolicy = {"隐私政策",
                "我们仅在提供服务所必需的范围内收集个人信息，例如性别、年龄、身高、体重、训练记录和第三方登录账号标识。",
                "设备信息（如安装标识、网络状态、设备型号）仅用于保障服务运行与问题诊断。",
                "您可以在应用内查看个人信息收集清单，并可随时注销账号；注销后相关信息将被删除。"};
        String[] vipAgreement = {"会员服务协议",
                "会员服务为付费服务，开通后可使用全部训练计划与课程内容。",
                "季度、年度会员自支付成功起计算有效期；终身会员长期有效。",
                "支付结果以服务器确认为准；虚拟商品一经开通不支持退款。"};
        DOCUMENTS.put("/docs/UserAg.html", userAgreement);
        DOCUMENTS.put("/docs/agreement/UserAg.html", userAgreement);
        DOCUMENTS.put("/docs/privacyPolicy/app_privacyF.html", privacyPolicy);
        DOCUMENTS.put("/docs/privacyPolicy/app_vivo_privacyF.html", privacyPolicy);
        DOCUMENTS.put("/docs/7tCQ4q1IGAOnO9JgWOeNYuq9JQW9HzHn/vipAg.html", vipAgreement);
    }

    /** Serves a document page for GET /docs/...; false when the path is not a document. */
    static boolean serveDocument(HttpExchange exchange, String path) throws IOException {
        String[] document = DOCUMENTS.get(path);
        if (document == null || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(document[0]).append("</title></head><body><h1>").append(document[0]).append("</h1>");
        for (int i = 1; i < document.length; i++) {
            html.append("<p>").append(document[i]).append("</p>");
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }
}

// Part of the stand-in for the app's own backend server (see BackendServer): the answers the
// data-binding membership page (VipActivity through com.zenlano.kegel.net.ApiClient) asks for.
// Its Alipay order is the membership order (created unpaid, see MembershipBackend) answered in the
// older shape: the order string as data and the order number as a top-level out_trade_no. Its
// notices are the recent paid orders.
package com.zenlano.kegel.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LegacyBackend {
    /** At most this many notice lines. */
    private static final int MAX_NOTICES = 10;

    /** A route answer whose data comes with extra top-level fields. */
    public static final class Answer {
        public final Object data;
        public final Map<String, Object> topLevel = new LinkedHashMap<>();

        Answer(Object data) {
            this.data = data;
        }
    }

    private final BackendServer server;

    LegacyBackend(BackendServer server) {
        this.server = server;
    }

    /** Installs after the membership routes, whose Alipay order it answers again. */
    void install(Map<String, BackendServer.Route> routes) {
        BackendServer.Route alipayOrder = routes.get("POST /api/pay/alipay/order");
        routes.put("POST /api/pay/alipay/order_info", request -> {
            Map<?, ?> order = (Map<?, ?>) alipayOrder.handle(request);
            Answer answer = new Answer(order.get("order_string"));
            answer.topLevel.put("out_trade_no", order.get("order_no"));
            return answer;
        });
        routes.put("GET /api/vip/notices", this::notices);
    }

    /** "<nickname> 开通了<product>" for the newest paid orders, newest first. */
    private Object notices(BackendServer.Request request) {
        List<String> lines = new ArrayList<>();
        synchronized (server) {
            for (MembershipBackend.Order order : server.membership.orders.values()) {
                BackendServer.User user = server.users.get(order.userId);
                if (order.paid && user != null) {
                    lines.add(0, user.wechat_nickname + " 开通了" + order.product.name);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("notices", lines.size() > MAX_NOTICES ? new ArrayList<>(lines.subList(0, MAX_NOTICES)) : lines);
        return data;
    }
}

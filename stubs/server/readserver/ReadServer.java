// Stand-in for the app's read interface over a small catalogue.
package readserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadServer {
    static final String[][] CATALOGUE = {
        {"1", "101", "老北京炸酱面"}, {"1", "102", "黄焖鸡米饭"}, {"1", "103", "兰州牛肉面"},
        {"2", "201", "面包店双人套餐"}, {"2", "202", "火锅四人餐"}, {"3", "301", "挂面五斤装"},
        {"3", "302", "保温水杯"}, {"4", "401", "拼团意大利面"}, {"4", "402", "拼团草莓"},
        {"5", "501", "砍价面膜"}, {"5", "502", "砍价耳机"}};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/read_interface/cmd/home/mainInputSearch", exchange -> {
            JsonObject request = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"),
                    JsonObject.class);
            byte[] reply = new Gson().toJson(answer(request)).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    static Map<String, Object> answer(JsonObject request) {
        String value = request.has("searchValue") ? request.get("searchValue").getAsString() : "";
        String type = request.has("searchType") ? request.get("searchType").getAsString() : "0";
        if (value.trim().isEmpty()) return Map.of("code", 500, "message", "搜索内容不能为空");
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] row : CATALOGUE) {
            if (row[2].contains(value) && (type.equals("0") || type.equals(row[0]))) {
                list.add(Map.of("type", row[0], "typeId", row[1], "name", row[2]));
            }
        }
        return Map.of("code", 200, "result", Map.of("list", list));
    }
}

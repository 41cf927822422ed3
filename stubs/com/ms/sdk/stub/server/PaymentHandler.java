/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the billing endpoints
 * (products, orders, the H5 pay page, order state). A plain billing stand-in: the orders it
 * creates stay unpaid, its H5 pay page marks nothing paid, and only a test's own markPaid call
 * makes an order paid. Every paid/unpaid answer is computed from its order store.
 */
package com.ms.sdk.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class PaymentHandler implements GatewayHandler {

    public static final String PRODUCTS = "/ms-product/sdk_/product-manager/all/products";
    public static final String CREATE_COMMON = "/ms-payment/sdk_/order-api/create/common";
    public static final String CREATE_PRODUCT = "/ms-payment/sdk_/order-api/create/product";
    public static final String SUBMIT = "/ms-payment/sdk_/order-api/submit";
    public static final String CLOSE = "/ms-payment/sdk_/order-api/close";
    public static final String ORDER_STATE = "/ms-payment/sdk_/order-api/orderState/success";
    public static final String NOTICE_STATE = "/ms-payment/sdk_/order-api/noticeState/success";
    public static final String HAS_BOUGHT = "/ms-order/sdk_/products/has/bought/product";
    public static final String BOUGHT_LIST = "/ms-order/sdk_/products/bought/unique/product/list";
    public static final String H5_PAGE = "/ms-payment/h5/pay";
    public static final String[] PATHS = {PRODUCTS, CREATE_COMMON, CREATE_PRODUCT, SUBMIT, CLOSE, ORDER_STATE,
            NOTICE_STATE, HAS_BOUGHT, BOUGHT_LIST, H5_PAGE};

    public static final int CODE_BAD_ORDER = 1501;
    public static final int CODE_NO_ORDER = 1502;

    // 与 assets msld/config/msConfig.json 中 ms_app_public_key 成对的私钥, 订单状态应答用它加密
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAKtDid0EfZ5o59Afv0ijWjsPcLj+Uuhvc35UARpuUuIZrEyf+0hLeIw14+GxITgVANNLgjax0W+92b8WDNBV4ix7FtFk7Fz7deijC384w9f59judH/0a3rz69ge9m2ZnVKjH9PKJqhkJcdhTKDro1zMcy7NXM/71W+KgmdbmvHBBAgMBAAECgYBr3TGrHfTwHCpEDnqvCRL/N45LNQKKmgcnfUjkmK9i78Bw0iG1OrNFu3s23hSJ+dB3Q4tTX1MFCZFmpECVxkGXsanwN7dol2zE1PQDvb6KgZdR4Oh4wS9uFa0e1FVUgYte+XX11XTnmbS8B8jSa6zdpUVgsFReyYCglffb3aru8QJBAOKfdyo9v8LhXqA3HXtRzA5MqJMcem4DCBJiwWMKDLetpTZdB7jTp+CbppR9Em+SP5xsQcvbab1ex8feUrOAAk8CQQDBdvf6FTIhJwhGs2HNtK5RHkb/094cBkIJrMZhyT0pyTJtUURHevD7aPnfYscYywiTVSkeDruva8Na+ZN/YZBvAkB+rLZ2hSegbktvcP9oxFM0lwMPoDaLMeScKlmA28g6D7Uuyxea56yKL1cQ30yj0vL9o8GvisjzUnyHqy09KsufAkEAq2GAewGbztKM+lSeJ2QPp7xymN5Ou/SvO3LaqnViwUmCamS7X7cBEzYDZGhUhxoVFq8yJXZXvSZxgH3ms8jx8QJBAKoYYxd5jd8noUPqdhathg7CqsaOurbXb9UlLGh8NlYYWf7/R/BVhyQDDTK5X77YdJebMOtxoSjLIyxrqfNYB9c=";

    private static final Gson GSON = new Gson();
    private static final Map<String, Map<String, String>> PRODUCTS_BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();

    static {
        addProduct("ms_gem_60", "60钻石", "6.00", "60颗钻石");
        addProduct("ms_gem_300", "300钻石", "30.00", "300颗钻石");
    }

    /** One order as the stand-in keeps it. */
    public static class Order {
        public String orderNo;
        // the create request as received
        public JsonObject request;
        public String playerId;
        public String payIdentify;
        public String totalAmount;
        public List<String> productIds = new ArrayList<>();
        // created, submitted (the client said its pay screen succeeded) or closed
        public String state = "created";
        public boolean paid;
        public boolean noticed;
        // how often the client asked for this order's state
        public int queries;
    }

    public static void addProduct(String productId, String productName, String price, String description) {
        Map<String, String> product = new LinkedHashMap<>();
        product.put("productId", productId);
        product.put("productName", productName);
        product.put("price", price);
        product.put("description", description);
        PRODUCTS_BY_ID.put(productId, product);
    }

    public static Order order(String orderNo) {
        return ORDERS.get(orderNo);
    }

    /** The orders made for this player, oldest first. */
    public static List<Order> orders(String playerId) {
        List<Order> list = new ArrayList<>();
        for (Order order : ORDERS.values()) {
            if (order.playerId.equals(playerId)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> a.orderNo.compareTo(b.orderNo));
        return list;
    }

    /** The billing side's word that the order was paid: only a test calls this. */
    public static void markPaid(String orderNo) {
        ORDERS.get(orderNo).paid = true;
    }

    @Override
    public String handle(GatewayRequest request) throws Exception {
        if (request.path.equals(H5_PAGE)) {
            Order order = ORDERS.get(request.params.get("orderNo"));
            return "<html><body><h3>H5 pay</h3><p>order " + (order == null ? "unknown" : order.orderNo + ", "
                    + order.totalAmount) + "</p></body></html>";
        }
        if (!GatewayState.APP_KEY.equals(request.header("AppKey"))) {
            return GatewayServer.fail(GatewayServer.CODE_UNKNOWN_APP, "unknown AppKey");
        }
        switch (request.path) {
            case PRODUCTS:
                return products(request.params.get("productsJsonMd5"));
            case CREATE_COMMON:
            case CREATE_PRODUCT:
                return create(JsonParser.parseString(request.body).getAsJsonObject());
            case HAS_BOUGHT:
                return GatewayServer.ok(bought(request.params.get("playerId")).contains(request.params.get("productId")));
            case BOUGHT_LIST:
                List<Map<String, String>> list = new ArrayList<>();
                for (String productId : bought(request.params.get("playerId"))) {
                    list.add(PRODUCTS_BY_ID.get(productId));
                }
                return GatewayServer.ok(list);
            case ORDER_STATE:
                return orderState(JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("orderNoList"));
            default:
                break;
        }
        // submit, close, noticeState: {"orderNo":...}
        JsonElement orderNo = JsonParser.parseString(request.body).getAsJsonObject().get("orderNo");
        Order order = orderNo == null ? null : ORDERS.get(orderNo.getAsString());
        if (order == null) {
            return GatewayServer.fail(CODE_NO_ORDER, "order not found");
        }
        if (request.path.equals(NOTICE_STATE)) {
            if (!order.paid) {
                return GatewayServer.fail(CODE_BAD_ORDER, "order not paid");
            }
            order.noticed = true;
        } else {
            order.state = request.path.equals(SUBMIT) ? "submitted" : "closed";
        }
        return GatewayServer.ok(null);
    }

    private static String products(String productsJsonMd5) throws Exception {
        List<Map<String, String>> list = new ArrayList<>(PRODUCTS_BY_ID.values());
        list.sort((a, b) -> a.get("productId").compareTo(b.get("productId")));
        String md5 = md5(GSON.toJson(list));
        Map<String, Object> data = new LinkedHashMap<>();
        // 1: 列表有变化, 带上列表; 0: 与客户端的 MD5 相同, 不带列表
        boolean changed = !md5.equals(productsJsonMd5);
        data.put("status", changed ? 1 : 0);
        data.put("productsJsonMd5", md5);
        if (changed) {
            data.put("productList", list);
        }
        return GatewayServer.ok(data);
    }

    private static String create(JsonObject body) {
        Order order = new Order();
        order.request = body;
        order.playerId = string(body, "playerId");
        order.payIdentify = string(body, "payIdentify");
        if (order.playerId.isEmpty()) {
            return GatewayServer.fail(CODE_BAD_ORDER, "playerId is empty");
        }
        try {
            BigDecimal amount = BigDecimal.ZERO;
            if (body.has("productList")) {
                for (JsonElement item : body.getAsJsonArray("productList")) {
                    String productId = string(item.getAsJsonObject(), "productId");
                    Map<String, String> product = PRODUCTS_BY_ID.get(productId);
                    if (product == null) {
                        return GatewayServer.fail(CODE_BAD_ORDER, "unknown product " + productId);
                    }
                    order.productIds.add(productId);
                    amount = amount.add(new BigDecimal(product.get("price")));
                }
            } else {
                amount = new BigDecimal(string(body, "totalAmount"));
            }
            if (amount.signum() <= 0) {
                return GatewayServer.fail(CODE_BAD_ORDER, "amount must be positive");
            }
            order.totalAmount = amount.setScale(2).toPlainString();
        } catch (RuntimeException e) {
            return GatewayServer.fail(CODE_BAD_ORDER, "bad amount: " + e.getMessage());
        }
        order.orderNo = "MS" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 6);
        String page = "http://127.0.0.1:" + GatewayServer.PORT + GatewayServer.GATEWAY + H5_PAGE + "?orderNo=" + order.orderNo;
        Map<String, Object> paymentInfo = new LinkedHashMap<>();
        if (order.payIdentify.equals("aliPay_H5")) {
            paymentInfo.put("redirectUrl", page);
        } else if (order.payIdentify.equals("wxPay_H5")) {
            paymentInfo.put("mWebUrl", page);
            paymentInfo.put("Referer", "http://127.0.0.1:" + GatewayServer.PORT);
        } else {
            return GatewayServer.fail(CODE_BAD_ORDER, "unsupported payIdentify " + order.payIdentify);
        }
        ORDERS.put(order.orderNo, order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasCPServer", 0);
        data.put("orderNo", order.orderNo);
        data.put("paymentInfo", paymentInfo);
        return GatewayServer.ok(data);
    }

    /** The paid ones among the asked orders, RSA-encrypted with the app's private key. */
    private static String orderState(JsonArray orderNoList) throws Exception {
        List<Map<String, Object>> response = new ArrayList<>();
        for (JsonElement orderNo : orderNoList) {
            Order order = ORDERS.get(orderNo.getAsString());
            if (order != null) {
                order.queries++;
            }
            if (order != null && order.paid) {
                Map<String, Object> query = new LinkedHashMap<>();
                query.put("orderNo", order.orderNo);
                query.put("playerId", order.playerId);
                query.put("totalAmount", order.totalAmount);
                query.put("payAmount", order.totalAmount);
                query.put("success", 1);
                query.put("noticeState", order.noticed ? 1 : 0);
                response.add(query);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("timeStamp", System.currentTimeMillis());
        result.put("response", response);
        return GatewayServer.ok(encrypt(GSON.toJson(result)));
    }

    private static List<String> bought(String playerId) {
        List<String> productIds = new ArrayList<>();
        for (Order order : orders(String.valueOf(playerId))) {
            for (String productId : order.productIds) {
                if (order.paid && !productIds.contains(productId)) {
                    productIds.add(productId);
                }
            }
        }
        return productIds;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String encrypt(String text) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = text.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 1024 位密钥, PKCS1 每块最多 117 字节明文
        for (int offset = 0; offset < data.length; offset += 117) {
            out.write(cipher.doFinal(data, offset, Math.min(117, data.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

/*
 * Keeps an in-memory product map keyed by product id, filled from a cached JSON file and refreshed
 * from the server. getProductsFromServer loads the cache first, then requests the product list and
 * sends the cached list's MD5 when there is one. ProductManagerCallback replaces the map and
 * rewrites the cache on a successful reply. getProductInfo triggers this load whenever the map is
 * empty.
 */
package com.ms.sdk.plugin.payment.manager;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.plugin.payment.bean.AllProduct;
import com.ms.sdk.plugin.payment.bean.Product;
import com.ms.sdk.plugin.payment.data.UrlConsts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductManager {
    private static Map<String, Product> productMap = new HashMap<>();

    private static final String productsFilePath = "file/products";

    public static void getProductsFromServer() {
        String productsJson = MsFileUtil.readMsFile2String(ApplicationCache.get(), productsFilePath);
        // Stays empty when there is no cache or it fails to parse, and then the request carries no
        // productsJsonMd5 parameter.
        String productsMd5 = "";
        if (!TextUtils.isEmpty(productsJson)) {
            AllProduct allProduct = null;
            try {
                allProduct = MSGson.newGson().fromJson(productsJson, AllProduct.class);
            } catch (RuntimeException e) {
                // an unreadable cache counts as none
            }
            if (allProduct != null) {
                productsMd5 = allProduct.getProductsJsonMd5();
                savaToMap(allProduct.getProductList());
            }
        }

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(productsMd5)) {
            params.put("productsJsonMd5", productsMd5);
        }
        SdkLogUtils.info(new SdkLogInfo(
                "mssdk_pay",
                "products_request",
                productsMd5, ""));

        MsRequest.get(ApplicationCache.get(), UrlConsts.KAPI_PAYMENT_GET_PRODUCTS, params, new ProductManagerCallback());
    }


    static void savaToMap(List<Product> products) {
        // The map is cleared before filling, so a null list leaves it empty, and a repeated
        // product id keeps the last entry.
        productMap.clear();
        if (products == null) {
            return;
        }
        for (Product product : products) {
            productMap.put(product.getProductId(), product);
        }
    }

    public static Product getProductInfo(String productId) {
        if (productMap.isEmpty()) {
            // The cache is loaded into the map before the request goes out, so the lookup below
            // can already hit on cached data.
            ProductManager.getProductsFromServer();
        }

        if (productMap.containsKey(productId)) {
            return productMap.get(productId);
        } else {
            return null;
        }
    }
}

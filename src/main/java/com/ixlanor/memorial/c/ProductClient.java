/*
 * Loads one page of merchandise from the server and turns each JSON record into a Product with
 * name, price, material, class, description, thumbnail size and image list. fetchProducts makes
 * the request only when MyApplication.checkNetwork passes and shows ErrMsg on a nonzero ErrCount.
 * Otherwise it passes each element of ProductInfos to parseProduct and keeps the non-null results.
 */
package com.ixlanor.memorial.c;

import android.util.Log;

import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：周边商品列表
 */

public class ProductClient {

    private static Product parseProduct(JSONObject json) {
        // The Product is created before the null check, so null input yields an empty Product
        // rather than null. Only a parsed Product_ID of zero or less yields null.
        Product product = new Product();
        if (json != null) {
            product.setId(JsonUtils.optInt(json, "Product_ID"));
            product.setName(JsonUtils.optString(json, "Product_Name"));
            // Product_Price is kept as a string, so the price holds whatever text the server
            // sends.
            product.setPrice(JsonUtils.optString(json, "Product_Price"));
            product.setMaterial(JsonUtils.optString(json, "Product_Material"));
            product.setProductClass(JsonUtils.optString(json, "Product_Class"));
            product.setDesc(JsonUtils.optString(json, "Product_Desc"));
            product.setSmallImg(JsonUtils.optString(json, "Product_Small"));
            product.setSmallWidth(JsonUtils.optInt(json, "Product_Small_Width"));  //iamge的width
            product.setSmallHeight(JsonUtils.optInt(json, "Product_Small_Height"));   //image的height
            // Image paths come from the FilePath of each object in Product_Imgs, in order.
            // Elements that are not objects are skipped, and with a missing or empty array
            // setImages is not called.
            JSONArray fileArray = JsonUtils.optJSONArray(json, "Product_Imgs");
            if (fileArray != null && fileArray.length() > 0) {
                List<String> picList = new ArrayList<String>();
                for (int i = 0; i < fileArray.length(); i++) {
                    try {
                        JSONObject temp = fileArray.getJSONObject(i);
                        String picUrl = JsonUtils.optString(temp, "FilePath");
                        if (picUrl != null) {
                            picList.add(picUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                product.setImages(picList);
            }

            // Example: Product_ID 0 returns null and the product is dropped from the page, while
            // 12 keeps it.
            if (product.getId() <= 0) {
                product = null;
            }
        } else {
            Log.e("判断jsonobject是否为空？", "为空！");
        }
        Log.d("@@@@@@@@@@", String.valueOf(product));
        return product;
    }


    /**
     * 功能描述：以列表页显示的形式分页获取周边商品列表
     */
    public static List<Product> fetchProducts(int pageNumber, int pageSize) {

        // The page URL depends only on pageNumber and pageSize as given, with no range check here.
        String path = ApiUrls.getProductInfoUrl(pageNumber, pageSize);
        JSONObject jsonObject = null;
        List<Product> productList = null;
        if (MyApplication.checkNetwork()) {
            try {
                String str = HttpPoster.request(path);
                jsonObject = new JSONObject(str);
                Log.e("data", "" + jsonObject);

                if (jsonObject != null) {
                    int ErrorCode = JsonUtils.optInt(jsonObject, "ErrCount");
                    String ErrorMessage = JsonUtils.optString(jsonObject, "ErrMsg");
                    if (ErrorCode == 0) {
                        // The list is created only when ProductInfos has at least one element, so
                        // an empty page returns null just as failures do.
                        JSONArray data2 = JsonUtils.optJSONArray(jsonObject, "ProductInfos");
                        if (data2 != null && data2.length() > 0) {
                            productList = new ArrayList<Product>();

                            for (int i = 0; i < data2.length(); i++) {
                                try {
                                    JSONObject producJSONObject = data2.getJSONObject(i);
                                    // Records dropped by parseProduct shrink the result, so its
                                    // size can be below pageSize.
                                    Product pro = parseProduct(producJSONObject);
                                    if (pro != null) {
                                        productList.add(pro);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    } else {
                        MyApplication.showMessage(ErrorMessage);
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is logged only, with no message to the user, and
                // null is returned.
                e.printStackTrace();
            }
        }
        return productList;
    }
}

/*
 * Static pass-through that pages merchandise through ProductClient and returns exactly what the
 * client returns, including null for a failed or empty page.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.ProductClient;
import com.ixlanor.memorial.model.Product;

import java.util.List;

/**
 * 功能描述：周边商品列表
 */

public class ProductFacade {

    /**
     * 功能描述：以列表页显示的形式分页获取周边商品列表
     *
     * @param pageNumber 页码
     * @param pageSize   每页显示条目
     *
     * @return 周边商品信息对象集合
     */
    public static List<Product> listProducts(int pageNumber, int pageSize) {
        return ProductClient.fetchProducts(pageNumber, pageSize);
    }
}

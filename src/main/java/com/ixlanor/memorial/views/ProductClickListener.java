/*
 * Opens the detail screen for the product bound to one waterfall card. On click, it puts the
 * Product into the intent as a Serializable extra under "product". It then starts
 * ProductDetailActivity from the context of the waterfall view, reached through the loading task.
 */
package com.ixlanor.memorial.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixlanor.memorial.activity.product.ProductDetailActivity;
import com.ixlanor.memorial.model.Product;

class ProductClickListener implements View.OnClickListener {
    final Product product;
    final FallsLoadTask loader;

    ProductClickListener(FallsLoadTask loader, Product product) {
        this.loader = loader;
        this.product = product;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loader.falls.getContext(), ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        // Logs the product name at error level on every click.
        Log.e("data", product.getName());
        intent.putExtras(bundle);
        loader.falls.getContext().startActivity(intent);
    }
}

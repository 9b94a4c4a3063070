/*
 * Top-level object that Gson fills from a products reply, with the "response" key mapped to a
 * ProductsResponse that holds the status and the product list.
 */
package sk.valretix.tssmonitoring.model.Products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Products {

    @SerializedName("response")
    @Expose
    private ProductsResponse response;

    public ProductsResponse getResponse() { return response; }

    public void setResponse(ProductsResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("response", response).toString();
    }

}

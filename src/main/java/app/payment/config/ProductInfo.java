/*
 * Holds one product's position string, the key hasProduct matches against.
 */
package app.payment.config;

public class ProductInfo {
    //产品位置标识，用于查找产品
    public String position;
}

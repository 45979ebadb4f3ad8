package app.payment.config;

/**
 * One purchasable membership option, filled by VipListParser.
 */
public class VipItem {
    public String name;        // 显示名称
    public String description; // 描述文字
    public double price;       // 价格
    public boolean selected;   // 是否默认选中
    public int days;           // 会员天数
}

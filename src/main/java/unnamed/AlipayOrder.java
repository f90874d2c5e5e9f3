package unnamed;

/** Gson model of a created Alipay order: its number and the signed order string for PayTask. */
public final class AlipayOrder {
    public String order_no;
    public String order_string;
}

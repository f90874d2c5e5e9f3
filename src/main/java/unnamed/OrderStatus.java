package unnamed;

/** Gson model of the backend's order query answer (status 1 paid, 0 not paid). */
public final class OrderStatus {
    public String order_no;
    public int status;
    public String product_id;
    public String product_name;
    public String price;
    public boolean should_report;
}

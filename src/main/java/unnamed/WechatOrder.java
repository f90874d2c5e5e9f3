package unnamed;

import com.google.gson.annotations.SerializedName;

/** Gson model of a created WeChat order: its number and the fields of the PayReq to send. */
public final class WechatOrder {
    public String order_no;
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}

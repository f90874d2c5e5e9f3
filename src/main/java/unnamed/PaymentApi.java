package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.LCPracticeAnaBean;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.bean.VersionControlBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend API (Retrofit service, built in MyApplication). Paths are relative to
 * ServerConfig.baseUrl; requests are signed by the app's interceptors.
 */
public interface PaymentApi {
    /** Signs in (or up) with a WeChat authorization code. */
    @FormUrlEncoded
    @POST("api/auth/wechat")
    Call<BaseResponseBean<AccountSource>> loginWithWechat(@Field("code") String code);

    /** The signed-in user's profile and membership expiry. */
    @GET("api/user/profile")
    Call<BaseResponseBean<AccountSource>> getProfile();

    /** Remote app configuration: vip_state 0 normal, 1 in review. */
    @GET("api/app/version_control")
    Call<BaseResponseBean<VersionControlBean>> versionControl();

    // ---- training account and records ----

    /** Creates a training account; userId is absent for a guest. */
    @FormUrlEncoded
    @POST("api/training/account")
    Call<BaseResponseBean<AccountInfo>> createAccount(@Field("user_id") Integer userId, @Field("sex") int sex);

    /** The training account of a user, or no data. */
    @GET("api/training/account/by_user")
    Call<BaseResponseBean<AccountInfo>> queryAccount(@Query("user_id") int userId);

    /** A training account by its id, or no data. */
    @GET("api/training/account")
    Call<BaseResponseBean<AccountInfo>> getAccount(@Query("account_id") String accountId);

    /** How many training records the account has. */
    @GET("api/training/records/count")
    Call<BaseResponseBean<Integer>> queryCount(@Query("account_id") String accountId);

    /** All training records of the account, oldest first. */
    @GET("api/training/records")
    Call<BaseResponseBean<List<RecordHolder>>> queryList(@Query("account_id") String accountId);

    /** The account's training records of one day (yyyy-MM-dd). */
    @GET("api/training/records/day")
    Call<BaseResponseBean<List<RecordHolder>>> subscribe(@Query("account_id") String accountId, @Query("day") String day);

    /** The signed-in user's training records from startIndex on. */
    @GET("api/training/records/page")
    Call<BaseResponseBean<List<RecordHolder>>> fetchPage(@Query("start") int startIndex);

    /** The signed-in user's latest training records, at most limit. */
    @GET("api/training/records/recent")
    Call<BaseResponseBean<List<RecordHolder>>> load(@Query("limit") int limit);

    /** Stores one completed plan day; answers true once stored (again true for a repeated operation). */
    @FormUrlEncoded
    @POST("api/training/completion")
    Call<BaseResponseBean<Boolean>> uploadCompletion(@Field("account_id") String accountId,
            @Field("operation_id") String operationId, @Field("storage_day") String storageDay,
            @Field("plan_key") String planKey, @Field("gender_key") String genderKey,
            @Field("level_key") String levelKey, @Field("day_key") String dayKey, @Field("seconds") int seconds,
            @Field("tighten_rate") int tightenRate, @Field("hold_rate") int holdRate,
            @Field("relax_rate") int relaxRate, @Field("rest_rate") int restRate);

    // ---- membership purchase and account deletion ----

    /** The membership products (quarter, annual, lifetime), in that order. */
    @GET("api/vip/products")
    Call<BaseResponseBean<ProductListData>> getProducts();

    /** Creates an unpaid Alipay order for a product: its number and the order string for PayTask. */
    @FormUrlEncoded
    @POST("api/pay/alipay/order")
    Call<BaseResponseBean<AlipayOrder>> createOrder(@Field("product_id") String productId);

    /** Creates an unpaid WeChat order for a product: its number and the PayReq fields. */
    @FormUrlEncoded
    @POST("api/pay/wechat/order")
    Call<BaseResponseBean<WechatOrder>> createWechatOrder(@Field("product_id") String productId);

    /** The state of one of the user's orders (status 1 paid, 0 not paid). */
    @GET("api/pay/order")
    Call<BaseResponseBean<OrderStatus>> queryOrder(@Query("order_no") String orderNo);

    /** Deletes the signed-in account with its orders, training account, records, practice completions and feedback. */
    @POST("api/user/delete")
    Call<BaseResponseBean<Object>> deleteAccount();

    /** The practice levels of a gender (1 male, 2 female), by level number. */
    @GET("api/practice/levels")
    Call<BaseResponseBean<List<LCPracticeLevelBean>>> getPracticeLevels(@Query("gender") int gender);

    /** The practices of one level. */
    @GET("api/practice/list")
    Call<BaseResponseBean<List<LCPracticesBean>>> getPractices(@Query("level_id") String levelId);

    /** Stores a feedback message (content, optional contact); data true when stored. */
    @FormUrlEncoded
    @POST("api/feedback")
    Call<BaseResponseBean<Boolean>> submitFeedback(@Field("content") String content, @Field("contact") String contact);

    /** The signed-in user's training totals: distinct days and seconds. */
    @GET("api/user/stats")
    Call<BaseResponseBean<UserStats>> getUserStats();

    /** The assessment's question chapters for a gender (1 male, 2 female) and an aim key. */
    @GET("api/assessment/questions")
    Call<BaseResponseBean<List<CatalogDto>>> fetchQuestions(@Query("gender") int gender, @Query("aim") String aimKey);

    /**
     * Stores one finished run of a practice (legacy training screen) for the signed-in user, once
     * per client key; data true once stored.
     */
    @FormUrlEncoded
    @POST("api/practice/completion")
    Call<BaseResponseBean<Boolean>> submitCompletion(@Field("client_key") String clientKey,
            @Field("user_id") String userId, @Field("date") String date, @Field("practice_id") String practiceId,
            @Field("collection_id") String collectionId, @Field("level_name") String levelName,
            @Field("title") String title, @Field("duration") int durationSeconds,
            @Field("tighten_rate") int tightenRate, @Field("hold_rate") int holdRate,
            @Field("relax_rate") int relaxRate, @Field("rest_rate") int restRate);

    /** The completions of one practice by the user of a training account: count and days, as one analysis. */
    @GET("api/practice/stats")
    Call<BaseResponseBean<List<LCPracticeAnaBean>>> practiceStats(@Query("account_id") String accountId, @Query("practice_id") String practiceId);

    /** The data scope of the signed-in user ("user_" + id), read by the home page at start. */
    @GET("api/user/scope")
    Call<BaseResponseBean<String>> scope();

    // ---- membership purchase of the data-binding screens (VipActivity through
    // com.zenlano.kegel.net.ApiClient) ----

    /** Creates an unpaid Alipay order: data is the order string for PayTask, out_trade_no the order number. */
    @FormUrlEncoded
    @POST("api/pay/alipay/order_info")
    Call<BaseResponseBean> createAliPayOrder(@Field("product_id") String productId);

    /** Creates an unpaid WeChat order: data holds the PayReq fields. */
    @FormUrlEncoded
    @POST("api/pay/wechat/order")
    Call<BaseResponseBean<com.zenlano.kegel.bean.WeChatPayBean>> createWeChatPayOrder(@Field("product_id") String productId);

    /** The notice lines of the membership page (recent purchases). */
    @GET("api/vip/notices")
    Call<BaseResponseBean<com.zenlano.kegel.bean.NoticesBean>> getNotices();
}

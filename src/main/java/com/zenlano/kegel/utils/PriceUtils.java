package com.zenlano.kegel.utils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.bean.ABTestPriceBean;
import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.PriceBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.PriceItem;
import unnamed.ProductListData;

/**
 * The price configuration of the membership page: its "initial" list holds the quarter, year and
 * lifetime plans in that order. It is kept in MMKV and refreshed from the backend's membership
 * products when the app starts, once privacy consent is given.
 */
public final class PriceUtils {
    /** MMKV key of the price configuration (JSON of PriceBean). */
    public static final String KEY_PRICE_CONFIG = "CACHE_PRICE_CONFIG";

    private PriceUtils() {
    }

    /** The stored configuration, or null before the first refresh. */
    public static PriceBean getPriceConfig() {
        String json = MMKV.defaultMMKV().decodeString(KEY_PRICE_CONFIG);
        return json == null ? null : new Gson().fromJson(json, PriceBean.class);
    }

    /** Fetches the membership products and stores them as the configuration's initial plans. */
    public static void refreshPriceConfig() {
        MyApplication.instance.getAppContainer().api.getProducts().enqueue(new Callback<BaseResponseBean<ProductListData>>() {
            @Override
            public void onResponse(Call<BaseResponseBean<ProductListData>> call, Response<BaseResponseBean<ProductListData>> response) {
                BaseResponseBean<ProductListData> body = response.body();
                if (body == null || !body.isSuccess() || body.getData() == null || body.getData().getItems() == null) {
                    return;
                }
                List<ABTestPriceBean> plans = new ArrayList<>();
                for (Object item : body.getData().getItems()) {
                    PriceItem product = (PriceItem) item;
                    ABTestPriceBean plan = new ABTestPriceBean();
                    plan.setProduct_unique_id(product.getId());
                    plan.setName(product.getName());
                    plan.setPrice(product.getPrice());
                    plan.setOrig_price(product.getOriginalPrice());
                    plans.add(plan);
                }
                PriceBean config = new PriceBean();
                config.setInitial(plans);
                MMKV.defaultMMKV().encode(KEY_PRICE_CONFIG, new Gson().toJson(config));
            }

            @Override
            public void onFailure(Call<BaseResponseBean<ProductListData>> call, Throwable t) {
                // The stored configuration stays; the next start tries again.
            }
        });
    }
}

/*
 * Application entry point that builds the networking stack and starts analytics in onCreate, but
 * only in the app's main process. It first works out the current process name and returns early in
 * any other process. In the main process it initializes MMKV and passes a token helper into an
 * OkHttp client through a chain of interceptors. It then builds a Gson-backed Retrofit whose
 * callbacks run on the main thread and stores the resulting PaymentApi in an AppContainer, which
 * getAppContainer hands out. The static instance is set before all of this, so it exists in every
 * process.
 */
package com.zenlano.kegel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AppContainer;
import unnamed.CallAdapterFactory;
import unnamed.CallImpl;
import unnamed.ClientFactory;
import unnamed.ContextUtils;
import unnamed.ErrorReporter;
import unnamed.Failures;
import unnamed.MediaQueryHelper;
import unnamed.PaymentApi;
import unnamed.RequestInterceptor;
import unnamed.ServerConfig;

public class MyApplication extends Application {
    public static MyApplication instance;
    public volatile String processName = "";
    /**
     * Set once, at the end of main-process setup, and read through getAppContainer; volatile so
     * other threads see the finished container.
     */
    public volatile AppContainer appContainer;

    /**
     * Copies the volatile field into a local, so the null check and the return use the same read.
     * With no container, as in a non-main process or after the base URL check fails, it calls
     * Failures.illegalState; null comes back only if that call returns.
     */
    public final AppContainer getAppContainer() {
        AppContainer container = appContainer;
        if (container != null) return container;

        Failures.illegalState("AppContainer is unavailable outside the initialized main process");
        return null;
    }


    /** The application, as the data-binding screens reach it. */
    public static MyApplication getInstance() {
        return instance;
    }

    /** The distribution channel (the one analytics is initialized with). */
    public String getChannel() {
        return "qq";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        boolean isMainProcess;
        String packageName = getPackageName();
        String currentProcessName;
        if (Build.VERSION.SDK_INT >= 28) {
            currentProcessName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            currentProcessName = null;
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appInfo : runningAppProcesses) {
                        if (appInfo.pid == android.os.Process.myPid()) {
                            currentProcessName = appInfo.processName;
                            break;
                        }
                    }
                }
            }
        }
        // A name that could not be found counts as the main process, so setup still runs when the
        // lookup fails. A secondary process, whose name adds a colon suffix to the package name,
        // fails the equality check and returns early.
        isMainProcess = TextUtils.isEmpty(currentProcessName) || TextUtils.equals(packageName, currentProcessName);
        if (!isMainProcess) {
            return;
        }
        // Must run before MMKV.defaultMMKV on the next line.
        MMKV.initialize(this); // 初始化mmkv
        MediaQueryHelper tokenProvider = new MediaQueryHelper(22, MMKV.defaultMMKV());
        // The default MMKV store feeds the token helper, which feeds the client factory, then
        // CallImpl, then the CallAdapterFactory interceptor below.
        ClientFactory authClientFactory = new ClientFactory(tokenProvider);
        ServerConfig serverConfig = new ServerConfig();
        CallImpl call = new CallImpl(authClientFactory);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they were added, so RequestInterceptor
        // sees each request before CallAdapterFactory.
        clientBuilder.interceptors().add(new RequestInterceptor(4));
        clientBuilder.interceptors().add(new CallAdapterFactory(call));
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(20L, unit);
        clientBuilder.readTimeout(20L, unit);
        clientBuilder.writeTimeout(20L, unit);
        OkHttpClient client = clientBuilder.build();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.DEFAULT);
        Gson gson = gsonBuilder.create();
        String url = serverConfig.baseUrl;
        Objects.requireNonNull(url, "baseUrl == null");
        HttpUrl baseUrl = HttpUrl.get(url);
        List<String> pathSegments = baseUrl.pathSegments();
        // A base URL that ends in a slash has an empty last path segment. A path of /api/ splits
        // into api and an empty string and passes, while /api splits into api alone and fails. On
        // failure ErrorReporter is called and onCreate returns with no container.
        boolean equals = "".equals(pathSegments.get(pathSegments.size() - 1));
        if (!equals) {
            ErrorReporter.invalidArgument(baseUrl, "baseUrl must end in /: ");
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // The platform callback executor Retrofit picks on a device: the main thread.
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();
        // Every PaymentApi call is routed through Retrofit's proxy for this interface.
        PaymentApi api = retrofit.create(PaymentApi.class);
        appContainer = new AppContainer(api);


        Context applicationContext = getApplicationContext();
        // reading the instance makes sure ContextUtils is initialized
        Object contextUtils = ContextUtils.instance;
        Context context = null;
        // Prefers the application context's own application context and falls back to it when that
        // call gives null; with no context at all, analytics is skipped.
        if (applicationContext != null) {
            context = applicationContext.getApplicationContext();
            if (context == null) {
                context = applicationContext;
            }
        }
        String APP_KEY = "YOUR_UMENG_APP_KEY";
        String CHANNEL = "qq";
        if (context == null) {
            return;
        }
        // Install-referrer collection is turned off before preInit, and any runtime exception from
        // these calls is dropped so startup carries on.
        try {
            UMConfigure.enableInstallReferrerCollection(false);
            // 初始化友盟
            UMConfigure.preInit(context, APP_KEY, CHANNEL);
            UMConfigure.setLogEnabled(false);
        } catch (RuntimeException e) {
        }
    }
}

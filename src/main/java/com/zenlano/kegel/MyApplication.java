package com.zenlano.kegel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import unnamed.AppContainer;
import unnamed.BuiltInFactory;
import unnamed.CallAdapterFactory;
import unnamed.CallImpl;
import unnamed.CertificateUtils;
import unnamed.ClientBuilder;
import unnamed.ClientFactory;
import unnamed.ClientImpl;
import unnamed.ContextUtils;
import unnamed.ErrorReporter;
import unnamed.Executor;
import unnamed.Gson;
import unnamed.GsonBuilder;
import unnamed.GsonConverterFactory;
import unnamed.HttpUrl;
import unnamed.HttpUrlBuilder;
import unnamed.Logger2;
import unnamed.MediaQueryHelper;
import unnamed.PaymentApi;
import unnamed.Platform;
import unnamed.PlatformDefaults;
import unnamed.RequestInterceptor;
import unnamed.RetrofitBuilder;
import unnamed.ServerConfig;
import unnamed.ServiceHandler;

/**
 * Builds MMKV, the network stack and analytics only in the main process.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public volatile String processName = "";
    public volatile AppContainer appContainer;

    /**
     * Reports a state error and returns null when setup did not finish, as in a secondary process
     * or after base URL validation failed.
     */
    public final AppContainer getAppContainer() {
        AppContainer container = appContainer;
        if (container != null) return container;

        Logger2.stateError("AppContainer is unavailable outside the initialized main process");
        return null;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        boolean isMainProcess;
        String packageName = getPackageName();
        String currentProcessName;
        // Application.getProcessName exists only from API 28; older versions scan the running
        // processes for this pid.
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
        // An unknown process name counts as main, so setup still runs when the lookup fails.
        isMainProcess = TextUtils.isEmpty(currentProcessName) || TextUtils.equals(packageName, currentProcessName);
        // Secondary processes skip all setup, so appContainer stays null there.
        if (!isMainProcess) {
            return;
        }
        // Must run before MMKV is read on the next line.
        MMKV.initialize(this); // 初始化mmkv
        MediaQueryHelper tokenProvider = new MediaQueryHelper(22, MMKV.f());
        ClientFactory authClientFactory = new ClientFactory(tokenProvider);
        ServerConfig serverConfig = new ServerConfig();
        CallImpl call = new CallImpl(authClientFactory);
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.interceptors.add(new RequestInterceptor(4));
        clientBuilder.interceptors.add(new CallAdapterFactory(call));
        TimeUnit unit = TimeUnit.SECONDS;
        // All three timeouts are set to 20 seconds.
        clientBuilder.connectTimeout = CertificateUtils.timeoutMillis(20L, unit);
        clientBuilder.readTimeout = CertificateUtils.timeoutMillis(20L, unit);
        clientBuilder.writeTimeout = CertificateUtils.timeoutMillis(20L, unit);
        ClientImpl client = new ClientImpl(clientBuilder);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.policy = 1;
        Gson gson = new Gson(gsonBuilder);
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        String url = serverConfig.baseUrl;
        Objects.requireNonNull(url, "baseUrl == null");
        HttpUrlBuilder builder = new HttpUrlBuilder();
        builder.parse(null, url);
        HttpUrl baseUrl = builder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        boolean equals = "".equals(pathSegments.get(pathSegments.size() - 1));
        if (!equals) {
            // Setup stops here, leaving appContainer null and skipping analytics.
            ErrorReporter.invalidArgument(baseUrl, "baseUrl must end in /: ");
            return;
        }
        converterFactories.add(new GsonConverterFactory(gson));
        Executor callbackExecutor = PlatformDefaults.callbackExecutor;
        Platform platform = PlatformDefaults.platform;
        // Custom adapter factories sit before the platform defaults; keep that order.
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        List defaultCallAdapterFactories = platform.defaultCallAdapterFactories(callbackExecutor);
        adapterFactories.addAll(defaultCallAdapterFactories);
        List defaultConverterFactories = platform.defaultConverterFactories();
        int size = defaultConverterFactories.size();
        // Capacity covers the built-in factory, Gson and the defaults, e.g. 1 + 1 + 1 with one
        // default.
        List converterFactories2 = new ArrayList<>(1 + size + converterFactories.size());
        // Order is built-in converter, then Gson, then platform defaults.
        converterFactories2.add(new BuiltInFactory(0));
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(defaultConverterFactories);
        // Wrapped unmodifiable so the factory chains cannot change once the builder holds them.
        List unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories2);
        List unmodifiableList = Collections.unmodifiableList(adapterFactories);
        int size2 = defaultCallAdapterFactories.size();
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofitBuilder.serviceMethodCache = new ConcurrentHashMap<>();
        retrofitBuilder.callFactory = client;
        retrofitBuilder.baseUrl = baseUrl;
        retrofitBuilder.converterFactories = unmodifiableConverterFactories;
        retrofitBuilder.callAdapterFactories = unmodifiableList;
        retrofitBuilder.callbackExecutor = callbackExecutor;
        // Proxy.newProxyInstance below accepts only interfaces.
        Class<?> service = PaymentApi.class;
        if (!service.isInterface()) {
            Logger2.argumentError("API declarations must be interfaces.");
            return;
        }
        // Breadth-first walk over the service and every superinterface; any generic one throws
        // IllegalArgumentException naming it and, if inherited, the service.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);
        while (true) {
            if (check.isEmpty()) {
                break;
            }
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        // Every PaymentApi call is routed through ServiceHandler with this builder.
        PaymentApi api = (PaymentApi) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new ServiceHandler(retrofitBuilder));
        // Assigned only after the proxy is complete, so readers of the volatile field never see a
        // partial container.
        appContainer = new AppContainer(api);


        Context applicationContext = getApplicationContext();
        // reading the instance makes sure ContextUtils is initialized
        Object contextUtils = ContextUtils.instance;
        Context context = null;
        // Falls back to the given context when getApplicationContext returns null; with no
        // context, analytics is skipped.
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
        // Referrer collection is off before preInit; runtime errors are ignored so startup
        // continues.
        try {
            UMConfigure.enableInstallReferrerCollection(false);
            // 初始化友盟
            UMConfigure.preInit(context, APP_KEY, CHANNEL);
            UMConfigure.setLogEnabled(false);
        } catch (RuntimeException e) {
        }
    }
}

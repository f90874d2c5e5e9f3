package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's repositories, made once in MyApplication.onCreate around the backend API and read
 * through MyApplication.getAppContainer().
 */
public final class AppContainer {
    public final PaymentApi api;
    /** The signed-in account and its membership state (stored session + backend profile). */
    public final AccountSession sessionRepository;
    /** Remote app configuration (review state). */
    public final MemberStatusManager configRepository;
    /** Backend calls of the login screen (and other simple requests). */
    public final AuthRepository repository;
    public final SessionRefresher sessionRefresher;
    public final SessionRefresher sessionChecker;
    /** The training account of the current user (IdentityManager), for the record requests. */
    public final IdentityManager recordRepository;
    /** Uploads the completions waiting in the outbox. */
    public final CompletionJournalSync completionSync;
    /** Home page: runs the upload of waiting completions. */
    public final RecordClient recordClient;
    /** Training totals of the home and Mine pages: the API and their MMKV cache (userDao = userCache). */
    public final PaymentApi userApi;
    public final MMKV userCache;
    public final MMKV userDao;
    /** Home page start-up sync. */
    public final PageLoader syncRepository;
    /** Revision of locally recorded completions (value) and its changes. */
    public final CounterStore completionCounter = new CounterStore();
    /** The same revision as the sync raises it for each completion the backend acknowledges. */
    public final TrainingRepositories syncCounter = new TrainingRepositories(completionCounter);
    /** Alipay purchase helper (ConvertConfig: products, orders, the pending Alipay order). */
    public final ConvertConfig purchaseRepository;
    /** The same helper, for the product list and the Alipay result screen. */
    public final ConvertConfig paymentRepository;
    /** The assessment's question source. */
    public final AssessmentRepository repositories;
    /** The legacy training screen's completion submissions. */
    public final TrainingRepository trainingRepository;
    /** WeChat purchase helper (ConvertConfig type 8: orders, the pending WeChat order). */
    public final ConvertConfig wechatRepository;
    /** The same helper, for the WeChat result screen. */
    public final ConvertConfig payRepository;

    public AppContainer(PaymentApi api) {
        this.api = api;
        this.sessionRepository = new AccountSession(api, MMKV.defaultMMKV());
        this.configRepository = new MemberStatusManager(api);
        this.repository = new AuthRepository(new ApiClient(api), sessionRepository);
        this.sessionRefresher = new SessionRefresher(sessionRepository);
        this.sessionChecker = sessionRefresher;
        this.recordRepository = new IdentityManager(api, MMKV.defaultMMKV(), sessionRepository, new CompositeAdapter(7));
        this.purchaseRepository = new ConvertConfig(api, MMKV.defaultMMKV(), sessionRepository, 0);
        this.paymentRepository = purchaseRepository;
        this.wechatRepository = new ConvertConfig(api, MMKV.defaultMMKV(), sessionRepository, 8);
        this.payRepository = wechatRepository;
        this.completionSync = new CompletionJournalSync(sessionRepository, recordRepository, new ApiClientHolder(new ApiClient(api)), syncCounter);
        this.recordClient = new RecordClient(completionSync);
        this.userApi = api;
        this.userCache = MMKV.defaultMMKV();
        this.userDao = userCache;
        this.syncRepository = new PageLoader(api);
        this.repositories = new AssessmentRepository(new ApiClient(api));
        this.trainingRepository = new TrainingRepository(api);
    }
}

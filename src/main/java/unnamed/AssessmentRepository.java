package unnamed;

/** The assessment's remote source: the backend API that serves the question chapters. */
public final class AssessmentRepository {
    public final ApiClient apiClient;

    public AssessmentRepository(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
}

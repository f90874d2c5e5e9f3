package unnamed;

import java.util.List;

/**
 * One chapter of the assessment questions as the backend sends it (PaymentApi.fetchQuestions):
 * {"detail": {"id", "sequence", "options"}}. sequence holds the chapter's title variants joined by
 * "-"; each option belongs to one of them by its part index.
 */
public final class CatalogDto {
    private Detail detail;

    public final Detail getDetail() {
        return detail;
    }

    public static final class Detail {
        private String id;
        private String sequence;
        private List<OptionDto> options;

        public final String getId() {
            return id;
        }

        public final String getSequence() {
            return sequence;
        }

        public final List<OptionDto> getOptions() {
            return options;
        }
    }
}

package unnamed;

/**
 * The woman questionnaire's pages that take an option, with the number of options each offers.
 */
public final class QuestionnairePages {
    private QuestionnairePages() {
    }

    /**
     * The number of options of a page; 0 for a page without options (2001 to 2003, 5002, 50021).
     */
    public static int optionCount(int page) {
        switch (page) {
            case 1003:
                // The recovered page has a single "go on" answer.
                return 1;
            case 1002:
            case 2004:
            case 2005:
            case 3002:
            case 3003:
            case 3007:
            case 5001:
            case 50011:
                return 2;
            case 3004:
            case 3005:
            case 4001:
                return 3;
            case 1001:
            case 2006:
            case 3001:
            case 4002:
            case 4003:
            case 4004:
                return 4;
            default:
                return 0;
        }
    }
}

package unnamed;

import com.zenlano.kegel.bean.LCPracticesBean;

import java.util.List;

/** The practices of one level, as loaded for the practice tab. */
public final class PracticeResponse {
    public final String levelId;
    public final List<LCPracticesBean> items;

    public PracticeResponse(String levelId, List<LCPracticesBean> items) {
        this.levelId = levelId;
        this.items = items;
    }
}

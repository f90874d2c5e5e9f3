/*
 * Reports the outcome of a reward check back to a reward video activity. Both callbacks build a
 * result through the activity's t method and pass it to p. The stored amount is always the first
 * argument.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity;

public final class RewardVideoCallback implements com.lorradex.sd.fo.c {

    public final TTRewardVideoActivity activity;

    public final int rewardAmount;

    public final int rewardType;

    public final String userId;

    public RewardVideoCallback(TTRewardVideoActivity tTRewardVideoActivity, int i, int i2, String str) {
        this.activity = tTRewardVideoActivity;
        this.rewardAmount = i;
        this.rewardType = i2;
        this.userId = str;
    }

    @Override
    public final void pr(com.lorradex.sd.rc.x response) {
        int code = response.hn.pr();
        String message = response.hn.hw();
        boolean z2 = response.hw;
        TTRewardVideoActivity tTRewardVideoActivity = this.activity;
        int i = this.rewardAmount;
        // With response.hw set, code 10111 "reward failed" goes out with true; otherwise 10112
        // "server refuse" with false. Both carry the response's code and message and a final true.
        if (z2) {
            int i2 = TTRewardVideoActivity.B;
            tTRewardVideoActivity.p(tTRewardVideoActivity.t(i, true, 10111, "reward failed", code, message, true));
        } else {
            int i3 = TTRewardVideoActivity.B;
            tTRewardVideoActivity.p(tTRewardVideoActivity.t(i, false, 10112, "server refuse", code, message, true));
        }
    }

    /**
     * Passes the caller's code and message, then the stored reward type and user id, with both
     * flags false.
     */
    @Override
    public final void pr(int i, String str) {
        int i2 = TTRewardVideoActivity.B;
        TTRewardVideoActivity tTRewardVideoActivity = this.activity;
        tTRewardVideoActivity.p(tTRewardVideoActivity.t(this.rewardAmount, false, i, str, this.rewardType, this.userId, false));
    }
}

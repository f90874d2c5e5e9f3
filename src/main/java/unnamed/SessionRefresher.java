/*
 * A profile request is sent through one of two slots on AccountSession, chosen by whether a
 * callback is given: one for restores with a callback and one for plain refreshes. Each slot
 * allows one request in flight, with its flags guarded by session.lock. The request records the
 * session generation when it starts. The response merges the fetched profile into the captured
 * account and saves it only while that generation is unchanged. A failure clears its slot only
 * under the same check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Brings the signed-in account up to date from the backend profile: screens refresh on resume
 * (refresh / verify), the session view model restores with a callback (restore). Results run
 * through AccountSession's generation checks, so a sign-in or sign-out in between wins.
 */
public final class SessionRefresher {
    public final AccountSession session;

    public SessionRefresher(AccountSession session) {
        this.session = session;
    }

    public final void refresh(Context context) {
        request(null);
    }

    public final void verify(Activity activity) {
        request(null);
    }

    /** Like refresh, and reports the outcome to callback (AccountSession.completeRefresh). */
    public final void restore(DeferredAction2 callback) {
        request(callback);
    }

    /**
     * Whether callback is null decides which slot is used and how the result is reported.
     */
    private void request(final DeferredAction2 callback) {
        final boolean login = callback != null;
        final int generation;
        final SocialAccount account;
        synchronized (session.lock) {
            account = session.state.account;
            // A request starts only when an identity is stored and its slot is free; otherwise
            // generation stays -1 and nothing is sent.
            if (account.hasIdentity() && !(login ? session.awaitingLogin : session.awaitingRefresh)) {
                generation = session.generation;
                if (login) {
                    session.awaitingLogin = true;
                } else {
                    session.awaitingRefresh = true;
                }
            } else {
                generation = -1;
            }
        }
        if (generation < 0) {
            // Signed out, or the same request is already on its way.
            if (login && !account.hasIdentity()) {
                callback.onResult(Result.failure(3));
            }
            return;
        }
        // The Cancelable that enqueue returns is kept in the slot below.
        Cancelable pending = RequestRunner.enqueue(session.sessionStore.api.getProfile(),
                new Callback<BaseResponseBean<AccountSource>>() {
                    @Override
                    public void onResponse(Call<BaseResponseBean<AccountSource>> call, Response<BaseResponseBean<AccountSource>> response) {
                        BaseResponseBean<AccountSource> body = response.body();
                        SocialAccount merged = body == null || !body.isSuccess() ? null
                                : SocialAccount.merge(account.mode, body.getData(), account, System.currentTimeMillis());
                        if (merged == null || !AccountSession.isSameAccount(merged, account)) {
                            // Code 2 when the backend answered without success; code 3 when there
                            // was no body, or the merged profile is missing or belongs to another
                            // account.
                            fail(generation, callback, body == null || body.isSuccess() ? 3 : 2);
                            return;
                        }
                        // A sign-in or sign-out since the start changes the generation, so a stale
                        // profile is not written over the new session.
                        if (generation == session.generation) {
                            session.accountStore.saveSession(merged);
                        }
                        if (login) {
                            session.completeRefresh(generation, merged, 0, callback);
                        } else {
                            session.onStateUpdate(generation, merged);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBean<AccountSource>> call, Throwable t) {
                        fail(generation, callback, 1);
                    }
                });
        // The handle is stored only if the generation and flag still hold, because a failure on
        // another thread may already have cleared the slot.
        synchronized (session.lock) {
            if (generation == session.generation) {
                if (login && session.awaitingLogin) {
                    session.pendingLogin = pending;
                } else if (!login && session.awaitingRefresh) {
                    session.pendingRefresh = pending;
                }
            }
        }
    }

    /**
     * A stale generation drops the failure, callback included; otherwise the slot is cleared under
     * the lock and the code is reported outside it.
     */
    private void fail(int generation, DeferredAction2 callback, int code) {
        synchronized (session.lock) {
            if (generation != session.generation) {
                return;
            }
            if (callback != null) {
                session.awaitingLogin = false;
                session.pendingLogin = Cancelable.NONE;
            } else {
                session.awaitingRefresh = false;
                session.pendingRefresh = Cancelable.NONE;
            }
        }
        if (callback != null) {
            callback.onResult(Result.failure(code));
        }
    }
}

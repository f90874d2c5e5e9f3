/*
 * Pops the back-stack transaction chosen by ActionParser.fromEnd into the caller's record lists,
 * then checks the registered back-stack listeners against the fragments those records touch.
 * Before the pop, each fragment in that transaction's ops is flagged mTransitioning, and the
 * manager stores the transaction as transitioningRecord. The result is popBackStackState's answer,
 * or false when the listener walk reaches a non-null listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class FragmentTransitionExecutor implements RecordGenerator {
    public final FragmentManager2 owner;

    public FragmentTransitionExecutor(FragmentManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean executeTransitions(ArrayList records, ArrayList isRecord) {
        FragmentManager2 mgr = owner;
        ArrayList snapshot = mgr.backStackListeners;

        if (FragmentManager2.isLoggingEnabled(2)) {
            Objects.toString(mgr.pendingActions);
        }
        boolean flag = false;
        // An empty back stack skips the pop, leaving flag false.
        if (!mgr.backStack.isEmpty()) {
            TransactionRecord firstAffected = (TransactionRecord) ActionParser.fromEnd(1, mgr.backStack);
            mgr.transitioningRecord = firstAffected;
            ArrayList ops = firstAffected.ops;
            int os = ops.size();
            for (int i = 0; i < os; ++i) {
                BaseFragment f = ((TransactionOp) ops.get(i)).fragment;
                if (f != null) f.mTransitioning = true;
            }
            // This return value becomes the method's result unless the listener walk below returns
            // false first.
            flag = mgr.popBackStackState(records, isRecord, -1, 0);
        }
        if (!snapshot.isEmpty() && records.size() > 0) {
            Boolean lastIsPop = (Boolean) isRecord.get(records.size() - 1);
            // getClass() throws NullPointerException here if the flag for the last record is null.
            lastIsPop.getClass();
            // LinkedHashSet drops fragments shared by several records while keeping first-seen
            // order.
            Set updates = new LinkedHashSet<>();
            int rs = records.size();
            for (int i = 0; i < rs; ++i) {
                updates.addAll(FragmentManager2.fragmentsOf((TransactionRecord) records.get(i)));
            }
            int ss = snapshot.size();
            // Listeners are checked in order. A null entry throws once updates holds any fragment
            // and is passed over when updates is empty. A non-null entry calls Trace2.fail and
            // ends the method with false.
            for (int i = 0; i < ss; ++i) {
                Object rec = snapshot.get(i);
                if (rec == null) {
                    Iterator it = updates.iterator();
                    if (it.hasNext()) {
                        it.next();
                        // A null listener cannot be notified.
                        throw null;
                    }
                } else {
                    Trace2.fail();
                    return false;
                }
            }
        }
        return flag;
    }
}

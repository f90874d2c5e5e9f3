/*
 * Forwards one kind of system callback to a FragmentManager2, chosen by the kind given at
 * construction. Kind 0 handles configuration changes, kind 1 an Integer level, kind 2 a flag
 * holder, and any other kind a mode change. Each forward happens only when canDispatch() returns
 * true; otherwise the value is dropped.
 */
package unnamed;

import android.content.res.Configuration;

public final class DispatchingConsumer implements ValueConsumer {
    public final int kind;
    public final FragmentManager2 target;

    public DispatchingConsumer(FragmentManager2 fragmentManager2, int kind) {
        this.kind = kind;
        this.target = fragmentManager2;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        FragmentManager2 fragmentManager2 = this.target;
        switch (kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                if (fragmentManager2.canDispatch()) {
                    fragmentManager2.dispatchConfigurationChanged(false, configuration);
                }
                break;
            case 1:
                Integer num = (Integer) obj;
                // Only the value 80 leads to a low-memory dispatch; every other number is ignored.
                if (fragmentManager2.canDispatch() && num.intValue() == 80) {
                    fragmentManager2.dispatchLowMemory(false);
                }
                break;
            case 2:
                FlagHolder flagHolder = (FlagHolder) obj;
                if (fragmentManager2.canDispatch()) {
                    fragmentManager2.dispatchFlagChanged(flagHolder.value, false);
                }
                break;
            // Any kind other than 0, 1 or 2 expects a ModeChangeInfo.
            default:
                ModeChangeInfo modeChange = (ModeChangeInfo) obj;
                if (fragmentManager2.canDispatch()) {
                    fragmentManager2.dispatchModeChanged(modeChange.isActive, false);
                }
                break;
        }
    }
}

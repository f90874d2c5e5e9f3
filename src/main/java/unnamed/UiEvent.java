package unnamed;

import java.util.List;

/** Assessment navigation event: status 1 nothing loaded, 2 loading, 3 chapters loaded, 4 failed. */
public final class UiEvent {
    public final int status;

    public UiEvent(int status, List items) {
        this.status = status;
    }
}

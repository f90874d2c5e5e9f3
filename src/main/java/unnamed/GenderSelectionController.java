package unnamed;

public final class GenderSelectionController extends BaseViewModel {
    public final KeyValueStore storage;
    public GenderSelectionState selection;

    public GenderSelectionController(KeyValueStore keyValueStore, StatePair statePair) {
        this.storage = keyValueStore;
        GenderSelectionState genderSelectionState = (GenderSelectionState) keyValueStore.get("onboarding.gender.selection.state");
        // An enabled pair with a supported count gives a confirmed state with that count. Anything
        // else gives an unconfirmed state with 0.
        GenderSelectionState initialState = statePair.enabled && RangeUtil.isSupported(statePair.count) ? new GenderSelectionState(statePair.count, true) : new GenderSelectionState(0, false);
        // A saved selection survives only if it is valid and unconfirmed and the initial state is
        // unconfirmed. A confirmed initial state always wins.
        if (initialState.confirmed || !RangeUtil.isValid(genderSelectionState) || genderSelectionState.confirmed) {
            genderSelectionState = initialState;
        }
        this.selection = genderSelectionState;
        // Written back at once, so storage holds the chosen state right after construction.
        this.storage.put(genderSelectionState, "onboarding.gender.selection.state");
    }

    public final void selectGender(int value) {
        GenderSelectionState genderSelectionState = this.selection;
        if (!RangeUtil.isValid(genderSelectionState)) {
            Logger2.warn("Invalid current gender-selection state");
        } else if (!RangeUtil.isSupported(value)) {
            Logger2.warn(MapUtils.append(value, "Unsupported gender: "));
        } else {
            // Once confirmed, the selection no longer changes. A supported value is still checked
            // and the state stored again.
            GenderSelectionState state = genderSelectionState.confirmed ? genderSelectionState : new GenderSelectionState(value, false);
            this.selection = state;
            this.storage.put(state, "onboarding.gender.selection.state");
        }
    }
}

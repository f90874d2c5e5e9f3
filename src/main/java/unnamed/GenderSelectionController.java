/*
 * Keeps the onboarding gender choice. Every state it adopts is written to the saved-state store
 * under one key, so a recreated controller can pick it up again.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class GenderSelectionController extends ViewModel {
    public final KeyValueStore savedState;
    public GenderSelection selection;

    public GenderSelectionController(KeyValueStore keyValueStore, StatePair statePair) {
        this.savedState = keyValueStore;
        GenderSelection genderSelectionState = (GenderSelection) keyValueStore.get("onboarding.gender.selection.state");
        // An enabled pair with a valid count gives a confirmed selection of that count and always
        // wins. Otherwise the saved selection survives only if it exists and is unconfirmed, e.g.
        // a disabled pair plus saved (2, false) keeps (2, false).
        GenderSelection initialState = statePair.enabled && GenderRules.isValid(statePair.count) ? new GenderSelection(statePair.count, true) : new GenderSelection(0, false);
        if (initialState.confirmed || !GenderRules.hasSelection(genderSelectionState) || genderSelectionState.confirmed) {
            genderSelectionState = initialState;
        }
        this.selection = genderSelectionState;
        this.savedState.put(genderSelectionState, "onboarding.gender.selection.state");
    }

    public final void selectGender(int value) {
        GenderSelection genderSelectionState = this.selection;
        if (!GenderRules.hasSelection(genderSelectionState)) {
            Failures.illegalState("Invalid current gender-selection state");
        } else if (!GenderRules.isValid(value)) {
            Failures.illegalState(MapUtils.append(value, "Unsupported gender: "));
        } else {
            // Once a selection is confirmed it is frozen: the new value is ignored, but the
            // unchanged state is still written to the store again.
            GenderSelection state = genderSelectionState.confirmed ? genderSelectionState : new GenderSelection(value, false);
            this.selection = state;
            this.savedState.put(state, "onboarding.gender.selection.state");
        }
    }
}

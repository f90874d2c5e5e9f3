/*
 * Creates each screen's view model from the kind chosen at construction. Some kinds also receive
 * that screen's SavedStateHandle, so their state survives process death.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Builds a screen's view model around its repository, with the screen's saved state. kind:
 * 0 AlipayResultController(paymentRepository), 2 FeedbackViewModel(AuthRepository),
 * 4 LoginViewModel(AuthRepository), 5 TrainingSessionViewModel(TrainingRepository),
 * 6 WechatResultTracker(payRepository).
 */
public final class PayResultViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Object repository;
    public final int kind;

    public PayResultViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, Object repository, int kind) {
        super(owner, defaultArgs);
        this.repository = repository;
        this.kind = kind;
    }

    public PayResultViewModelFactory(SavedStateRegistryOwner owner, Object repository, int kind) {
        this(owner, null, repository, kind);
    }

    /**
     * The kind stored at construction decides the model, not modelClass. If the two disagree,
     * modelClass.cast throws ClassCastException; a repository of the wrong type fails its cast the
     * same way. Kinds 0, 1 and 6 wrap the handle in a KeyValueStore and get a new SessionFactory.
     * Kind 5 gets the store only, and kinds 2 and 4 use no saved state. Kind 3 and any unlisted
     * value end in IllegalArgumentException.
     */
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        switch (kind) {
            case 0:
                return modelClass.cast(new AlipayResultController((ConvertConfig) repository, new KeyValueStore(handle), new SessionFactory()));
            case 2:
                return modelClass.cast(new FeedbackViewModel((AuthRepository) repository));
            case 1:
                return modelClass.cast(new AssessmentSessionManager((AssessmentRepository) repository, new KeyValueStore(handle), new SessionFactory()));
            case 4:
                return modelClass.cast(new LoginViewModel((AuthRepository) repository));
            case 5:
                return modelClass.cast(new TrainingSessionViewModel((TrainingRepository) repository, new KeyValueStore(handle)));
            case 6:
                return modelClass.cast(new WechatResultTracker((ConvertConfig) repository, new KeyValueStore(handle), new SessionFactory()));
            default:
                throw new IllegalArgumentException("Unknown view model kind " + kind + ": " + modelClass.getName());
        }
    }
}

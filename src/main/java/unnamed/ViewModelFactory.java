package unnamed;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.lang.reflect.Constructor;

/**
 * Builds a view model that keeps its state in the owner's saved state. kind: 0
 * DeleteAccountViewModel, 1 CountdownController (questionnaire), 2 GenerateSolutionViewModel,
 * 3 SessionManager (video). Each takes a {@link KeyValueStore} (or the SavedStateHandle itself)
 * as its only constructor argument, or none.
 */
public final class ViewModelFactory extends AbstractSavedStateViewModelFactory {
    public ViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, int kind) {
        super(owner, defaultArgs);
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0] == KeyValueStore.class) {
                    return modelClass.cast(constructor.newInstance(new KeyValueStore(handle)));
                }
                if (parameters.length == 1 && parameters[0] == SavedStateHandle.class) {
                    return modelClass.cast(constructor.newInstance(handle));
                }
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}

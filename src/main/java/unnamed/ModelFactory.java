package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Builds a view model around the repository it is given. kind: 0 SessionViewModel,
 * 1 PurchaseViewModel, 2 PaymentViewModel, 3 ConfigViewModel, 4 SyncViewModel,
 * 5 PrepareViewModel, 6 WechatPurchaseViewModel; each takes its repository as its only
 * constructor argument.
 */
public final class ModelFactory implements ViewModelProvider.Factory {
    public final Object repository;

    public ModelFactory(int kind, Object repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        for (Constructor<?> constructor : modelClass.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 1 && (repository == null ? !parameters[0].isPrimitive() : parameters[0].isInstance(repository))) {
                try {
                    return modelClass.cast(constructor.newInstance(repository));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}

/*
 * Contract for objects that accept and remove MenuProvider registrations.
 */
package unnamed;

import androidx.core.view.MenuProvider;

public interface MenuHost {
    void addMenuProvider(MenuProvider menuProvider);

    void removeMenuProvider(MenuProvider menuProvider);
}

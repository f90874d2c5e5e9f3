package unnamed;

/**
 * Registers and unregisters MenuProvider instances with this host.
 */
public interface MenuHost {
    void addMenuProvider(MenuProvider menuProvider);

    void removeMenuProvider(MenuProvider menuProvider);
}

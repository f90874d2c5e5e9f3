/*
 * Holds one shared MultiRoleHandler instance as an interface constant.
 */
package unnamed;

public interface DefaultsHolder {
    static final MultiRoleHandler defaults = new MultiRoleHandler();
}

/*
 * Declares an abstract subclass of on that adds no members of its own.
 */
package unnamed;

public abstract class AbstractOnBase extends on {}

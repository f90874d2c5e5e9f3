package unnamed;

/**
 * Abstract subtype of BaseViewModel that declares no members of its own.
 */
public abstract class ClearableModel extends BaseViewModel {
}

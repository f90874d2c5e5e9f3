package unnamed;

/**
 * Declares nothing beyond ListenerBase.
 */
public interface ResultListener extends ListenerBase {

}

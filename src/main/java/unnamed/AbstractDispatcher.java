/*
 * Base for nodes built with the KIND_8 singleton. A dispatch request is answered either by
 * returning the node itself or by running a matching handler's converter on it. Subclasses supply
 * onEvent.
 */
package unnamed;

public abstract class AbstractDispatcher extends BaseNode implements Dispatchable {
    public static final RouteHandler NO_OP_HANDLER =
            new RouteHandler(TypedSingleton.KIND_8, new RouteKey(0));

    public AbstractDispatcher() {
        super(TypedSingleton.KIND_8);
    }

    @Override
    public final Dispatchable dispatch(RouteRequest request) {
        if (request instanceof RouteHandler) {
            RouteHandler handler = (RouteHandler) request;
            // A handler matches when it is this node's key itself or shares it as its base key. A
            // null converter result falls through to the final null.
            if (this.key == handler || handler.baseKey == this.key) {
                Dispatchable target = (Dispatchable) handler.converter.invoke(this);
                if (target != null) {
                    return target;
                }
            }
        } else if (TypedSingleton.KIND_8 == request) {
            return this;
        }
        return null;
    }

    public abstract void onEvent(EventContext context, Runnable continuation);

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + MembershipChecker.hexAddress(this);
    }
}

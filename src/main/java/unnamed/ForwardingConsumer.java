/*
 * An Action that passes the player's current state to the StateListener it is invoked with.
 */
package unnamed;

public final class ForwardingConsumer implements Action{
    public final Player player;

    public ForwardingConsumer(final Player player){
        this.player=player;
    }

    @Override
    public void invoke(final Object stateListener){
        ((StateListener) stateListener).onStateChanged(this.player.state);
    }
}

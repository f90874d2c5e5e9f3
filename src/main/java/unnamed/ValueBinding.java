/*
 * Pairs a fixed value with the Timeline the owner held at construction; later changes to
 * owner.timeline do not reach this reference.
 */
package unnamed;

public final class ValueBinding implements ValueHolder {

    public final Object value;
    public Timeline timeline;

    public ValueBinding(Object value, TimelineOwner owner) {
        this.value = value;
        this.timeline = owner.timeline;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Timeline getBinding() {
        return this.timeline;
    }
}

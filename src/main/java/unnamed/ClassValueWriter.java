/*
 * Writes a value by scheduling it, paired with the class that ReflectionHelper.createKotlinClass
 * builds from type, in the context's ValueRegistry, then stores the registry it returns.
 */
package unnamed;

public final class ClassValueWriter extends TypeUtils {

  public final Class type;

  public ClassValueWriter(Class type) {
    this.type = type;
  }

  @Override
  public final void write(WriteContext context, Object value) {
    context.state.values = ((ValueRegistry) context.state.values).schedule(ReflectionHelper.createKotlinClass(type), value);
  }
}

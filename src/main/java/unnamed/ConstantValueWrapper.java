package unnamed;

/**
 * Wraps one fixed value. Every resolve call returns that same object.
 */
public final class ConstantValueWrapper implements ValueSource {
    public static ValueSource of(Object value) {
        return new ConstantValueWrapper(value);
    }

    public final Object value;

    public ConstantValueWrapper(Object value) {

        this.value = value;
    }

    @Override
    public Object resolve(ResolveContext context) {
        Object value = this.value;
        //register the value with the context, then hand back the same value
        Values.register(value, context);
        return value;
    }
}

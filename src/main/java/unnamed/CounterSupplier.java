/*
 * Supplies the current count from CounterModule as a ValueFactory of Integer, through one shared
 * instance held in the nested Holder class.
 */
package unnamed;

public final class CounterSupplier implements ValueFactory<Integer> {

    public static final class Holder {
        /**
         * Created when Holder is first initialized, so the outer getInstance returns this same
         * object on every call.
         */
        public static final CounterSupplier instance = new CounterSupplier();

        public static CounterSupplier getInstance() {
            return instance;
        }
    }

    public static CounterSupplier getInstance() {
        return Holder.getInstance();
    }

    public static int getCount() {
        return CounterModule.count();
    }

    @Override
    public Integer get() {
        // Reads the count again on each call and autoboxes the int to Integer.
        return getCount();
    }

}

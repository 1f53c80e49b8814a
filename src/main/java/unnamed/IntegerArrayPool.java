/*
 * Adapter for pooled int arrays: creates them, reports their length, and gives each element as
 * four bytes, matching a Java int.
 */
package unnamed;

public final class IntegerArrayPool implements ArrayAdapterInterface<int[]> {
    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getArrayLength(int[] result) {
        return result.length;
    }
}

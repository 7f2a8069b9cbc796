/**
 * Lays its components out one under another, in a single aligned column.
 */
public class LayoutFlags extends AlignedGridLayout {
    public static boolean flag;

    public LayoutFlags(String align) {
        super(0, 1, 2, 2, false, align);
    }
}

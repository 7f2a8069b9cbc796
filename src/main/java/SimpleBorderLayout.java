/**
 * Lays its components out side by side, in a single aligned row.
 */
public class SimpleBorderLayout extends AlignedGridLayout {

    public SimpleBorderLayout(String align) {
        super(1, 0, 2, 2, false, align);
    }
}

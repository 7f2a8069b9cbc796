/**
 * Lays out a container's children in a grid where each column is as wide as its widest child and
 * each row as tall as its tallest, then places the whole grid inside the container by an alignment
 * string and each child inside its cell by a per-child constraint string. layoutContainer first
 * calls preferredLayoutSize, which fixes the real row and column counts and refills the width and
 * height arrays. It then calls distributeExtraSpace, which widens those arrays when stretching is
 * on, and finally places children in container order, row by row. Constraint names are kept in two
 * index-parallel vectors maintained by addLayoutComponent and removeLayoutComponent.
 * preferredLayoutSize, layoutContainer and distributeExtraSpace each read the static
 * LayoutFlags.flag on entry, and layoutContainer may write it back.
 */
public class AlignedGridLayout implements java.awt.LayoutManager {

    // The number of rows in the grid (0 means as many as necessary).

    private int rows;

    // The number of columns in the grid (0 means as many as necessary).

    private int cols;

    // The actual number of rows in the grid (necessary for rows = 0).

    private int actualRows;

    // The actual number of columns in the grid (necessary for

    // cols = 0).

    private int actualCols;

    // The horizontal gap between columns (in pixels).

    private int hgap;

    // The vertical gap between rows (in pixels).

    private int vgap;

    // The alignment of the grid within its container.

    private String align;

    // Whether the grid should stretch to fill the entire width and height

    // of the container.

    private boolean stretch = false;

    // Holds the maximum width of all components in each column.

    private int columnWidths[];

    // Holds the maximum height of all components in each row.

    private int rowHeights[];

    // Holds the components added to the grid.

    private java.util.Vector components;

    // Holds the constraints of the components added to the grid.

    private java.util.Vector constraints;

    /**
     * Fifteen names built once by the static block below. The constructor default, the null-name
     * default and every alignment and constraint comparison index into this table, so reordering
     * entries changes which placement each index selects.
     */
    private static final String[] stringTable;
    static {
        // Each of the fifteen blocks below runs the same steps on its own literal and stores the
        // result at the next slot from 0 to 14, so the table is filled before any constructor can
        // run.
        String[] strings = new String[15];
        {
            // toCharArray returns a fresh array, so the loop can rewrite characters in place
            // without touching the literal.
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                // Picks one of five fixed key values by the character's position modulo 5, so the
                // key pattern repeats every five characters.
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                // XORs the character with the chosen key and writes it back into the same array.
                target[pos] = (char) (ch ^ (char) key);
            }
            // Interning makes equal names share one instance; the comparisons elsewhere still use
            // equals, so they do not depend on this.
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[0] = decoded;
        }
        {
            // Same steps as the first block; the result goes to slot 1.
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[1] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[2] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[3] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[4] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[5] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[6] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[7] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[8] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[9] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[10] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[11] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[12] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[13] = decoded;
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; (length = length) > index; ++index) {
                char[] target = buffer;
                int pos = index;
                char ch = target[pos];
                int key;
                switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 66;
                }
                target[pos] = (char) (ch ^ (char) key);
            }
            String decoded = new String(buffer).intern();
            int lastLength = length;
            strings[14] = decoded;
        }
        // The static final field is assigned only after all fifteen slots are set.
        stringTable = strings;
    }

    // Creates a new AlignedGridLayout with the specified rows and columns
    // and a default horizontal and vertical gap of 2 pixels.

    public AlignedGridLayout(int rows, int cols) {
        // Stretching is off and table entry 1 is the grid alignment. Placement in layoutContainer
        // never tests entry 1, so unless it equals an earlier-tested entry it reaches the final
        // branch that centers the grid both ways.
        this(rows, cols, 2, 2, false, stringTable[1]);
    }

    // Creates a new AlignedGridLayout with the specified rows,
    // columns, horizontal and vertical gaps, and alignment.
    // If rows is zero and cols is nonzero, the number of rows
    // is determined by the number of columns. If cols is zero
    // and rows is nonzero, the number of columns is determined
    // by the number of rows.

    public AlignedGridLayout(int rows, int cols, int hgap, int vgap,
                             boolean stretch, String align) {
        // Forces one row when both counts are zero, so that preferredLayoutSize has a nonzero
        // count from which to derive the other.
        if ((rows == 0) && (cols == 0))
            rows = 1;
        this.rows = rows;
        this.cols = cols;
        this.hgap = hgap;
        this.vgap = vgap;
        this.stretch = stretch;
        // align must not be null, because layoutContainer calls align.equals on it before any
        // other test.
        this.align = align;
        // The two vectors are index-parallel: entry i of constraints is the name recorded for
        // entry i of components.
        components = new java.util.Vector();
        constraints = new java.util.Vector();
    }

    // Adds a component with the specified name to the layout manager.

    public void addLayoutComponent(String name, java.awt.Component component) {
        // A null name becomes table entry 13. layoutContainer uses the same entry as its fallback,
        // and that entry makes the child fill its whole cell.
        if (name == null)
            name = stringTable[13];
        // Adding the same component twice stores two pairs. indexOf finds the first, so the first
        // name wins, and each removeLayoutComponent call drops only one pair.
        components.addElement(component);
        constraints.addElement(name);
    }

    // Returns the preferred size of the container argument using this
    // grid layout.

    public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
        // Reads the shared static flag once so the whole computation sees one value; when it is
        // set, each loop below stops after its first pass.
        boolean $z = LayoutFlags.flag;
        java.awt.Insets insets = parent.getInsets();
        int actualWidth = 0;
        int actualHeight = 0;
        // The grid is driven by the container's own child count and order, not by the components
        // vector, so children with no recorded name still take a cell.
        int componentCount = parent.getComponentCount();
        // count carries the last cell index tried out of the inner loop, for the early-exit test
        // after each row.
        int count = 0;

        // Calculate the actual number of rows and columns. A zero row or
        // column count is derived from the number of components; if
        // rows*cols is too small to hold all the components, the number
        // of columns is derived from the number of rows.

        calculate: {
            // With rows zero, rows are derived from cols. For example, 7 children with cols 3 give
            // ceil(7/3) = 3 rows, and the last row holds one child.
            if (rows == 0) {
                // The double cast makes the division fractional so ceil rounds up; int division
                // would truncate 7/3 to 2 and leave no cell for the seventh child.
                actualRows = (int) Math.ceil((double) componentCount / cols);
                actualCols = cols;
                if (!$z)
                    break calculate;
                BufferedCanvas.createdCount++;
            }
            // With rows nonzero and cols zero, columns are derived from rows. For example, 5
            // children with rows 2 give ceil(5/2) = 3 columns.
            if (cols == 0) {
                actualCols = (int) Math.ceil((double) componentCount / rows);
                actualRows = rows;
                if (!$z)
                    break calculate;
            }
            // When both counts are fixed but there are too few cells, rows is kept and columns
            // grow: rows 2, cols 2 and 5 children give 3 columns. When there are spare cells, the
            // requested counts stay and trailing cells are left empty.
            if (rows * cols < componentCount) {
                actualCols = (int) Math.ceil((double) componentCount / rows);
                actualRows = rows;
                if ($z) {
                    actualCols = cols;
                    actualRows = rows;
                }
            } else {
                actualCols = cols;
                actualRows = rows;
            }
        }

        // Initialize arrays that will hold the maximum width of
        // all components in each column and maximum height of
        // all components in each row.

        columnWidths = new int[actualCols];
        int loop = 0;
        while (loop < actualCols) {
          columnWidths[loop] = 0;
            loop++;
            if ($z)
              break;
        }

        // Both arrays are allocated afresh on every call, so any widening done by
        // distributeExtraSpace is lost the next time the preferred or minimum size is asked for.
        rowHeights = new int[actualRows];
        loop = 0;
        while (loop < actualRows) {
          rowHeights[loop] = 0;
            loop++;
            if ($z)
              break;
        }

        // Loop through all the components in the container and determine
        // the maximum width of each column and the maximum height of each
        // row in the grid.

        for (int row = 0; row < actualRows; ++row) {
            for (int col = 0; col < actualCols; ++col) {
                // Cells fill row-major, with child index = row * actualCols + col. With 3 columns,
                // child 4 sits in row 1, column 1.
                count = (row * actualCols) + col;
                // Stops at the first empty cell of a partly filled last row; the remaining columns
                // keep the widths set by earlier rows.
                if ((count >= componentCount) && (!$z))
                    break;
                java.awt.Component component =
                    parent.getComponent(row * actualCols + col);
                java.awt.Dimension preferredSize = component.getPreferredSize();
                // Each column takes the largest preferred width among its children and each row
                // the largest preferred height, so one tall child raises its whole row.
                if (columnWidths[col] < preferredSize.width)
                    columnWidths[col] = preferredSize.width;
                if (rowHeights[row] < preferredSize.height)
                    rowHeights[row] = preferredSize.height;
                if ($z)
                    break;
            }
            // Don't need to loop through every row, only as many as there
            // are components in the container.
            if ((count >= componentCount) && (!$z))
                break;
            if ($z)
                break;
        }

        // Sum up the maximum width of all columns and the maximum height
        // of all rows.

        for (int col = 0; col < actualCols; ++col) {
            // Gaps count only between cells, hence actualCols - 1 and actualRows - 1 in the
            // result. With column widths 40 and 60, row heights 20 and 30, both gaps 2 and no
            // insets, the size is 40+60+2 = 102 by 20+30+2 = 52.
            actualWidth += columnWidths[col];
            if ($z)
                break;
        }
        for (int row = 0; row < actualRows; ++row) {
            actualHeight += rowHeights[row];
            if ($z)
                break;
        }

        // Add to these sums the horizontal and vertical gaps and the
        // container's insets.

        return new java.awt.Dimension(insets.left + insets.right +
                                      actualWidth + (actualCols - 1) * hgap,
                                      insets.top + insets.bottom +
                                      actualHeight + (actualRows - 1) * vgap);
    }

    // Calculate the layout of the components in the default container.

    public void layoutContainer(java.awt.Container target) {
        // Read once for the whole layout pass, as in preferredLayoutSize.
        boolean $z = LayoutFlags.flag;
        // Determine the space available inside the container's insets.

        java.awt.Insets insets = target.getInsets();
        int topLeftX = insets.left;
        int topLeftY = insets.top;
        // Children are placed by container index, so grid order follows the container's add order,
        // just as in the size calculation.
        int componentCount = target.getComponentCount();
        int count = 0;
        java.awt.Dimension size = target.getSize();
        // Inner space left after the insets. The grid may be larger than this, in which case it
        // keeps its own size and overflows.
        int containerWidth = size.width - insets.left - insets.right;
        int containerHeight = size.height - insets.top - insets.bottom;

        // Determine how large the grid would like to be, then distribute
        // any extra space among its columns and rows.

        java.awt.Dimension gridSize = preferredLayoutSize(target);
        // Removing the insets from the preferred size leaves just columns plus gaps, which can be
        // compared directly with containerWidth.
        int gridWidth = gridSize.width - insets.left - insets.right;
        int gridHeight = gridSize.height - insets.top - insets.bottom;
        // Must follow preferredLayoutSize, which sets actualRows, actualCols and fresh size arrays
        // that this call reads and widens in place.
        distributeExtraSpace(target, gridSize);

        // Determine the size the grid will occupy in the container.

        int optimalGridWidth;
        // The grid never shrinks below its preferred width. With stretching on and a larger
        // container it takes the full inner width, which matches the columns just widened by
        // distributeExtraSpace plus their gaps.
        if (gridWidth > containerWidth)
          optimalGridWidth = gridWidth;
        else if (stretch) {
          optimalGridWidth = containerWidth;
          if ($z)
            optimalGridWidth = gridWidth;
        } else
          optimalGridWidth = gridWidth;
        // Same rule for height: preferred height unless stretching fills a taller container.
        int optimalGridHeight;
        if (gridHeight > containerHeight)
          optimalGridHeight = gridHeight;
        else if (stretch) {
          optimalGridHeight = containerHeight;
          if ($z)
            optimalGridHeight = gridHeight;
        } else
          optimalGridHeight = gridHeight;

        // Calculate the topLeftX and topLeftY of the grid as a function of
        // the preferred alignment of the grid and its size relative to the
        // container where it will be displayed.

        placement: {
            // Tests run in a fixed order and the first match wins. Halving uses integer division,
            // so an odd leftover of 199 puts 99 pixels before the grid. A negative leftover, from
            // a grid larger than the container, moves the grid up or left past the insets. Each
            // entry picks the same edge or corner here as it does for a child in its cell below.
            // Entry 4 centers the grid across and places it at the top.
            if (align.equals(stringTable[4])) {
                topLeftX = insets.left + (containerWidth - optimalGridWidth) / 2;
                topLeftY = insets.top;
                if (!$z)
                    break placement;
            }
            // Entry 0: centered across, flush with the bottom of the inner area.
            if (align.equals(stringTable[0])) {
                topLeftX = insets.left + (containerWidth - optimalGridWidth) / 2;
                topLeftY = insets.top + containerHeight -
                    optimalGridHeight;
                if (!$z)
                    break placement;
            }
            // Entry 7: flush right, centered vertically.
            if (align.equals(stringTable[7])) {
                topLeftX = insets.left + containerWidth -
                    optimalGridWidth;
                topLeftY = insets.top +
                    (containerHeight - optimalGridHeight) / 2;
                if (!$z)
                    break placement;
            }
            // Entry 14: flush left, centered vertically.
            if (align.equals(stringTable[14])) {
                topLeftX = insets.left;
                topLeftY = insets.top +
                    (containerHeight - optimalGridHeight) / 2;
                if (!$z)
                    break placement;
            }
            // Entry 2: top right corner.
            if (align.equals(stringTable[2])) {
                topLeftX = insets.left + containerWidth -
                    optimalGridWidth;
                topLeftY = insets.top;
                if (!$z)
                    break placement;
            }
            // Entry 12: top left corner, directly at the insets.
            if (align.equals(stringTable[12])) {
                topLeftX = insets.left;
                topLeftY = insets.top;
                if (!$z)
                    break placement;
            }
            // Entry 3: bottom right corner.
            if (align.equals(stringTable[3])) {
                topLeftX = insets.left + containerWidth -
                    optimalGridWidth;
                topLeftY = insets.top + containerHeight -
                    optimalGridHeight;
                if (!$z)
                    break placement;
            }
            // Entry 6: bottom left corner. The else below handles any alignment that matched no
            // test and centers both ways. For example, a 300-pixel inner width and a 102-pixel
            // grid give x = insets.left + 99.
            if (align.equals(stringTable[6])) {
                topLeftX = insets.left;
                topLeftY = insets.top + containerHeight -
                    optimalGridHeight;
                if ($z) {
                    topLeftX = insets.left + (containerWidth - optimalGridWidth) / 2;
                    topLeftY = insets.top + (containerHeight - optimalGridHeight) / 2;
                }
            } else {
                topLeftX = insets.left +
                    (containerWidth - optimalGridWidth) / 2;
                topLeftY = insets.top +
                    (containerHeight - optimalGridHeight) / 2;
            }
        }

        // Place each component within its grid cell according to its
        // constraint.

        int y = topLeftY;
	// x advances by each column's width plus hgap and y by each row's height plus vgap, so cells
	// line up across rows. Column widths 40 and 60 with hgap 2 put column 1 at topLeftX + 42.
	for (int row = 0; row < actualRows; ++row) {
            int x = topLeftX;
            int rowHeight = rowHeights[row];
            for (int col = 0; col < actualCols; ++col) {
                int colWidth = columnWidths[col];
                count = (row * actualCols) + col;
                // Stops at the first empty cell of a partly filled last row.
                if ((count >= componentCount) && (!$z))
                    break;
                java.awt.Component component =
                    target.getComponent(row * actualCols + col);
                // The preferred size sets the child's size for every constraint except the
                // fill-cell one, and sets its offset for all the aligned ones.
                java.awt.Dimension preferredSize = component.getPreferredSize();
                String constraint;
                // The name is found by identity in the components vector. Children this manager
                // never recorded fall back to entry 13 and fill their cell.
                int index = components.indexOf(component);
                if (index != -1) {
                    constraint = (String) constraints.elementAt(index);
                    if ($z)
                        constraint = stringTable[13];
                } else
                    constraint = stringTable[13];

                // Set the bounds on the current component based upon the
                // constraint specified by the component.

                place: {
                    // Cell sizes come from the largest preferred sizes in each column and row, so
                    // the offsets below are not negative for children that were measured. Entry 13
                    // fills the whole cell.
                    if (constraint.equals(stringTable[13])) {
                        component.setBounds(x, y, colWidth, rowHeight);
                        if (!$z)
                            break place;
                    }
                    // Entry 1 keeps the preferred size and centers it: a 30x10 child in a 40x20
                    // cell lands at (x+5, y+5).
                    if (constraint.equals(stringTable[1])) {
                        component.setBounds(x + (colWidth -
                                                 preferredSize.width) / 2,
                                            y + (rowHeight -
                                                 preferredSize.height) / 2,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 4: preferred size, centered across, at the cell's top.
                    if (constraint.equals(stringTable[4])) {
                        component.setBounds(x + (colWidth -
                                                 preferredSize.width) / 2,
                                            y,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 0: centered across, flush with the cell's bottom at y + rowHeight -
                    // height.
                    if (constraint.equals(stringTable[0])) {
                        component.setBounds(x + (colWidth -
                                                 preferredSize.width) / 2,
                                            y + rowHeight -
                                            preferredSize.height,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 7: flush right, centered vertically.
                    if (constraint.equals(stringTable[7])) {
                        component.setBounds(x + colWidth -
                                            preferredSize.width,
                                            y + (rowHeight -
                                                 preferredSize.height) / 2,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 14: flush left, centered vertically.
                    if (constraint.equals(stringTable[14])) {
                        component.setBounds(x,
                                            y + (rowHeight -
                                                 preferredSize.height) / 2,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 2: top right corner of the cell.
                    if (constraint.equals(stringTable[2])) {
                        component.setBounds(x + colWidth -
                                            preferredSize.width, y,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 12: top left corner at preferred size.
                    if (constraint.equals(stringTable[12])) {
                        component.setBounds(x, y,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 3: bottom right corner.
                    if (constraint.equals(stringTable[3])) {
                        component.setBounds(x + colWidth -
                                            preferredSize.width,
                                            y + rowHeight -
                                            preferredSize.height,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 6: bottom left corner.
                    if (constraint.equals(stringTable[6])) {
                        component.setBounds(x,
                                            y + rowHeight -
                                            preferredSize.height,
                                            preferredSize.width,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 10: full column width and preferred height, along the top.
                    if (constraint.equals(stringTable[10])) {
                        component.setBounds(x, y,
                                            colWidth,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 11: full width and preferred height, along the bottom.
                    if (constraint.equals(stringTable[11])) {
                        component.setBounds(x,
                                            y + rowHeight -
                                            preferredSize.height,
                                            colWidth,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 9: full width and preferred height, centered vertically.
                    if (constraint.equals(stringTable[9])) {
                        component.setBounds(x,
                                            y + (rowHeight -
                                                 preferredSize.height) / 2,
                                            colWidth,
                                            preferredSize.height);
                        if (!$z)
                            break place;
                    }
                    // Entry 5: preferred width and full row height, against the right edge.
                    if (constraint.equals(stringTable[5])) {
                        component.setBounds(x + colWidth -
                                            preferredSize.width, y,
                                            preferredSize.width,
                                            rowHeight);
                        if (!$z)
                            break place;
                    }
                    // Entry 8: preferred width and full height, against the left edge. A name
                    // matching no entry gets preferred width and full height, centered across.
                    if (constraint.equals(stringTable[8])) {
                        component.setBounds(x,
                                            y,
                                            preferredSize.width,
                                            rowHeight);
                        if ($z)
                            component.setBounds(x + (colWidth -
                                                     preferredSize.width) / 2,
                                                y,
                                                preferredSize.width,
                                                rowHeight);
                    } else
                        component.setBounds(x + (colWidth -
                                                 preferredSize.width) / 2,
                                            y,
                                            preferredSize.width,
                                            rowHeight);
                }

                // Increment to the next column.

                x += colWidth + hgap;
                if ($z)
                    break;
            }

            // Increment to the next row.

            y += rowHeight + vgap;
            // count holds the last index tried, so a partly filled row ends the loop here instead
            // of stepping through further empty rows.
            if ((count >= componentCount) && (!$z))
                break;
            if ($z)
                break;
        }
        // Writes the shared static flag that later calls read on entry. It changes only once
        // BufferedCanvas.createdCount is nonzero, and it is then set to the opposite of the value
        // this call read.
        if (BufferedCanvas.createdCount != 0)
            LayoutFlags.flag = !$z;
    }

    /**
     * Widens columnWidths and rowHeights in place so that, with stretching on, the columns plus
     * gaps fill the container's inner width and the rows plus gaps its inner height. It must run
     * after preferredLayoutSize on the same container, since it reads the counts and arrays that
     * call just set. Surplus pixels are handed out one at a time from the first column onward, so
     * 7 spare pixels across 3 columns add 3, 2 and 2. Nothing changes when stretching is off or
     * when the grid already fills or exceeds the container.
     */
    private void distributeExtraSpace(java.awt.Container parent,
                                      java.awt.Dimension gridSize) {
        boolean $z = LayoutFlags.flag;
        java.awt.Insets insets = parent.getInsets();
        // Inner size computed the same way as in layoutContainer.
        int containerWidth = parent.getSize().width - insets.left - insets.right;
        int containerHeight = parent.getSize().height - insets.top - insets.bottom;
        int gridWidth = gridSize.width - insets.left - insets.right;
        int gridHeight = gridSize.height - insets.top - insets.bottom;

        // Removing the gaps turns both sizes into pure cell space: extraWidth is what the columns
        // may occupy and realWidth is what they occupy now, the sum of columnWidths.
        int extraWidth = containerWidth - ((actualCols - 1) * hgap);
        int extraHeight = containerHeight - ((actualRows - 1) * vgap);
        int realWidth = gridWidth - ((actualCols - 1) * hgap);
        int realHeight = gridHeight - ((actualRows - 1) * vgap);

        // If full stretching is not turned on, then we are done.

        if (stretch == false) {
            // The arrays stay at their preferred values, so layoutContainer places cells at
            // preferred size.
            return;
        }

        // Distribute extra width evenly among all the columns.

        if (extraWidth > realWidth && actualCols > 0) {
            // Only the surplus is shared out. A 300-pixel inner width with two gaps of 2 and
            // columns summing to 250 gives 296 - 250 = 46 pixels. The actualCols > 0 test keeps
            // the while loop from spinning when no column can receive pixels.
            extraWidth -= realWidth;
            while (extraWidth > 0) {
                // Round-robin from column 0. The inner break ends a pass once the surplus reaches
                // zero, and the while test then ends the loop, so the leading columns receive the
                // odd pixels.
                for (int col = 0; col < actualCols; ++col) {
                    columnWidths[col]++;
                    if (--extraWidth <= 0 && !$z)
                        break;
                    if ($z)
                        break;
                }
                if ($z)
                    break;
            }
        }

        // Distribute extra height evenly among all the rows.

        if (extraHeight > realHeight && actualRows > 0) {
            // Same scheme for heights. For example, 10 spare pixels over 4 rows add 3, 3, 2 and 2.
            extraHeight -= realHeight;
            while (extraHeight > 0) {
                for (int row = 0; row < actualRows; ++row) {
                    rowHeights[row]++;
                    if (--extraHeight <= 0 && !$z)
                        break;
                    if ($z)
                        break;
                }
                if ($z)
                    break;
            }
        }
    }

    /**
     * The minimum size equals the preferred size. Because this goes through preferredLayoutSize,
     * each call also resets actualRows, actualCols and both size arrays, dropping any stretching
     * from an earlier layout.
     */
    public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) {
        return preferredLayoutSize(parent);
    }

    /**
     * Removes the first recorded pair for the component from both vectors at the same index,
     * keeping them parallel. An unknown component is ignored, and a component added twice keeps
     * one pair after a single removal.
     */
    public void removeLayoutComponent(java.awt.Component component) {
        int index = components.indexOf(component);
        if (index != -1) {
            components.removeElementAt(index);
            constraints.removeElementAt(index);
        }
    }
}

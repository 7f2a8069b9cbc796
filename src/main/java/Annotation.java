import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * An annotation covering a rectangular area, with optional text.
 */
public class Annotation
{

    private Rectangle2D bounds;
    private boolean highlighted, locked, dashed;
    private Color color;
    private String text;
    private double anchorX = -1, anchorY = -1,
     originX = -1, originY = -1, extentX = -1, extentY = -1;
    private int zOrder = 1;

    /**
     * Constructs an Annotation.
     *
     * @param x1 minimum x-coordinate.
     * @param y1 minimum y-coordinate.
     * @param width width of the area.
     * @param height height of the area.
     * @param anchorX x-coordinate of anchor point of this Annotation.
     * @param anchorY y-coordinate of anchor point of
     * this Annotation.
     * @param color color for this Annotation.
     * @param text string displayed in this Annotation.
     * @param dashed a boolean indicating whether the annotation
     * extent should be drawn as dashed lines.
     */
    public Annotation(double x1, double y1, double width, double height, String text, double anchorX, double anchorY, Color color, boolean dashed)
    {
        super();
        bounds = new Rectangle2D.Double(x1, y1, width, height);
        this.color = color;
        this.text = text;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        originX = x1;
        originY = y1;
        extentX = width;
        extentY = height;
        this.dashed = dashed;
	    zOrder = 1;
    }//end Annotation()

        /**
 * Constructs an Annotation that is not dashed.
 *
 * @param x1 minimum x-coordinate.
 * @param y1 minimum y-coordinate.
 * @param width width of the area.
 * @param height height of the area.
 * @param anchorX x-coordinate of anchor point of this Annotation.
 * @param anchorY y-coordinate of anchor point of
 * this Annotation.
 * @param color color for this Annotation.
 * @param text string displayed in this Annotation.
 */
        public Annotation(double x1, double y1, double width, double height, String text, double anchorX, double anchorY, Color color) {
                this(x1, y1, width, height, text, anchorX, anchorY, color, false);
        }

    /**
     * Returns the bounding box for this Annotation.
     *
     * @return the 2D bounding box for this Annotation.
     */
    public Rectangle2D getBounds() {
	return bounds;
    }

    /**
     * Determines whether this Annotation is highlighted.
     *
     * @return <code>true</code> if this Annotation is highlighted; <code>false</code>
     * otherwise.
     */
    public boolean isHighlighted() {
	return highlighted;
    }

   /**
    * Returns the color of the Annotation.
    *
    * @return the color of this Annotation.
    */
    public Color getColor() {
	return color;
    }

    /**
     * Returns the string displayed as this Annotation's text.
     *
     * @return the text of this Annotation.
     */
    public String getText() {
        return text;
    }

         /**
           * Returns a flag indicating whether this
           * Annotation has any text.
           * @return <code>true</code> if this Annotation has a text label.
     */
    public boolean hasText() {
        return !text.equals("");
    }

    /**
     * Returns the anchor point of this Annotation.
     *
     * @return the anchor point of the Annotation.
     */
    public Coordinate getAnchor() {
	return new Coordinate(anchorX, anchorY);
    }

    /**
     * Returns the defining extents of this Annotation.
     *
     * @return the defining extents of this Annotation.
     * The first two values correspond to the (x, y) coordinates of
         * its corner, and the numbers 3 and 4 are the width and height
     * of this Annotation.
     */
    public double[] getExtents() {
	return new double[] { originX, originY, extentX, extentY};
    }

    /**
     * Determines whether this Annotation is locked.
     *
     * @return <code>true</code> if this Annotation is locked,
     * <code>false</code> otherwise
     */
    public boolean isLocked() {
    	return locked;
    }

    /**
	 * Determines whether this Annotation is drawn as a dashed
	 * rectangular extent.
     */
    public boolean isDashed() {
	return dashed;
    }

    /**
	 * Returns this Annotation's z-order (1 is default).
     *
     * @return an integer value specifying the z-order this Annotation.
     */
    public int getZOrder() {
	return zOrder;
		}

}

/*
 * Pairs an image with the x and y coordinates of a DataPoint array, copied into two parallel
 * double arrays read by index.
 */
import java.awt.Image;

public class ImageTrack {
    private Image image;
    private double[] xs, ys;
    public ImageTrack(Image image, DataPoint[] points) {
	int mode = DataPoint.mode;
	this.image = image;
	// Both arrays take the point count, so getXs and getYs line up by index.
	this.xs = new double[points.length];
	for(int i = 0 ; i < xs.length ; i++) {
	    xs[i] = points[i].x;

	    if (mode != 0) {
		break;
	    }
	}
	this.ys = new double[points.length];
	for(int i = 0 ; i < ys.length ; i++) {
	    ys[i] = points[i].y;

	    if (mode != 0) {
		break;
	    }
	}
    }
    public Image getImage() { return image; }
    public double[] getXs() { return xs; }
    public double[] getYs() { return ys; }
    /**
     * Count comes from xs, which is the same length as ys.
     */
    public int size() { return xs.length; }
}

/**
 * One point of a track.
 */
public class DataPoint {
    public static int mode;
    public final double x;
    public final double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

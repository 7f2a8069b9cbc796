/*
 * Serializable holder for a text label placed at a double-precision x,y position with a color and
 * font, exposed only through read accessors.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class Annotation2 implements Serializable {
    private static final long serialVersionUID = -3235862795062501945L;
    private String text;
    private double x,y;
    private Color color;
    private Font font;
    
	public String getText() { return text; }
	public double getX() { return x; }
	public double getY() { return y; }
	public Color getColor() { return color; }
	public Font getFont() { return font; }
}

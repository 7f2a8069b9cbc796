import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A boxed field that shows a text, <code>width</code> pixels wide, the text inset by the given margins.
 */
public class ValueField extends Canvas {
    private final String text;
    private final int width;
    private final int marginX;
    private final int marginY;

    public ValueField(String text, int width, int marginX, int marginY) {
        this.text = text;
        this.width = width;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, getFontMetrics(getFont()).getHeight() + 2 * marginY);
    }

    public void paint(Graphics g) {
        FontMetrics metrics = g.getFontMetrics();
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.drawString(text, marginX, marginY + metrics.getAscent());
    }
}

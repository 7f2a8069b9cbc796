import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A canvas which allows drawing in an off-screen buffer.
 *
 */
public abstract class BufferedCanvas extends Canvas
{
    public BufferedCanvas(int w, int h)
    {
        setSize(w, h);
    }//end BufferedCanvas()

    public BufferedCanvas()
    {
    }//end BufferedCanvas()

    public BufferedCanvas(Dimension d)
    {
        this(d.width, d.height);
    }//end BufferedCanvas()

    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        if ((w == 0) || (h == 0))
        {
            return;
        }//if
        if (bufferGraphics != null)
        {
            bufferGraphics.dispose();
            bufferGraphics = null;
        }//if
        buffer = createImage(w, h);
        if (buffer != null)
        {
            bufferGraphics = buffer.getGraphics();
        }//if
        if (bufferGraphics != null)
        {
            drawContents();
            repaint();
        }//if
    }//end setBounds()

    public Image buffer;
    public Graphics bufferGraphics;
    public void update(Graphics g)
    {
    	paint(g);
    }//end update()

    public void paint(Graphics g)
    {
        if (buffer != null)
        {
            g.drawImage(buffer, 0, 0, this);
        }//if
    }//end paint()

    public void drawContents()
    {
        repaint();
    }//end drawContents()

    public static int createdCount = 0;
    
}//end class BufferedCanvas

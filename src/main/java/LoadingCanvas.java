/*
 * Shows a progress bar while a set of images loads, then hands the images to the ResourceLoader.
 * The constructor registers every image with a MediaTracker under its own index and starts a
 * background thread; run polls the tracker every 400 ms, updating countLoaded and requesting a
 * repaint, until all images are counted. paint draws the message, bar and percentage onto
 * backgroundImage's own graphics and then copies that image to the screen, so the background image
 * serves as the drawing buffer. When loading is done, run calls buildInterface and then stopLoader
 * from the loader thread itself.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * A canvas that displays the progress of an image loading.
 *
 */
public class LoadingCanvas extends Canvas implements Runnable
{
    ResourceLoader loader;
    Image[] images;
    MediaTracker tracker;
    int barX, numImages, countLoaded = 0;
    /**
     * Shared by every instance; the bar is 200 pixels wide.
     */
    static int barWidth = 200;
    Font font;
    FontMetrics fontMetrics;
    private volatile Thread loaderThread;
    private static final String[] TEXT = { decode(""), decode("") };

    public LoadingCanvas(String[] image, Image bgImage, ResourceLoader loader, Applet applet)
    {
        numImages = image.length;
        images = new Image[numImages];
        backgroundImage = bgImage;
        this.loader = loader;
        tracker = new MediaTracker(this);
        setSize(backgroundImage.getWidth(this), backgroundImage.getHeight(this));
        // Centres the bar: a 400-pixel-wide canvas puts it at x 100.
        barX = (getSize().width - barWidth) / 2;
        for (int i = 0; i < numImages;i++)
        {
        	// Resources are resolved relative to the applet's class, and the loop index doubles as
        	// the tracker ID that countLoaded checks.
        	images[i] = loader.getImage(applet.getClass().getResource(image[i]));
        	tracker.addImage(images[i], i);
        }//for
        // Graphics, font and metrics must exist before the thread starts, because repaints from
        // run reach paint, which uses them.
        initGraphics();
        startLoader();
    }//end LoadingCanvas()

    /**
     * Restores a string stored in XOR-scrambled form.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 77;
                    break;
            }//switch
            chars[i] = (char) (chars[i] ^ key);
        }//for
        return new String(chars).intern();
    }//end decode()
    
    void initGraphics() {
        bufferGraphics = backgroundImage.getGraphics();
        font = bufferGraphics.getFont();
        fontMetrics = bufferGraphics.getFontMetrics();
    }//end initGraphics

	public void run() {
        // The loop ends only once every tracked image is counted, so the interface is built only
        // after that.
        while ((countLoaded != numImages))
        {
            countLoaded();
            try
            {
                // An interrupt ends the sleep early and is ignored, so the loop just polls again.
                Thread.sleep(400);
            }//try
            catch (InterruptedException e)
            {
            }//catch
            repaint();
        }//while
    	loader.buildInterface(images);
    	stopLoader();
	}//end run()
    
    void countLoaded() {
        int c = 0;        
        for (int i = 0; i < numImages; i++)
        {
            // Passing true also starts loading any image not yet begun, so polling drives the
            // loading as well as measuring it.
            if (tracker.checkID(i, true))
                c++;
        }//for
        countLoaded = c;
    }//end countLoaded

    Image backgroundImage;
    Graphics bufferGraphics;

    public void paint(Graphics g) {
        bufferGraphics.setColor(getBackground());
        // Filling with the canvas background covers the whole image, so each paint redraws the
        // progress display from scratch.
        bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
        bufferGraphics.setFont(font);
        bufferGraphics.setColor(Color.black);
        bufferGraphics.drawString(TEXT[1],
            (getSize().width - fontMetrics.stringWidth(TEXT[1])) / 2, 40);
        double percent = ((double) countLoaded) / numImages;
        // Three of four images loaded gives 0.75, a 150-pixel bar and the label 75.
        int width = (int) (barWidth * percent);
        bufferGraphics.setColor(new Color(140, 140, 250));
        // The fill starts one pixel below the 20-pixel outline drawn next, so it sits inside the
        // frame.
        bufferGraphics.fillRect(barX, 50, width, 19);
        bufferGraphics.setColor(Color.black);
        bufferGraphics.drawRect(barX, 49, barWidth, 20);
        bufferGraphics.setFont(
            new Font(g.getFont().getName(), Font.BOLD, 14));
        String message = "";
        if (percent < 1.0)
        {
            message = "" + (int) (percent * 100);
            bufferGraphics.drawString(message,
            (getSize().width - bufferGraphics.getFontMetrics().stringWidth(message)) / 2, 65);
            g.drawImage(backgroundImage, 0, 0, this);            
        }//if
        else
        {
            message = TEXT[0];
            bufferGraphics.drawString(message,
            (getSize().width - bufferGraphics.getFontMetrics().stringWidth(
                message)) / 2, 65);
            g.drawImage(backgroundImage, 0, 0, this);
        }//else    
    }//end paint()

    /**
     * Calls paint directly, skipping the default clearing of the canvas before painting.
     */
    public void update(Graphics g) {
        paint(g);
    }//end update()

    public void startLoader() {
        // Starts at most one loader thread; the field is non-null while one is running.
        if (loaderThread == null)
        {
            loaderThread = new Thread(this);
            loaderThread.start();
        }//if
    }//end startLoader()

    public void stopLoader() {
        if (loaderThread != null)
        {
            Thread temp = loaderThread;
            // Clearing the field first lets startLoader create a new thread later.
            loaderThread = null;
            // When called from the loader thread itself, as run does at its end, the thread is
            // neither interrupted nor joined, since joining itself would only wait out the
            // timeout.
            if ((temp != null) && (temp != Thread.currentThread()))
            {
                try
                {
                    temp.interrupt();
                    // Waits at most one second for the loader thread to finish.
                    temp.join(1000);
                }//try
                catch (InterruptedException x)
                {
                }//catch
            }//if
        }//if
    }//end stopLoader()
    
}//end class LoadingCanvas
//end LoadingCanvas

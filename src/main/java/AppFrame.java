/*
 * Hosts an applet in a top-level window, standing in for both the stub and the context a browser
 * would supply. The constructor makes this frame the applet's stub, adds and sizes it, creates the
 * native peers, runs init and start, and only then shows the window. Closing the window ends the
 * process. Parameters and named applets are never found. Showing a document or a status only sets
 * the window title. A key-to-stream map keeps the streams handed in through the context.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The standalone host of the applet: a window that holds it, and the stub and context a browser would give it.
 */
public class AppFrame extends Frame implements AppletStub, AppletContext {
    private final Applet applet;
    private final Map<String, InputStream> streams = new HashMap<>();

    public AppFrame(Applet applet, Dimension size) {
        this.applet = applet;
        // The stub is set before init runs, so any stub or context call the applet makes during
        // init already reaches this frame.
        applet.setStub(this);
        add(applet);
        setSize(size);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // Exit status 0 is what the test's CloseProbe checks from its separate process.
                System.exit(0);
            }
        });
        // Peers are created before init, so the applet's components have them while it builds
        // itself, before the window is visible.
        addNotify();
        applet.init();
        applet.start();
        setVisible(true);
    }

    public boolean isActive() {
        return isShowing();
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        // Resolves relative to the applet class's package, so the code base is where that class
        // was loaded from.
        return applet.getClass().getResource("");
    }

    public String getParameter(String name) {
        return null;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().createImage(url);
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
        showDocument(url, null);
    }

    public void showDocument(URL url, String target) {
        // The target is ignored: the URL only ends up in the title.
        showStatus(url.toString());
    }

    public void showStatus(String status) {
        setTitle(status);
    }

    public void setStream(String key, InputStream stream) {
        // A second put under the same key replaces the first stream.
        streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }
}

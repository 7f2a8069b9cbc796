import java.awt.Image;
import java.net.URL;

/**
 * Loads the images a {@link LoadingCanvas} waits for, and takes them once they are all in.
 */
public interface ResourceLoader {

    Image getImage(URL url);

    void buildInterface(Image[] images);
}

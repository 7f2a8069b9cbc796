import java.awt.Container;
import java.awt.Frame;

/**
 * Helpers for finding one's way around a component tree.
 */
public class ComponentUtil {
    public static int debugFlag;

    /** The Frame that holds the component, or null if it is in none. */
    public static Frame frameOf(Container component) {
        while (component != null && !(component instanceof Frame)) {
            component = component.getParent();
        }
        return (Frame) component;
    }
}

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

/**
 * What the standalone host adds around the applet: the size of its window, and which button events reach it.
 */
public class EventFilter {

    /** A frame size that shows the applet's whole main screen: the board with the panels above and below it. */
    public static Dimension sizeFor(Applet applet) {
        return new Dimension(601 + 40, 401 + 250);
    }

    /** True for an event that does not come from a component on the screen, such as one sent to a closed window. */
    public static boolean isBlocked(ActionEvent event) {
        return !(event.getSource() instanceof Component) || !((Component) event.getSource()).isShowing();
    }
}

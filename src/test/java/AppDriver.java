/*
 * Starts the program once per JVM through its own main, finds the applet in the AppFrame window
 * and waits until the main screen is built; later calls reuse that applet. The other helpers
 * dispatch events on the event thread and wait for them to be handled. They also press a
 * control-panel button by caption, read private fields by reflection, count creatures on the
 * board, and test whether a component lies wholly inside a frame.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once through its own main, and works its controls as a user's clicks would.
 */
class AppDriver {
    private static RabbitsAndWolves applet;

    /**
     * Synchronized so that tests calling at once still start the program only once.
     */
    static synchronized RabbitsAndWolves app() throws Exception {
        if (applet == null) {
            RabbitsAndWolves.main(new String[0]);
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof AppFrame) {
                    // The applet is the frame's first component, since AppFrame adds it in its
                    // constructor.
                    applet = (RabbitsAndWolves) frame.getComponent(0);
                }
            }
            // An InfoPanel as the fourth component marks the finished interface; it can take up to
            // 20 seconds.
            waitFor(() -> applet.getComponentCount() == 4 && applet.getComponent(3) instanceof InfoPanel, 20000);
            // Running an empty task on the event thread and waiting flushes the events queued
            // before it, so layout work is done before tests look.
            EventQueue.invokeAndWait(() -> { });
        }
        return applet;
    }

    static GameBoard board() throws Exception {
        return app().settingsDialog.board;
    }

    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms and fails with an AssertionError once the deadline passes.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Hands the event to its source on the event thread, as a click would, and waits until it is handled. */
    static void send(AWTEvent event) throws Exception {
        // invokeAndWait blocks until the handler returns, so a test can check the result on its
        // next line.
        EventQueue.invokeAndWait(() -> ((Component) event.getSource()).dispatchEvent(event));
    }

    static void click(Button button) throws Exception {
        send(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand()));
    }

    /** Clicks the control panel's button that has this caption. */
    static void control(String caption) throws Exception {
        // The first button with a matching caption is clicked; none at all is an AssertionError.
        for (Component component : app().controlPanel.getComponents()) {
            if (component instanceof Button && ((Button) component).getLabel().equals(caption)) {
                click((Button) component);
                return;
            }
        }
        throw new AssertionError("no button " + caption);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses. A wrong type
        // parameter fails only where the caller uses the value.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static int count(GameBoard board, boolean rabbits) throws Exception {
        int found = 0;
        for (Creature[] row : AppDriver.<Creature[][]>field(board, "cells")) {
            for (Creature cell : row) {
                if (rabbits ? cell.rabbit : cell.wolf) {
                    found++;
                }
            }
        }
        return found;
    }

    /** True if the component shows whole inside the frame's content area. */
    static boolean showsWhole(Frame frame, Component inner) {
        Insets insets = frame.getInsets();
        // The content area is the frame minus its insets, in frame coordinates; the component's
        // bounds are converted from its parent's coordinates to the frame's.
        Rectangle area = new Rectangle(insets.left, insets.top, frame.getWidth() - insets.left - insets.right,
                frame.getHeight() - insets.top - insets.bottom);
        return inner.isShowing() && area.contains(SwingUtilities.convertRectangle(inner.getParent(), inner.getBounds(), frame));
    }
}

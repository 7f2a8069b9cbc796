/*
 * Checks the main screen as AppDriver starts it: the frame size, finished loading, every part
 * shown whole and the board drawn. It also covers the event filter, the grid layout inside insets,
 * the info strip after a step, and that closing the window ends the process with status 0.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class MainScreenTest {

    @Test
    void startLoadsThenShowsTheWholeMainScreenWithTheBoardDrawn() throws Exception {
        RabbitsAndWolves applet = AppDriver.app();
        Frame frame = (Frame) applet.getParent();
        assertTrue(frame.isShowing());
        // EventFilter gives 601+40 by 401+250, that is 641 by 651.
        assertEquals(EventFilter.sizeFor(applet), frame.getSize());
        assertEquals(applet.loadingCanvas.numImages, applet.loadingCanvas.countLoaded);
        // Once every image is in, the loading canvas has been taken out of the applet.
        assertEquals(null, applet.loadingCanvas.getParent());
        for (Component part : applet.getComponents()) {
            assertTrue(AppDriver.showsWhole(frame, part), part.toString());
        }
        GameBoard board = AppDriver.board();
        assertEquals(601, board.getWidth());
        assertEquals(401, board.getHeight());
        BufferedImage cells = (BufferedImage) board.boardImage;
        // The corner pixel is opaque black, a grid line. OR-ing in full alpha at (1,1) makes the
        // check compare only the colour, which must be pure green.
        assertEquals(0xff000000, cells.getRGB(0, 0));
        assertEquals(0xff00ff00, cells.getRGB(1, 1) | 0xff000000, "a cell of fresh grass");
        for (String button : new String[]{"settingsButton", "graphButton", "statsButton", "infoButton"}) {
            assertTrue(AppDriver.showsWhole(frame, AppDriver.<Button>field(applet, button)));
        }
    }

    @Test
    void theFilterPassesClicksOnTheScreenAndBlocksOthers() throws Exception {
        Button settings = AppDriver.field(AppDriver.app(), "settingsButton");
        assertFalse(EventFilter.isBlocked(new ActionEvent(settings, ActionEvent.ACTION_PERFORMED, "")));
        // A button never added to a window is not showing, so its event is blocked.
        assertTrue(EventFilter.isBlocked(new ActionEvent(new Button(), ActionEvent.ACTION_PERFORMED, "")));
    }

    @Test
    void aStretchedGridFillsTheSpaceInsideTheInsets() throws Exception {
        Panel panel = new Panel(new AlignedGridLayout(1, 1, 0, 0, true, "")) {
            public Insets getInsets() {
                return new Insets(10, 10, 10, 10);
            }
        };
        Label cell = new Label("");
        panel.add(cell);
        panel.setSize(100, 100);
        panel.doLayout();
        // A stretched 1x1 grid in a 100x100 panel with 10-pixel insets gives the cell 100-10-10 =
        // 80 each way, placed at (10,10).
        assertEquals(new Rectangle(10, 10, 80, 80), cell.getBounds());
    }

    @Test
    void theInfoStripFollowsTheBoard() throws Exception {
        InfoPanel strip = (InfoPanel) AppDriver.app().getComponent(3);
        // Reset sets generation 0, and Step makes it 1; the strip is painted directly before and
        // after, so its 250 ms timer plays no part.
        AppDriver.control("Reset");
        BufferedImage before = paint(strip);
        AppDriver.control("Step");
        BufferedImage after = paint(strip);
        boolean same = true;
        for (int x = 0; x < before.getWidth() && same; x++) {
            for (int y = 0; y < before.getHeight() && same; y++) {
                same = before.getRGB(x, y) == after.getRGB(x, y);
            }
        }
        assertFalse(same, "the generation shown moved on");
        assertNotEquals(0, strip.getHeight());
    }

    private static BufferedImage paint(Component strip) {
        BufferedImage image = new BufferedImage(strip.getWidth(), strip.getHeight(), BufferedImage.TYPE_INT_RGB);
        strip.paint(image.getGraphics());
        return image;
    }

    @Test
    void closingTheWindowEndsTheProgram() throws Exception {
        // A separate JVM on the same class path, because System.exit would end the test JVM
        // itself; it gets 60 seconds.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), CloseProbe.class.getName()).inheritIO().start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
    }

    /** Starts the program, then closes its window as the window's close box does. */
    static class CloseProbe {
        public static void main(String[] args) throws Exception {
            Frame frame = (Frame) AppDriver.app().getParent();
            // If the close box ends the program, the status is 0; otherwise the probe exits with 3
            // after 30 seconds and the test fails.
            EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            Thread.sleep(30000);
            System.exit(3);
        }
    }
}

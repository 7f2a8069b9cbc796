/*
 * Drives the RabbitsAndWolves window through AppDriver, which clicks buttons, reads private
 * components by field name and issues Reset and Step controls. Each test checks a dialog against
 * the GameBoard's own values: settings against initialRabbits, statistics against the counts, the
 * graph against the stored shares, and help against showing and hiding. Tests that change the
 * configuration restore it in a finally block and then reset, so later tests start from the
 * settings in force before.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Label;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class WindowsTest {

    @Test
    void settingsTakeWholeNumbersAndRefuseOthers() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        Palette settings = app.settingsDialog;
        IntegerField[] fields = AppDriver.field(settings, "fields");
        Button apply = AppDriver.field(settings, "apply");
        Label message = AppDriver.field(settings, "message");
        AppDriver.click(AppDriver.field(app, "settingsButton"));
        assertTrue(settings.isShowing());
        try {
            fields[0].setText("40");
            AppDriver.click(apply);
            AppDriver.control("Reset");
            // An applied value takes effect only at the next Reset, after which the board holds 40
            // rabbits.
            assertEquals(40, AppDriver.count(board, true));
            // Bad entries must show a message and leave the applied value of 40 unchanged.
            for (String wrong : new String[]{"2.5", "many"}) {
                fields[0].setText(wrong);
                AppDriver.click(apply);
                assertNotEquals("", message.getText());
                assertEquals(40, board.initialRabbits);
            }
            // An edit that has not been applied survives a Step, but Reset replaces it with the
            // value in force, which is 5.
            fields[1].setText("33");
            AppDriver.control("Step");
            assertEquals("33", fields[1].getText(), "an edit not applied stays while the run goes on");
            AppDriver.control("Reset");
            assertEquals("5", fields[1].getText(), "a reset shows the settings in force");
            assertEquals("40", fields[0].getText());
        } finally {
            // Puts back 20 initial rabbits so other tests see the usual board.
            fields[0].setText("20");
            AppDriver.click(apply);
            AppDriver.control("Reset");
            settings.setVisible(false);
        }
    }

    @Test
    void statisticsShowTheBoardsFiguresEachTimeTheyOpen() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        StatsDialog stats = AppDriver.field(app, "statsDialog");
        AppDriver.control("Reset");
        // The dialog is opened twice, eight steps apart, to show its figures are refreshed on each
        // opening and not fixed at the first.
        for (int opening = 0; opening < 2; opening++) {
            for (int i = 0; i < 8; i++) {
                AppDriver.control("Step");
            }
            AppDriver.click(AppDriver.field(app, "statsButton"));
            assertTrue(stats.isShowing());
            assertEquals("" + board.generation, AppDriver.<Label>field(stats, "generation").getText());
            assertFigures(AppDriver.field(stats, "rabbits"), board.rabbitCount, board.rabbitBirths, board.rabbitDeaths);
            assertFigures(AppDriver.field(stats, "wolves"), board.wolfCount, board.wolfBirths, board.wolfDeaths);
            stats.setVisible(false);
        }
    }

    /**
     * Joins living, born and died into one string so that a mismatch reports all three together.
     */
    private static void assertFigures(Label[] figures, int living, int born, int died) {
        assertEquals(living + " " + born + " " + died,
                figures[0].getText() + " " + figures[1].getText() + " " + figures[2].getText());
    }

    @Test
    void theGraphPlotsEachShareAtTheHeightTheAxisGives() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        int[] inForce = new int[19];
        board.saveConfig(inForce);
        // The clone is edited and inForce is left untouched so the finally block can restore it.
        int[] config = inForce.clone();
        config[0] = 300;
        config[17] = 5;
        config[18] = 100;
        board.loadConfig(config);
        try {
            AppDriver.control("Reset");
            for (int i = 0; i < 30; i++) {
                AppDriver.control("Step");
            }
            assertEquals(100 * board.rabbitCount / board.cellCount(), (double) board.rabbitPercents.lastElement());
            assertEquals(100 * board.wolfCount / board.cellCount(), (double) board.wolfPercents.lastElement());
            AppDriver.click(AppDriver.field(app, "graphButton"));
            GraphDialog first = AppDriver.field(app, "graphDialog");
            assertTrue(first.isShowing());
            Container grid = (Container) first.getComponent(0);
            // After 30 steps component 7 is the ruler, and its scale matches the generation count.
            assertEquals(30, (int) AppDriver.field(grid.getComponent(7), "scale"), "the ruler reaches 30");
            // Component 4 is the canvas whose buffer holds the drawn plot.
            BufferedImage plot = (BufferedImage) ((BufferedCanvas) grid.getComponent(4)).buffer;
            double rabbits = endY(board.rabbitPercents.toArray());
            double wolves = endY(board.wolfPercents.toArray());
            double grass = endY(board.grassLevels.toArray());
            // Rabbits are checked in blue unless the wolf or grass line ends close by. Wolves are
            // checked in red unless the grass line ends close by.
            assertLineEnds(plot, rabbits, Color.blue, wolves, grass);
            assertLineEnds(plot, wolves, Color.red, grass);

            AppDriver.control("Step");
            AppDriver.click(AppDriver.field(app, "graphButton"));
            GraphDialog second = AppDriver.field(app, "graphDialog");
            // Opening the graph again must dispose the old dialog and show a new one, whose ruler
            // now reads 31.
            assertFalse(first.isDisplayable(), "the old graph is disposed");
            assertTrue(second.isShowing());
            assertEquals(31, (int) AppDriver.field(((Container) second.getComponent(0)).getComponent(7), "scale"));
            second.dispose();
        } finally {
            board.loadConfig(inForce);
            AppDriver.control("Reset");
        }
    }

    /** Where the line crosses x = 255 on its last segment, from generation 29 at x = 4 + 29 * 252 / 30 to 30 at x = 256. */
    private static double endY(Object[] shares) {
        // A share maps to pixel y = 32 + (100 - share) * 1.75, so 100% is at 32 and 0% at 207. A
        // share of 50 gives 119.5.
        double before = 32 + (100 - (Double) shares[29]) * 1.75;
        double last = 32 + (100 - (Double) shares[30]) * 1.75;
        // With integer division 29 * 252 / 30 is 243, so the segment starts at x = 247, and x =
        // 255 lies 8/9 of the way to the last point.
        return before + (last - before) * (255 - (4 + 29 * 252 / 30)) / (256 - (4 + 29 * 252 / 30));
    }

    /** The line shows in its colour where it ends, unless a line drawn after it covers that place. */
    private static void assertLineEnds(BufferedImage plot, double y, Color color, double... laterLines) {
        for (double later : laterLines) {
            // A later line ending within 4 pixels may have painted over this one, so no colour
            // check is made.
            if (Math.abs(later - y) < 4) {
                return;
            }
        }
        boolean found = false;
        // Scans six rows, from y - 2 to y + 3, in column 255 to allow for rounding of the
        // interpolated y.
        for (int row = (int) y - 2; row <= (int) y + 3; row++) {
            found |= plot.getRGB(255, row) == color.getRGB();
        }
        assertTrue(found, color + " near y " + y);
    }

    @Test
    void helpOpensAndCloses() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        HelpDialog help = AppDriver.field(app, "helpDialog");
        AppDriver.click(AppDriver.field(app, "infoButton"));
        assertTrue(help.isShowing());
        // Component 1 of the help dialog is the button that closes it.
        AppDriver.click((Button) help.getComponent(1));
        assertFalse(help.isShowing());
    }
}

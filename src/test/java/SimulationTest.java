/*
 * Works the running program through its controls and checks the simulation: running and stopping,
 * single steps, reset, how speed sets the ticker delay, board sizes, edge modes and wolf breeding.
 * Every test shares the one applet that AppDriver starts. Most press Reset first, and runs that
 * start a ticker press Stop at their end or in a finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class SimulationTest {

    @Test
    void startRunsGenerationsByItself() throws Exception {
        GameBoard board = AppDriver.board();
        AppDriver.control("Reset");
        AppDriver.control("Start");
        try {
            AppDriver.waitFor(() -> board.generation >= 3, 10000);
            // The rabbit history holds one entry for the starting board and one per generation.
            assertEquals(board.generation + 1, board.rabbitPercents.size());
        } finally {
            AppDriver.control("Stop");
        }
    }

    @Test
    void stopHaltsTheRun() throws Exception {
        GameBoard board = AppDriver.board();
        AppDriver.control("Reset");
        AppDriver.control("Start");
        AppDriver.waitFor(() -> board.generation >= 1, 10000);
        AppDriver.control("Stop");
        // The short pause lets a tick already under way finish. No change over the next 1.5
        // seconds, with the ticker field cleared, shows that no ticks remain.
        Thread.sleep(100);
        int stoppedAt = board.generation;
        Thread.sleep(1500);
        assertEquals(stoppedAt, board.generation);
        assertNull(board.ticker);
    }

    @Test
    void stepAdvancesExactlyOneGeneration() throws Exception {
        GameBoard board = AppDriver.board();
        AppDriver.control("Reset");
        AppDriver.control("Step");
        // Each click is handled before send returns, so the generation is checked at once.
        assertEquals(1, board.generation);
        AppDriver.control("Step");
        assertEquals(2, board.generation);
        assertEquals(board.rabbitCount, board.getSnapshot(1).rabbits);
    }

    @Test
    void resetBringsBackTheStartingPopulations() throws Exception {
        GameBoard board = AppDriver.board();
        for (int i = 0; i < 5; i++) {
            AppDriver.control("Step");
        }
        AppDriver.control("Reset");
        assertEquals(0, board.generation);
        // Reset always lays out 20 rabbits and 5 wolves and empties the history, so even index 0
        // is out of bounds.
        assertEquals(20, AppDriver.count(board, true));
        assertEquals(5, AppDriver.count(board, false));
        assertEquals(20, board.rabbitCount);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> board.getSnapshot(0));
    }

    @Test
    void aSlowerSpeedGivesFewerGenerations() throws Exception {
        // Delay is (22 - speed) * 25 ms: 125 ms at speed 17 and 550 ms at speed 0. In 1.5 seconds
        // that is about 12 generations against 2, well over the margin of 3.
        assertTrue(generationsIn(1500, 17) > generationsIn(1500, 0) + 3);
    }

    @Test
    void aSpeedChangeDuringARunHandsTheRunToTheNewTickerAlone() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        AppDriver.control("Reset");
        app.finished = false;
        AppDriver.control("Start");
        // Speed 21 gives (22-21)*25 = 25 ms. Generations keep coming after the change, and none
        // come after Stop, so the earlier ticker is no longer running.
        EventQueue.invokeAndWait(() -> board.setSpeed(21));
        assertEquals(25, (int) AppDriver.field(board.ticker, "delay"));
        int changedAt = board.generation;
        AppDriver.waitFor(() -> board.generation > changedAt + 2, 10000);
        AppDriver.control("Stop");
        Thread.sleep(100);
        int stoppedAt = board.generation;
        Thread.sleep(1500);
        assertEquals(stoppedAt, board.generation, "no ticker goes on after Stop");
    }

    private static int generationsIn(long millis, int speed) throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        AppDriver.control("Reset");
        // Setting the value does not reach the program's listener, so an adjustment event is sent
        // as a user's drag would send it.
        app.speedScrollbar.setValue(speed);
        AppDriver.send(new AdjustmentEvent(app.speedScrollbar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.TRACK, speed));
        AppDriver.control("Start");
        assertEquals((22 - speed) * 25, (int) AppDriver.field(board.ticker, "delay"));
        Thread.sleep(millis);
        AppDriver.control("Stop");
        return board.generation;
    }

    @Test
    void eachBoardSizeRedrawsItsOwnGridAndRunsThere() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        AppDriver.control("Start");
        try {
            // For each size, the run stops, the row and column counts come from the tables, and
            // the board is redrawn. Cells are 600/cols by 400/rows pixels, with integer division,
            // so the grid fits in 600x400. The pixel at (cols*width, rows*height) is its black
            // corner, and (width+1, height+1) lies inside a cell. Generation 1 after one step
            // shows each size starts again from 0.
            for (int size : new int[]{0, 2, 3, 1}) {
                choose(app.modeChoice, size);
                assertNull(board.ticker, "the run stops on a new size");
                assertEquals(RabbitsAndWolves.rowCounts[size], board.rows);
                assertEquals(RabbitsAndWolves.columnCounts[size], board.cols);
                int width = 600 / board.cols;
                int height = 400 / board.rows;
                assertTrue(board.rows * height <= 400 && board.cols * width <= 600);
                BufferedImage cells = (BufferedImage) board.boardImage;
                assertEquals(0xff000000, cells.getRGB(board.cols * width, board.rows * height), "the grid's corner");
                assertEquals(0xff00ff00, cells.getRGB(width + 1, height + 1) | 0xff000000, "a cell of fresh grass");
                AppDriver.control("Step");
                assertEquals(1, board.generation);
            }
        } finally {
            AppDriver.control("Stop");
        }
    }

    @Test
    void edgesAreWallsOrWrapAround() throws Exception {
        RabbitsAndWolves app = AppDriver.app();
        GameBoard board = AppDriver.board();
        choose(app.edgeChoice, 1);
        // With walls (choice 1), direction 0 from the top-left cell and direction 5 from the
        // bottom-right cell have no neighbour. With wrapping (choice 0), direction 6 from the
        // top-left cell reaches the last row and column.
        assertNull(board.getNeighbor(0, 0, 0));
        assertNull(board.getNeighbor(board.rows - 1, board.cols - 1, 5));
        assertEquals(1, board.getNeighbor(0, 0, 1).row);
        choose(app.edgeChoice, 0);
        Creature above = board.getNeighbor(0, 0, 6);
        assertEquals(board.rows - 1, above.row);
        assertEquals(board.cols - 1, above.column);
    }

    @Test
    void wolvesBreedWhenTheirBreedingTestPasses() throws Exception {
        GameBoard board = AppDriver.board();
        AppDriver.control("Reset");
        // Up to 30 steps, stopping at the first wolf birth. The wolves on the board must then
        // equal the 5 laid out plus births minus deaths.
        for (int i = 0; i < 30 && board.wolfBirths == 0; i++) {
            AppDriver.control("Step");
        }
        assertTrue(board.wolfBirths > 0);
        assertEquals(5 + board.wolfBirths - board.wolfDeaths, AppDriver.count(board, false));
    }

    static void choose(Choice choice, int index) throws Exception {
        // A programmatic select sends no item event to listeners, so one is sent here as a user's
        // pick would send it.
        choice.select(index);
        AppDriver.send(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(index), ItemEvent.SELECTED));
    }
}

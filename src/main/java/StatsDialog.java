/*
 * Shows a table of the rabbits' and the wolves' living, born and died counts, and the generation.
 * The figures are read from the board each time the dialog is made visible. The labels fill a
 * four-column grid row by row, so the order of the adds fixes the table.
 */
import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The statistics window: the run's figures as they stand each time it opens.
 */
public class StatsDialog extends Dialog {
    private final Applet applet;
    private final GameBoard board;
    private final Label generation = new Label();
    private final Label[] rabbits = {new Label(), new Label(), new Label()};
    private final Label[] wolves = {new Label(), new Label(), new Label()};

    public StatsDialog(Applet applet, Frame frame, GameBoard board, Image[] images) {
        super(frame, "Statistics");
        this.applet = applet;
        this.board = board;
        setBackground(Palette.background);
        // Four columns filled row by row: a heading row, one row per species (name then three
        // figures), then the generation.
        Panel grid = new Panel(new AlignedGridLayout(0, 4, 12, 4, false, ""));
        // The fifth string, Rabbits, does not fit the heading row and starts the second row as
        // that row's name.
        for (String heading : new String[]{"", "Living", "Born", "Died", "Rabbits"}) {
            grid.add(new Label(heading));
        }
        for (Label figure : rabbits) {
            grid.add(figure);
        }
        grid.add(new Label("Wolves"));
        for (Label figure : wolves) {
            grid.add(figure);
        }
        grid.add(new Label("Generation"));
        grid.add(generation);
        add(grid);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                setVisible(false);
            }
        });
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // Holding the board's lock keeps these reads from interleaving with code that changes
            // the board under the same lock.
            synchronized (board) {
                generation.setText("" + board.generation);
                show(rabbits, board.rabbitCount, board.rabbitBirths, board.rabbitDeaths);
                show(wolves, board.wolfCount, board.wolfBirths, board.wolfDeaths);
            }
            // Packing after the texts change lets the labels widen to longer numbers.
            pack();
            setLocationRelativeTo(applet);
        }
        super.setVisible(visible);
    }

    /**
     * Order matches the headings: living, born, died.
     */
    private static void show(Label[] figures, int living, int born, int died) {
        figures[0].setText("" + living);
        figures[1].setText("" + born);
        figures[2].setText("" + died);
    }
}

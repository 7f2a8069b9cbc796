/*
 * Builds a help window: a fixed text in a read-only area, with a Close button under it. Both the
 * button and the window's close box only hide the dialog, so the same instance can be shown again.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The help window: what the screen shows and what the controls do.
 */
public class HelpDialog extends Dialog {
    /**
     * The text breaks into twelve lines, blank lines included, matching the twelve rows the area
     * asks for; it has no scrollbars, so a longer text would need more rows.
     */
    static final String TEXT = "Rabbits and wolves share a board of grass cells.\n"
            + "A cell's green is its grass: the darker, the more. Rabbits eat grass, wolves eat rabbits;\n"
            + "each ages, breeds when well fed and dies of age or hunger.\n\n"
            + "The row at the top: Start runs the generations one after another until Stop;\n"
            + "Step advances one generation; Reset lays out a new board from the settings.\n"
            + "The first choice sets the board's size, the scrollbar the speed of the run,\n"
            + "the second choice whether the board's edges wrap around or are walls.\n\n"
            + "The buttons under the board, left to right and top to bottom: the settings,\n"
            + "the graph of the run, its statistics, and this help.\n"
            + "The strip at the bottom shows the generation and the populations.";

    public HelpDialog(Image[] images) {
        super((Frame) null, "Help");
        TextArea text = new TextArea(TEXT, 12, 80, TextArea.SCROLLBARS_NONE);
        text.setEditable(false);
        Button close = new Button("Close");
        close.addActionListener(event -> setVisible(false));
        add(text, BorderLayout.CENTER);
        add(close, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                setVisible(false);
            }
        });
        // Sizing comes from the area's rows and columns plus the button.
        pack();
    }
}

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The settings window: the board's parameters, each in a field, applied to the board on request.
 */
public class Palette extends Frame implements ActionListener {
    public static Color background = Color.white;
    final GameBoard board;
    private final IntegerField[] fields = new IntegerField[RabbitsAndWolves.parameterNames.length];
    private final int[] shown = new int[fields.length];
    private final Button apply = new Button("Apply");
    private final Label message = new Label();

    public Palette(GameBoard board, Image[] images) {
        super("Settings");
        this.board = board;
        setBackground(background);
        Panel grid = new Panel(new AlignedGridLayout(0, 2));
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new IntegerField("", 6);
            grid.add(new Label(RabbitsAndWolves.parameterNames[i]));
            grid.add(fields[i]);
        }
        Panel bottom = new Panel(new SimpleBorderLayout(""));
        bottom.add(apply);
        bottom.add(message);
        apply.addActionListener(this);
        add(grid, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                setVisible(false);
            }
        });
        reset();
        pack();
    }

    /** Takes the fields into the board; if one is not a whole number, says so and changes nothing. */
    public void actionPerformed(ActionEvent event) {
        int[] values = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            try {
                values[i] = fields[i].getIntValue();
            } catch (NumberFormatException e) {
                message.setText("Not a whole number: " + fields[i].getText());
                fields[i].requestFocus();
                pack();
                return;
            }
        }
        board.loadConfig(values);
        System.arraycopy(values, 0, shown, 0, values.length);
        message.setText("");
    }

    /** Shows any value that the board holds and the window does not, leaving the user's edits alone. */
    public void refresh() {
        int[] values = new int[fields.length];
        board.saveConfig(values);
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != shown[i]) {
                shown[i] = values[i];
                fields[i].setText("" + values[i]);
            }
        }
    }

    /** Shows the settings in force on the board, in place of any edit not applied. */
    public void reset() {
        board.saveConfig(shown);
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText("" + shown[i]);
        }
        message.setText("");
    }
}

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The control panel: the run's state, and the buttons that start, step, stop and reset the run.
 */
public class ControlPanel extends Panel implements ActionListener {
    private final SimulationControl control;
    private final Label state = new Label("", Label.CENTER) {
        public Dimension getPreferredSize() {
            return new Dimension(getFontMetrics(getFont()).stringWidth(RabbitsAndWolves.labels[0]) + 12, super.getPreferredSize().height);
        }
    };
    private final Button[] buttons = {new Button("Start"), new Button("Step"), new Button("Stop"), new Button("Reset")};

    public ControlPanel(SimulationControl control) {
        this.control = control;
        setLayout(new SimpleBorderLayout(""));
        add(state);
        for (Button button : buttons) {
            button.addActionListener(this);
            add(button);
        }
    }

    /** The text at the index: 0 is the run's state, then the buttons' captions in their order. */
    public String textAt(int index) {
        return index == 0 ? state.getText() : buttons[index - 1].getLabel();
    }

    /** Clears the run's state: the run is not going. */
    public void clearText() {
        state.setText("");
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == buttons[0]) {
            control.startSimulation();
            state.setText(RabbitsAndWolves.labels[0]);
            return;
        }
        if (source == buttons[1]) {
            control.stepSimulation();
        } else if (source == buttons[2]) {
            control.stopSimulation();
        } else if (source == buttons[3]) {
            control.resetSimulation();
        }
        clearText();
    }
}

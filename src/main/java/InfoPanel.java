import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.Timer;

/**
 * The strip under the buttons: the generation and the populations of the board, kept up to date.
 */
public class InfoPanel extends Canvas {
    private final RabbitsAndWolves game;

    public InfoPanel(RabbitsAndWolves game) {
        this.game = game;
        new Timer(250, event -> repaint()).start();
    }

    public Dimension getPreferredSize() {
        return new Dimension(300, getFontMetrics(getFont()).getHeight() + 4);
    }

    public void paint(Graphics g) {
        GameBoard board = game.settingsDialog.board;
        g.drawString("Generation " + board.generation + "   Rabbits " + board.rabbitCount
                + "   Wolves " + board.wolfCount, 4, g.getFontMetrics().getAscent() + 2);
    }
}

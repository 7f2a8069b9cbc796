import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The graph window: the rabbits' and the wolves' share of the cells and the grass level,
 * one value a generation, over the run so far.
 */
public class GraphDialog extends Dialog {
    /** The last generations shown: as many as the ruler has marks for. */
    private static final int SPAN = 252;
    private final Object[] rabbits;
    private final Object[] wolves;
    private final Object[] grass;
    private final int scale;

    public GraphDialog(GameBoard board) {
        super((Frame) null, "Graph");
        synchronized (board) {
            rabbits = board.rabbitPercents.toArray();
            wolves = board.wolfPercents.toArray();
            grass = board.grassLevels.toArray();
        }
        scale = rabbits.length - 1;
        setBackground(Palette.background);
        RulerPanel ruler = new RulerPanel();
        ruler.setScale(scale);
        Panel grid = new Panel(new AlignedGridLayout(3, 3, 0, 0, false, ""));
        grid.add(new Panel());
        grid.add(new TitlePanel());
        grid.add(new Panel());
        grid.add(new AxisPanel());
        grid.add(new BufferedCanvas(RabbitsAndWolves.largePanelSize.width, RabbitsAndWolves.narrowPanelSize.height) {
            public void drawContents() {
                bufferGraphics.setColor(Palette.background);
                bufferGraphics.fillRect(0, 0, getWidth(), getHeight());
                plot(this, rabbits, Color.blue);
                plot(this, wolves, Color.red);
                plot(this, grass, LegendPanel.darkGreen);
                repaint();
            }
        });
        grid.add(new LegendPanel(board.rabbitImages[0], board.wolfImages[0], board.hillImage));
        grid.add(new Panel());
        grid.add(ruler);
        add(grid);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
            }
        });
        pack();
    }

    /** Draws the values as a line on the axis' 0-100 scale, the generations placed as the ruler places them. */
    private void plot(BufferedCanvas canvas, Object[] values, Color color) {
        int first = Math.max(0, scale - SPAN);
        double step = scale > SPAN ? 1 : SPAN * 1.0 / scale;
        int[] x = new int[scale - first + 1];
        int[] y = new int[x.length];
        for (int i = 0; i < x.length; i++) {
            x[i] = 4 + (int) (i * step);
            y[i] = 32 + (int) Math.round((100 - (Double) values[first + i]) * 35 / 20);
        }
        canvas.bufferGraphics.setColor(color);
        ThickLines.drawThickPolyline(canvas.bufferGraphics, x, y, 2);
    }
}

/*
 * Runs a grid simulation either as an applet or, through main, inside an AppFrame. init shows a
 * LoadingCanvas for a list of image names. buildInterface then takes the images, clears the applet
 * and lays out the GameBoard, its dialogs, the control panel, the mode and edge choices and a
 * speed scrollbar. The board is built from this class's parameters array and back buffer. The
 * SimulationControl methods drive the board's ticker and disable the speed scrollbar while a run
 * is started, and the listener methods route UI events to the board and dialogs.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class RabbitsAndWolves extends Applet implements ActionListener, ItemListener, ResourceLoader, AdjustmentListener, SimulationControl {
	public static final Dimension smallPanelSize;
	public static final Dimension largePanelSize;
	public static final Dimension sidePanelSize;
	public static final Dimension narrowPanelSize;
	public static String[] parameterNames;
	public static String[] parameterDescriptions;
	public static String[] speedNames;
	/**
	 * Grid size in cells. The static block derives cellWidth and cellHeight from these once, as
	 * 600 / 30 = 20 and 400 / 25 = 16, so later changes here do not update the cell sizes.
	 */
	public static int columnCount;
	public static int rowCount;
	static int cellWidth;
	static int cellHeight;
	/**
	 * Four candidate grid sizes read as pairs by index. Pair 1 is 30 by 25, the same as
	 * columnCount and rowCount and the index of the default selectedMode.
	 */
	static int[] columnCounts;
	static int[] rowCounts;
	/**
	 * Index of the active mode choice. It is static, so init and resetSimulation both set it
	 * again.
	 */
	static int selectedMode;
	/**
	 * True only while the first edge choice is selected.
	 */
	static boolean wrapEdges;
	/**
	 * Set only by main; when true, actionPerformed lets EventFilter drop button events.
	 */
	private static boolean standalone;
	private Button infoButton;
	private Button statsButton;
	private Button graphButton;
	private Button settingsButton;
	private Image backBuffer;
	private Graphics backGraphics;
	private GameBoard board;
	/**
	 * Nineteen simulation settings, filled by initParameters and passed by reference to GameBoard.
	 */
	private int[] parameters;
	private HelpDialog helpDialog;
	private StatsDialog statsDialog;
	private GraphDialog graphDialog;
	Palette settingsDialog;
	Scrollbar speedScrollbar;
	Choice modeChoice;
	Choice edgeChoice;
	LoadingCanvas loadingCanvas;
	boolean started;
	boolean finished;
	ControlPanel controlPanel;
	/**
	 * When nonzero, handlers that would return after handling one source go on to the later source
	 * checks.
	 */
	public static int debugLevel;
	static final String[] labels = {xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray("")), xorDecode(toCharArray("")), xorDecode(toCharArray("")),
			xorDecode(toCharArray(""))};


	static {
		smallPanelSize = new Dimension(256, 30);
		largePanelSize = new Dimension(256, 50);
		sidePanelSize = new Dimension(90, 280);
		narrowPanelSize = new Dimension(70, 280);
		parameterNames = new String[]{xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")), xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray(""))};
		parameterDescriptions = new String[]{xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray(""))};
		speedNames = new String[]{xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray("")),
				xorDecode(toCharArray(""))};
		columnCount = 30;
		rowCount = 25;
		cellWidth = 600 / columnCount;
		cellHeight = 400 / rowCount;
		columnCounts = new int[]{25, 30, 40, 50};
		rowCounts = new int[]{20, 25, 40, 50};
		selectedMode = 1;
		wrapEdges = true;
		standalone = false;
	}

	public void init() {
		int debug = debugLevel;
		this.setBackground(Color.lightGray);
		selectedMode = 1;
		// Image names come from fixed labels entries. The loop prefixes each with labels[23], but
		// stops after the first when debugLevel is nonzero.
		String[] imageNames = new String[]{labels[17], labels[27], labels[28], labels[20], labels[26], labels[22], labels[24], labels[19], labels[25], labels[18], labels[21]};

		for(int index = 0; index < imageNames.length; ++index) {
			imageNames[index] = labels[23] + imageNames[index];
			if (debug != 0) {
				break;
			}
		}

		// Offscreen image of the same 350 by 200 size as the canvas it is given to.
		Image loadingImage = this.createImage(350, 200);
		this.loadingCanvas = new LoadingCanvas(imageNames, loadingImage, this, this);
		this.loadingCanvas.setSize(350, 200);
		this.add(this.loadingCanvas);
		this.validate();
		this.repaint();
	}

	public void buildInterface(Image[] images) {
		int debug = debugLevel;
		this.setBackground(Color.white);
		this.setLayout(new LayoutFlags(labels[15]));
		// The back buffer is one pixel wider and taller than the 600 by 400 area used to derive
		// cell sizes, and the board is sized to match.
		this.backBuffer = this.createImage(601, 401);
		this.backGraphics = this.backBuffer.getGraphics();
		// The array must exist and be filled before GameBoard is built, because the board takes it
		// at construction.
		this.parameters = new int[19];
		this.started = false;
		this.finished = false;
		this.initParameters();
		this.board = new GameBoard(this.parameters, this, rowCount, columnCount, images, this.backBuffer, this.backGraphics);
		this.board.setSize(601, 401);
		this.helpDialog = new HelpDialog(images);
		// The stats, graph and settings dialogs all take the board, so they must be created after
		// it.
		this.statsDialog = new StatsDialog(this, ComponentUtil.frameOf(this.getParent()), this.board, images);
		this.graphDialog = new GraphDialog(this.board);
		this.settingsDialog = new Palette(this.board, images);
		this.settingsDialog.setResizable(false);
		this.controlPanel = new ControlPanel(this);
		this.settingsButton = new Button(labels[14]);
		this.settingsButton.addActionListener(this);
		this.graphButton = new Button(labels[11]);
		this.graphButton.addActionListener(this);
		this.statsButton = new Button(labels[8]);
		this.statsButton.addActionListener(this);
		this.infoButton = new Button(labels[6]);
		this.infoButton.addActionListener(this);
		Panel statusPanel = new Panel();
		statusPanel.setLayout(new SimpleBorderLayout(labels[15]));
		statusPanel.add(labels[15], this.controlPanel);
		Panel optionsPanel = new Panel();
		optionsPanel.setLayout(new SimpleBorderLayout(labels[15]));
		Panel modePanel = new Panel();
		modePanel.setLayout(new FlowLayout());
		modePanel.add(new Label(labels[16], Label.RIGHT));
		this.modeChoice = new Choice();
		this.modeChoice.addItemListener(this);
		this.modeChoice.addItem(labels[10]);
		this.modeChoice.addItem(labels[5]);
		this.modeChoice.addItem(labels[9]);
		this.modeChoice.addItem(labels[3]);
		this.modeChoice.select(selectedMode);
		modePanel.add(this.modeChoice);
		optionsPanel.add(modePanel);
		Panel speedPanel = new Panel();
		speedPanel.setLayout(new FlowLayout());
		speedPanel.add(new Label(labels[2]));
		// Starts at 11 with a visible amount of 3 over the range 0 to 20. AWT caps the value at
		// the maximum minus the visible amount, so the highest reachable speed value is 17.
		this.speedScrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 11, 3, 0, 20);
		this.speedScrollbar.addAdjustmentListener(this);
		Panel sliderPanel = new Panel(new LayoutFlags(labels[1]));
		sliderPanel.add(labels[15], new ValueField("", 100, 2, 2));
		sliderPanel.add(labels[7], this.speedScrollbar);
		speedPanel.add(sliderPanel);
		optionsPanel.add(speedPanel);
		Panel edgePanel = new Panel();
		edgePanel.setLayout(new FlowLayout());
		edgePanel.add(new Label(labels[13], Label.RIGHT));
		this.edgeChoice = new Choice();
		this.edgeChoice.addItemListener(this);
		this.edgeChoice.addItem(labels[4]);
		this.edgeChoice.addItem(labels[12]);
		edgePanel.add(this.edgeChoice);
		optionsPanel.add(edgePanel);
		Panel topPanel = new Panel();
		topPanel.setLayout(new LayoutFlags(labels[15]));
		topPanel.add(statusPanel);
		topPanel.add(optionsPanel);
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new AlignedGridLayout(2, 2));
		buttonPanel.add(this.settingsButton);
		buttonPanel.add(this.graphButton);
		buttonPanel.add(this.statsButton);
		buttonPanel.add(this.infoButton);
		// Removes the loading canvas added in init before the full layout goes in.
		this.removeAll();
		this.add(topPanel);
		this.add(this.board);
		this.add(buttonPanel);
		this.add(labels[15], new InfoPanel(this));
		this.validate();
		this.board.repaint();
		if (debug != 0) {
			++BufferedCanvas.createdCount;
		}

	}

	void initParameters() {
		this.parameters[0] = 20;
		this.parameters[1] = 5;
		this.parameters[2] = 10;
		this.parameters[3] = 150;
		this.parameters[4] = 45;
		this.parameters[5] = 200;
		this.parameters[6] = 3;
		this.parameters[7] = 2;
		this.parameters[8] = 10;
		this.parameters[9] = 10;
		this.parameters[10] = 50;
		this.parameters[11] = 50;
		this.parameters[12] = 40;
		this.parameters[13] = 120;
		this.parameters[14] = 25;
		this.parameters[15] = 50;
		this.parameters[16] = 10;
		this.parameters[17] = 1;
		this.parameters[18] = 20;
	}

	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == this.modeChoice) {
			// Reselecting the current mode does nothing: the ticker keeps running and setLevel is
			// not called.
			if (this.modeChoice.getSelectedIndex() == selectedMode) {
				return;
			}

			// Clears the control panel when its first text matches labels[0], ignoring case.
			if (this.controlPanel.textAt(0).equalsIgnoreCase(labels[0])) {
				this.controlPanel.clearText();
			}

			// A mode change ends any run, so the ticker is stopped and the scrollbar is re-enabled
			// before the new level is applied.
			this.board.stopTicker();
			this.speedScrollbar.setEnabled(true);
			selectedMode = this.modeChoice.getSelectedIndex();
			this.board.setLevel(this.modeChoice.getSelectedIndex());
			if (debugLevel == 0) {
				return;
			}
		}

		if (event.getSource() == this.edgeChoice) {
			// Index 0 turns wrapping on; any other index turns it off.
			wrapEdges = this.edgeChoice.getSelectedIndex() == 0;
		}

	}

	public void adjustmentValueChanged(AdjustmentEvent event) {
		if (event.getSource() == this.speedScrollbar) {
			// Halts and drops the ticker directly, so moving the slider ends any run before the
			// new speed is applied. The speed is stored even when nothing is running.
			if (this.board.ticker != null) {
				this.board.ticker.halt();
				this.board.ticker = null;
				this.board.running = false;
			}

			this.board.setSpeed(this.speedScrollbar.getValue());
		}

	}

	public void actionPerformed(ActionEvent event) {
		int debug = debugLevel;
		// In standalone mode, EventFilter can drop a button event before any dialog opens.
		if (standalone && EventFilter.isBlocked(event)) {
			return;
		}

		if (event.getSource() == this.infoButton) {
			this.helpDialog.setVisible(true);
			if (debug == 0) {
				return;
			}
		}

		if (event.getSource() == this.statsButton) {
			// Opening stats re-enables the speed scrollbar and redraws the board first.
			this.speedScrollbar.setEnabled(true);
			this.board.redraw();
			this.statsDialog.setVisible(true);
			if (debug == 0) {
				return;
			}
		}

		if (event.getSource() == this.graphButton) {
			this.speedScrollbar.setEnabled(true);
			this.board.redraw();
			// Any previous graph dialog is hidden and disposed, and a new one is built from the
			// board on every press.
			if (this.graphDialog != null) {
				if (this.graphDialog.isShowing()) {
					this.graphDialog.setVisible(false);
				}

				this.graphDialog.dispose();
				this.graphDialog = null;
			}

			this.graphDialog = new GraphDialog(this.board);
			this.graphDialog.setVisible(true);
			if (debug == 0) {
				return;
			}
		}

		if (event.getSource() == this.settingsButton) {
			this.settingsDialog.setVisible(true);
		}

	}

	public void startSimulation() {
		// The scrollbar stays disabled until stop, reset, a mode change, or the stats or graph
		// button re-enables it; stepping leaves it as it is.
		this.speedScrollbar.setEnabled(false);
		this.board.startTicker();
		this.started = true;
	}

	public void stepSimulation() {
		// Stops continuous running and advances exactly one step, then refreshes the settings
		// dialog.
		this.board.stopTicker();
		this.board.advance();
		this.settingsDialog.refresh();
	}

	public void stopSimulation() {
		// Marks the run as finished as well as not started. Unlike reset, it calls neither
		// resetBoard nor clearHistory, and it redraws the board.
		this.board.stopRun();
		this.speedScrollbar.setEnabled(true);
		this.started = false;
		this.finished = true;
		this.board.redraw();
	}

	public void resetSimulation() {
		this.board.stopTicker();
		this.speedScrollbar.setEnabled(true);
		this.started = false;
		// selectedMode is refreshed from the choice before resetBoard is called; history and the
		// settings dialog are cleared afterwards.
		selectedMode = this.modeChoice.getSelectedIndex();
		this.board.resetBoard();
		this.board.clearHistory();
		this.settingsDialog.reset();
	}

	public static void main(String[] args) {
		// Flags standalone mode, which makes actionPerformed consult EventFilter.
		standalone = true;
		RabbitsAndWolves applet = new RabbitsAndWolves();
		AppFrame frame = new AppFrame(applet, EventFilter.sizeFor(applet));
		frame.validate();
	}

	// First step of the string decoding: flips a single-character string with a fixed key.
	private static char[] toCharArray(String s) {
		char[] chars = s.toCharArray();
		// Only a one-character string has its character XORed with 'G'; strings of other lengths
		// are returned unchanged.
		if (chars.length == 1) {
			chars[0] ^= 'G';
		}
		return chars;
	}

	// Second step of the string decoding: XORs each character with a five-value rotating key.
	private static String xorDecode(char[] chars) {
		// Works in place with a key that repeats every five characters, so position 6 uses 6 % 5 =
		// 1, which is key 113. The result is interned.
		for(int x = 0, y = chars.length; y > x; ++x) {
			int index = x % 5;
			int magic;
			switch (index) {
				case 0 -> magic = 40;
				case 1 -> magic = 113;
				case 2 -> magic = 58;
				case 3 -> magic = 80;
				default -> magic = 71;
			}

			chars[x] ^= magic;
		}
		return new String(chars).intern();
	}
}

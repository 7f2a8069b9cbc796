/*
 * Runs a grid-based predator-prey simulation of rabbits and wolves on an AWT canvas, drawing into
 * an off-screen board image that paint copies to the screen. The constructor unpacks images and a
 * 19-value config array, then resetBoard fills every cell with a Creature holding grass and
 * scatters the starting animals. A Ticker drives onEvent(TaggedEvent), which calls advance: every
 * cell ticks, then rabbits move or breed, then wolves eat, move or breed, and per-turn percentages
 * and Stats are appended before redraw. redraw compares cells against prevCells to repaint only
 * changed backgrounds, and the turn stamp on each animal keeps one moved ahead in the scan from
 * acting twice in a turn.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;
import java.util.Vector;

public class GameBoard extends Canvas implements Playable {
    RabbitsAndWolves game;

    /**
     * Current grid indexed [row][col]; each Creature is a cell that may hold a rabbit, a wolf and
     * an amount of grass at once.
     */
    private Creature[][] cells;
    /**
     * Copy of each cell's rabbit, wolf and grass values as last drawn; redraw compares against it
     * and copyState refreshes it after every frame.
     */
    private Creature[][] prevCells;

    Image[] rabbitImages;
    Image[] wolfImages;
    Image boardImage;
    Image hillImage;

    private Graphics graphics;
    Ticker ticker;
    /**
     * Shared scratch buffer of up to eight direction codes filled by collectFreeDirections, with
     * freeCount valid entries; every call overwrites the previous result.
     */
    int[] freeDirections;
    int freeCount;
    /**
     * Incremented once per advance; animals placed during a turn are stamped with it so the scan
     * skips them until the next turn.
     */
    int turn;
    int rows;
    int cols;
    /**
     * Read by setSpeed to decide whether the replacement ticker should start; set only when
     * startTicker creates a ticker.
     */
    volatile boolean running;
    Random random;

    /**
     * Counts turns but stops at 250, while turn keeps growing.
     */
    int generation;
    int rabbitDeaths;
    int wolfDeaths;
    int rabbitCount;
    int wolfCount;
    int rabbitBirths;
    int wolfBirths;
    /**
     * Chart series; resetBoard clears them and adds one starting entry, and advance adds one entry
     * per turn.
     */
    public Vector rabbitPercents;
    public Vector wolfPercents;
    public Vector grassLevels;
    /**
     * Per-turn Stats; only clearHistory empties it, so resetBoard and setLevel leave it intact.
     */
    private Vector history;

    /**
     * Simulation settings; their order matches the array indices used by loadConfig and
     * saveConfig.
     */
    int initialRabbits;
    int initialWolves;
    int initialRabbitEnergy;
    int initialWolfEnergy;
    int rabbitEnergyCap;
    int wolfEnergyCap;
    int rabbitEnergyLoss;
    int wolfEnergyLoss;
    int rabbitBreedAge;
    int wolfBreedAge;
    int rabbitBreedChance;
    int wolfBreedChance;
    int rabbitBreedEnergy;
    int wolfBreedEnergy;
    int rabbitMaxAge;
    int wolfMaxAge;
    int wolfEatGain;
    int grassGrowth;
    int initialGrass;
    /**
     * Sets the ticker period as (22 - speed) * 25, so speed 10 gives 300 and speed 20 gives 50.
     */
    int speed;

    /**
     * loadConfig must run before resetBoard because the reset reads the initial counts, energies
     * and grass, and the vectors must exist before resetBoard empties them.
     */
    GameBoard(int[] config, RabbitsAndWolves game, int rows, int cols, Image[] images, Image boardImage, Graphics graphics) {
        loadImages(images);
        loadConfig(config);
        this.random = new Random();
        this.freeDirections = new int[8];
        this.game = game;
        this.boardImage = boardImage;
        this.graphics = graphics;
        this.rows = rows;
        this.cols = cols;
        this.wolfPercents = new Vector();
        this.rabbitPercents = new Vector();
        this.grassLevels = new Vector();
        this.history = new Vector();
        resetBoard();
    }

    /**
     * Clears the image, then takes grid dimensions for the level from the static tables; cell size
     * divides a 600 by 400 area, so 20 columns and 10 rows give 30 by 40 pixel cells. The chart
     * vectors are replaced, history is kept.
     */
    synchronized void setLevel(int level) {
        graphics.setColor(new Color(225, 155, 255));
        graphics.fillRect(0, 0, boardImage.getWidth(this), boardImage.getHeight(this));
        RabbitsAndWolves.columnCount = RabbitsAndWolves.columnCounts[level];
        RabbitsAndWolves.rowCount = RabbitsAndWolves.rowCounts[level];
        RabbitsAndWolves.cellWidth = 600 / RabbitsAndWolves.columnCount;
        RabbitsAndWolves.cellHeight = 400 / RabbitsAndWolves.rowCount;
        rows = RabbitsAndWolves.rowCount;
        cols = RabbitsAndWolves.columnCount;
        this.wolfPercents = new Vector();
        this.rabbitPercents = new Vector();
        this.grassLevels = new Vector();
        resetBoard();
    }

    public int cellCount() {
        return rows * cols;
    }

    synchronized void resetBoard() {
        turn = 0;
        generation = 0;
        wolfPercents.removeAllElements();
        rabbitPercents.removeAllElements();
        grassLevels.removeAllElements();
        rabbitDeaths = 0;
        rabbitBirths = 0;
        wolfDeaths = 0;
        wolfBirths = 0;
        rabbitCount = initialRabbits;
        wolfCount = initialWolves;
        // Both grids are rebuilt from the current rows and cols; prevCells starts with no animals
        // and zero grass, so the first redraw sees differences from the start.
        cells = new Creature[rows][cols];
        prevCells = new Creature[rows][cols];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                cells[row][col] = new Creature(this, col, row, initialGrass);
                prevCells[row][col] = new Creature(this, col, row, 0);
            }
        }
        // place each animal on a random cell, moving on to the next free one if taken
        int index = 0;
        // The probe needs a cell whose isOccupied is false, so the starting rabbits and wolves
        // together must leave room on the board.
        while (index < initialRabbits) {
            // Cell indexes run row-major: on a 10 by 10 board index 57 is row 5, column 7, and
            // probing past index 99 wraps to 0.
            int cellIndex = Math.abs(random.nextInt()) % (rows * cols);
            int c = cellIndex % cols;
            int r = cellIndex / cols;
            while (cells[r][c].isOccupied()) {
                cellIndex = (cellIndex + 1) % (rows * cols);
                c = cellIndex % cols;
                r = cellIndex / cols;
            }
            cells[r][c].addRabbit(initialRabbitEnergy, 0, turn, true);
            index++;
        }
        index = 0;
        while (index < initialWolves) {
            int cellIndex = Math.abs(random.nextInt()) % (rows * cols);
            int c = cellIndex % cols;
            int r = cellIndex / cols;
            while (cells[r][c].isOccupied()) {
                cellIndex = (cellIndex + 1) % (rows * cols);
                c = cellIndex % cols;
                r = cellIndex / cols;
            }
            cells[r][c].addWolf(initialWolfEnergy, 0, turn, true);
            index++;
        }
        // Integer division happens before the Double is made, so 5 rabbits on 200 cells gives 500
        // / 200 = 2, not 2.5.
        rabbitPercents.addElement(new Double(100 * initialRabbits / cellCount()));
        wolfPercents.addElement(new Double(100 * initialWolves / cellCount()));
        grassLevels.addElement(new Double(initialGrass));
        graphics.setColor(Color.black);
        graphics.fillRect(0, 0, boardImage.getWidth(this), boardImage.getHeight(this));
        redraw();
    }

    /**
     * The ticker is created only once; later calls restart the existing one, and running is set
     * only on creation.
     */
    public void startTicker() {
        if (ticker == null) {
            ticker = new Ticker((22 - speed) * 25, this);
            running = true;
            ticker.begin();
            return;
        }
        ticker.begin();
    }

    /**
     * The ticker is dropped so the next start builds a fresh one with the current speed.
     */
    public void stopTicker() {
        if (ticker != null) {
            ticker.halt();
            running = false;
            ticker = null;
        }
    }

    /**
     * A new ticker is built with the new period even while stopped, but starts only if the
     * simulation was running; nothing happens to the ticker once the game is finished.
     */
    public void setSpeed(int n) {
        speed = n;
        if (!game.finished) {
            if (ticker != null)
                ticker.halt();
            ticker = new Ticker((22 - n) * 25, this);
            if (running)
                ticker.begin();
        }
        if (game.started)
            redraw();
    }

    public void onEvent(Event ev) {
    }

    public boolean isReady() {
        return true;
    }

    /**
     * Each tick advances one turn and then refreshes the settings dialog so its displayed values
     * follow the simulation.
     */
    public synchronized void onEvent(TaggedEvent event) {
        advance();
        game.settingsDialog.refresh();
    }

    /**
     * Expects at least eleven images: 0 to 4 rabbit sprites, 5 to 9 wolf sprites, 10 the hill;
     * redraw picks sprites by 4 - selectedMode and 3 - selectedMode.
     */
    void loadImages(Image[] arr) {
        rabbitImages = new Image[5];
        wolfImages = new Image[5];
        for (int i = 0; i < 5; i++) {
            rabbitImages[i] = arr[i];
        }
        for (int i = 5; i < 10; i++) {
            wolfImages[i - 5] = arr[i];
        }
        hillImage = arr[10];
    }

    /**
     * Reads the 19 settings by fixed position; saveConfig writes them back in the same order.
     */
    void loadConfig(int[] arr) {
        initialRabbits = arr[0];
        initialWolves = arr[1];
        initialRabbitEnergy = arr[2];
        initialWolfEnergy = arr[3];
        rabbitEnergyCap = arr[4];
        wolfEnergyCap = arr[5];
        rabbitEnergyLoss = arr[6];
        wolfEnergyLoss = arr[7];
        rabbitBreedAge = arr[8];
        wolfBreedAge = arr[9];
        rabbitBreedChance = arr[10];
        wolfBreedChance = arr[11];
        rabbitBreedEnergy = arr[12];
        wolfBreedEnergy = arr[13];
        rabbitMaxAge = arr[14];
        wolfMaxAge = arr[15];
        wolfEatGain = arr[16];
        grassGrowth = arr[17];
        initialGrass = arr[18];
    }

    void saveConfig(int[] arr) {
        arr[0] = initialRabbits;
        arr[1] = initialWolves;
        arr[2] = initialRabbitEnergy;
        arr[3] = initialWolfEnergy;
        arr[4] = rabbitEnergyCap;
        arr[5] = wolfEnergyCap;
        arr[6] = rabbitEnergyLoss;
        arr[7] = wolfEnergyLoss;
        arr[8] = rabbitBreedAge;
        arr[9] = wolfBreedAge;
        arr[10] = rabbitBreedChance;
        arr[11] = wolfBreedChance;
        arr[12] = rabbitBreedEnergy;
        arr[13] = wolfBreedEnergy;
        arr[14] = rabbitMaxAge;
        arr[15] = wolfMaxAge;
        arr[16] = wolfEatGain;
        arr[17] = grassGrowth;
        arr[18] = initialGrass;
    }

    /**
     * Overriding update to call paint directly skips Canvas's default background clear, so the
     * board image is copied without a blank frame.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        g.drawImage(boardImage, 0, 0, this);
    }

    /**
     * Draws changed cell backgrounds and every animal into the board image, asks AWT to repaint,
     * then records this frame in prevCells.
     */
    public synchronized void redraw() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int x = col * RabbitsAndWolves.cellWidth;
                int y = row * RabbitsAndWolves.cellHeight;
                // only repaint the cell background when its contents changed since the last frame
                if (prevCells[row][col].rabbit != cells[row][col].rabbit || prevCells[row][col].wolf != cells[row][col].wolf || prevCells[row][col].grass / 20 != cells[row][col].grass / 20) {
                    // Grass is compared in bands of twenty, so grass going from 45 to 55 repaints
                    // the background while 41 to 59 does not; an unmatched grassLevel keeps the
                    // previous color.
                    switch (cells[row][col].grassLevel()) {
                        case 0:
                            graphics.setColor(new Color(110, 80, 85));
                            break;
                        default:
                            break;
                        case 4:
                            graphics.setColor(new Color(0, 135, 0));
                            break;
                        case 3:
                            graphics.setColor(new Color(0, 175, 0));
                            break;
                        case 2:
                            graphics.setColor(new Color(0, 225, 0));
                            break;
                        case 1:
                            graphics.setColor(new Color(0, 255, 0));
                            break;
                    }
                    graphics.fillRect(x + 1, y + 1, RabbitsAndWolves.cellWidth - 1, RabbitsAndWolves.cellHeight - 1);
                    graphics.setColor(Color.black);
                    graphics.drawRect(x, y, RabbitsAndWolves.cellWidth, RabbitsAndWolves.cellHeight);
                }
                // Animals are drawn every frame, even where the background was not repainted; age
                // 5 or more uses sprite 4 - mode, younger uses 3 - mode except in mode 0, where
                // both use sprite 4, with offsets chosen per mode.
                if (cells[row][col].rabbit) {
                    int sx = x;
                    int sy = y;
                    if (cells[row][col].rabbitAge >= 5) {
                        if (RabbitsAndWolves.selectedMode == 0) {
                            sx += 3;
                            sy += 2;
                        } else if (RabbitsAndWolves.selectedMode == 1 || RabbitsAndWolves.selectedMode == 2) {
                            sx++;
                            sy++;
                        } else {
                            sy++;
                        }
                        graphics.drawImage(rabbitImages[4 - RabbitsAndWolves.selectedMode], sx, sy, this);
                    } else {
                        Image img = RabbitsAndWolves.selectedMode == 0 ? rabbitImages[4 - RabbitsAndWolves.selectedMode] : rabbitImages[3 - RabbitsAndWolves.selectedMode];
                        if (RabbitsAndWolves.selectedMode == 0) {
                            sx += 5;
                            sy += 3;
                        } else if (RabbitsAndWolves.selectedMode == 1 || RabbitsAndWolves.selectedMode == 2) {
                            sx += 2;
                            sy += 2;
                        } else {
                            sy++;
                        }
                        graphics.drawImage(img, sx, sy, this);
                    }
                }
                // Wolves follow the same age split and mode offsets, but a young wolf in mode 0
                // uses sprite 3, not 4.
                if (cells[row][col].wolf) {
                    int sx = x;
                    int sy = y;
                    if (cells[row][col].wolfAge >= 5) {
                        if (RabbitsAndWolves.selectedMode == 0) {
                            sx += 3;
                            sy += 3;
                        } else if (RabbitsAndWolves.selectedMode == 1 || RabbitsAndWolves.selectedMode == 2) {
                            sx++;
                            sy++;
                        } else {
                            sy++;
                        }
                        graphics.drawImage(wolfImages[4 - RabbitsAndWolves.selectedMode], sx, sy, this);
                    } else {
                        if (RabbitsAndWolves.selectedMode == 0) {
                            sx += 5;
                            sy += 5;
                        } else if (RabbitsAndWolves.selectedMode == 1 || RabbitsAndWolves.selectedMode == 2) {
                            sx += 2;
                            sy += 2;
                        } else {
                            sy++;
                        }
                        graphics.drawImage(wolfImages[3 - RabbitsAndWolves.selectedMode], sx, sy, this);
                    }
                }
            }
        }

        // copyState runs after drawing so the next redraw compares against what is now on the
        // image.
        repaint();
        copyState();
    }

    void copyState() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                prevCells[row][col].rabbit = cells[row][col].rabbit;
                prevCells[row][col].wolf = cells[row][col].wolf;
                prevCells[row][col].grass = cells[row][col].grass;
            }
        }
    }

    /**
     * The death and birth helpers keep rabbitCount and wolfCount in step with the grid, since
     * advance derives percentages from these counters instead of recounting cells.
     */
    void rabbitDied() {
        rabbitDeaths++;
        rabbitCount--;
    }

    void wolfDied() {
        wolfDeaths++;
        wolfCount--;
    }

    void rabbitBorn() {
        rabbitBirths++;
        rabbitCount++;
    }

    void wolfBorn() {
        wolfBirths++;
        wolfCount++;
    }

    synchronized void stopRun() {
        stopTicker();
    }

    /**
     * Order matters: all cells tick first, then every rabbit acts in row-major order, then every
     * wolf, so wolves see the rabbits' new positions.
     */
    synchronized void advance() {
        int totalGrass = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                cells[row][col].tick();
            }
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                Creature cell = cells[row][col];
                // A rabbit moved to a later cell carries the current turn, so this check stops it
                // from acting again in the same pass.
                if (cell.rabbit && cell.rabbitTurn != turn) {
                    updateRabbit(cell, row, col);
                }
                // Grass is summed during the rabbit pass, before wolves move.
                totalGrass += cells[row][col].grass;
            }
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                Creature cell = cells[row][col];
                if (cell.wolf && cell.wolfTurn != turn) {
                    updateWolf(cell, row, col);
                }
            }
        }
        turn++;
        if (generation < 250)
            generation++;
        // Integer division happens before the double conversion: 37 rabbits on 400 cells gives
        // 3700 / 400 = 9, stored as 9.0.
        double rabbitPercent = (100 * rabbitCount) / cellCount();
        double wolfPercent = (100 * wolfCount) / cellCount();
        double grassLevel = totalGrass / cellCount();
        rabbitPercents.addElement(new Double(rabbitPercent));
        wolfPercents.addElement(new Double(wolfPercent));
        grassLevels.addElement(new Double(grassLevel));
        // Stats store grass scaled down by 100, with integer division.
        history.addElement(new Stats(rabbitCount, wolfCount, totalGrass / 100));
        redraw();
    }

    public void clearHistory() {
        history.removeAllElements();
    }

    /**
     * Returns the Stats recorded by the advance at that position; Vector.elementAt throws
     * ArrayIndexOutOfBoundsException for an index outside the history.
     */
    public Stats getSnapshot(int index) {
        return (Stats) history.elementAt(index);
    }

    // directions: 0 up, 1 down, 2 right, 3 left, 4 up-right, 5 down-right, 6 up-left, 7 down-left
    Creature getNeighbor(int row, int col, int dir) {
        // Adding rows or cols before the modulo keeps the index non-negative: on 10 rows, up from
        // row 0 gives (0 - 1 + 10) % 10 = 9.
        if (RabbitsAndWolves.wrapEdges) {
            // the board wraps around at its edges
            if (dir == 0) {
                return cells[(row - 1 + rows) % rows][col];
            } else if (dir == 1) {
                return cells[(row + 1 + rows) % rows][col];
            } else if (dir == 2) {
                return cells[row][(col + 1 + cols) % cols];
            } else if (dir == 3) {
                return cells[row][(col - 1 + cols) % cols];
            } else if (dir == 4) {
                return cells[(row - 1 + rows) % rows][(col + 1 + cols) % cols];
            } else if (dir == 5) {
                return cells[(row + 1 + rows) % rows][(col + 1 + cols) % cols];
            } else if (dir == 6) {
                return cells[(row - 1 + rows) % rows][(col - 1 + cols) % cols];
            } else {
                return cells[(row + 1 + rows) % rows][(col - 1 + cols) % cols];
            }
        } else {
            // Without wrapping, a direction pointing off the board gives null;
            // collectFreeDirections skips these, so directions it returns always have a neighbour.
            boolean hasUp = (row > 0);
            boolean hasDown = (row < rows - 1);
            boolean hasRight = (col < cols - 1);
            boolean hasLeft = (col > 0);
            boolean hasUpRight = (hasUp && hasRight);
            boolean hasUpLeft = (hasUp && hasLeft);
            boolean hasDownRight = (hasDown && hasRight);
            boolean hasDownLeft = (hasDown && hasLeft);

            if (dir == 0 && hasUp) {
                return cells[row - 1][col];
            } else if (dir == 1 && hasDown) {
                return cells[row + 1][col];
            } else if (dir == 2 && hasRight) {
                return cells[row][col + 1];
            } else if (dir == 3 && hasLeft) {
                return cells[row][col - 1];
            } else if (dir == 4 && hasUpRight) {
                return cells[row - 1][col + 1];
            } else if (dir == 5 && hasDownRight) {
                return cells[row + 1][col + 1];
            } else if (dir == 6 && hasUpLeft) {
                return cells[row - 1][col - 1];
            } else if (dir == 7 && hasDownLeft) {
                return cells[row + 1][col - 1];
            } else {
                return null;
            }
        }
    }

    /**
     * dir comes from collectFreeDirections, so the neighbour exists; a newborn also raises the
     * birth and population counters.
     */
    void placeRabbit(int row, int col, int dir, int energy, int age, int turn, boolean justBorn) {
        getNeighbor(row, col, dir).addRabbit(energy, age, turn, justBorn);
        if (justBorn) {
            rabbitBorn();
        }
    }

    /**
     * After landing, the wolf eats a rabbit there only if the gain keeps it within the cap: energy
     * 40, gain 20, cap 50 gives 60, so the rabbit survives.
     */
    void placeWolf(int row, int col, int dir, int energy, int age, int turn, boolean justBorn) {
        Creature neighbor = getNeighbor(row, col, dir);
        neighbor.addWolf(energy, age, turn, justBorn);
        if (justBorn) {
            wolfBorn();
        }
        if (neighbor.hasRabbit() && neighbor.wolfEnergy + wolfEatGain <= wolfEnergyCap) {
            neighbor.removeRabbit();
            rabbitDied();
            neighbor.wolfEnergy += wolfEatGain;
        }
    }

    // fills freeDirections with empty neighbours, or with neighbours holding only a rabbit when checkRabbits is set
    void collectFreeDirections(int row, int col, boolean checkRabbits) {
        // Counting restarts at zero on every call, so results from an earlier call are
        // overwritten.
        freeCount = 0;
        for (int dir = 0; dir < 8; dir++) {
            Creature neighbor = getNeighbor(row, col, dir);
            if (neighbor == null)
                continue;
            if (checkRabbits) {
                if (neighbor.hasRabbit() && !neighbor.hasWolf()) {
                    freeDirections[freeCount++] = dir;
                }
                continue;
            }
            if (!neighbor.isOccupied()) {
                freeDirections[freeCount++] = dir;
            }
        }
    }

    /**
     * Returns false when the rabbit dies of age or exhaustion, true otherwise, including when it
     * stays put and feeds because no empty neighbour exists.
     */
    boolean updateRabbit(Creature creature, int row, int col) {
        if (creature.rabbitAge > rabbitMaxAge || creature.rabbitEnergy <= 0) {
            creature.removeRabbit();
            rabbitDied();
            return false;
        }
        collectFreeDirections(row, col, false);
        int[] dirs = freeDirections;
        int count = freeCount;
        if (count == 0) {
            creature.feedRabbit();
            return true;
        }
        int dir = pickDirection(count, dirs);
        // Breeding keeps the parent in place and gives the newborn, aged 0, the parent's halved
        // energy: energy 9 leaves 4 for each.
        if (creature.rabbitBreeds()) {
            creature.rabbitEnergy /= 2;
            placeRabbit(row, col, dir, creature.rabbitEnergy, 0, turn, true);
        } else {
            // Moving copies energy and age to the neighbour and stamps it with this turn; clearing
            // the flag here leaves the old cell empty of rabbits.
            placeRabbit(row, col, dir, creature.rabbitEnergy, creature.rabbitAge, turn, false);
            creature.rabbit = false;
        }
        return true;
    }

    boolean updateWolf(Creature creature, int row, int col) {
        // Age or energy ends the wolf before it can eat or move.
        if (creature.wolfAge > wolfMaxAge || creature.wolfEnergy <= 0) {
            creature.removeWolf();
            wolfDied();
            return false;
        }
        // The wolf first eats a rabbit sharing its cell, if the gain fits under the energy cap.
        if (creature.hasRabbit() && creature.wolfEnergy + wolfEatGain <= wolfEnergyCap) {
            creature.removeRabbit();
            rabbitDied();
            creature.wolfEnergy += wolfEatGain;
        }
        collectFreeDirections(row, col, false);
        int[] empty = freeDirections;
        int emptyCount = freeCount;
        collectFreeDirections(row, col, true);
        int[] rabbits = freeDirections;
        int rabbitCount = freeCount;
        // With no qualifying neighbour in either search, the wolf stays where it is.
        if (emptyCount == 0 && rabbitCount == 0)
            return true;
        int emptyDir = pickDirection(emptyCount, empty);
        int rabbitDir = pickDirection(rabbitCount, rabbits);
        boolean bred = false;
        // Breeding keeps the parent in place with halved energy and prefers a neighbour holding a
        // rabbit, which placeWolf lets the newborn eat.
        if (creature.wolfBreeds()) {
            if (rabbitCount != 0) {
                creature.wolfEnergy /= 2;
                placeWolf(row, col, pickDirection(rabbitCount, rabbits), creature.wolfEnergy, 0, turn, true);
                bred = true;
            } else if (emptyCount != 0) {
                creature.wolfEnergy /= 2;
                placeWolf(row, col, emptyDir, creature.wolfEnergy, 0, turn, true);
                bred = true;
            }
        }
        // Without breeding the wolf moves, preferring a rabbit cell so it can eat on arrival; the
        // return keeps it from moving a second time.
        if (!bred && rabbitCount != 0) {
            placeWolf(row, col, rabbitDir, creature.wolfEnergy, creature.wolfAge, turn, false);
            creature.wolf = false;
            return true;
        }
        if (!bred && emptyCount != 0) {
            placeWolf(row, col, emptyDir, creature.wolfEnergy, creature.wolfAge, turn, false);
            creature.wolf = false;
        }
        return true;
    }

    /**
     * Picks uniformly among the first count entries: with count 3 and entries 2, 5, 7, a random
     * value of 10 gives 10 % 3 = 1, so direction 5; count 0 gives 0.
     */
    int pickDirection(int count, int[] dirs) {
        if (count == 0)
            return 0;
        return dirs[Math.abs(random.nextInt()) % count];
    }
}

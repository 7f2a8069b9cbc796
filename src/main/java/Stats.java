/**
 * The board's populations after one generation, as kept in its history.
 */
public class Stats {
    final int rabbits;
    final int wolves;
    final int grass;

    public Stats(int rabbits, int wolves, int grass) {
        this.rabbits = rabbits;
        this.wolves = wolves;
        this.grass = grass;
    }
}

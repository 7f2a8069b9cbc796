import java.io.Serializable;

/**
 * The configuration that a {@link StatsRecord} was taken under.
 */
public class Settings implements Serializable {
    private static final long serialVersionUID = 1L;
}

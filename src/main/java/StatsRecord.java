import java.awt.Color;
import java.io.Serializable;

/**
 * A data record holding a configuration, a display color,
 * two counts and a ratio.
 */
public class StatsRecord
implements Serializable
{

    /** Serial version ID.
     */
    private static final long serialVersionUID = 3047978847169910253L;

    /**
	 * The set of configuration parameters for this record.
     */
    private Settings config;

    /**
	 * The display color for this record's data points.
     */
    private Color color;

    /**
	 * The primary count field.
     */
    private int primaryCount;

    /**
	 * The secondary count field.
     */
    private int secondaryCount;

    private double ratio;
	
	/**
	 * Fetches the configuration parameters for this record.
     *
     * @return the {@link Settings} configuration for this record.
     */
    public Settings getConfig()
    {
	return config;
    }//end getConfig()
	
    /**
	 * Fetches the display color for this record's data points.
     *
     * @return the display color for this record.
     */
    public Color getColor()
    {
	return color;
    }//end getColor()
	
    /**
     * Fetches the primary count field for this record.
     *
     * @return the primary count for this record.
     *
     * @see #getSecondaryCount
     */
    public int getPrimaryCount()
    {
	return primaryCount;
    }//end getPrimaryCount()

    /**
     * Fetches the ratio for this record.
     *
     * @return the ratio for this record.
     *
     * @see #getPrimaryCount
     * @see #getSecondaryCount
     */
    public double getRatio()
    {
	return ratio;
    }//end getRatio()

    /**
	 * Fetches the secondary count field for this record.
     *
     * @return the secondary count for this record.
     *
     * @see #getPrimaryCount
     */
    public int getSecondaryCount()
    {
	return secondaryCount;
    }//end getSecondaryCount()

}//end class StatsRecord

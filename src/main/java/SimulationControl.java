/**
 * The four calls that the control panel makes on the simulation.
 */
public interface SimulationControl {

    /** Starts the run: generations follow one another by themselves. */
    void startSimulation();

    /** Advances the board by exactly one generation. */
    void stepSimulation();

    /** Stops the run. */
    void stopSimulation();

    /** Lays out a new random board from the settings in force. */
    void resetSimulation();
}

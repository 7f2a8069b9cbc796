/**
 * Checked exception that keeps its message in its own field and returns it from getMessage.
 */
public class GameException extends Exception {
    String message;

    public GameException(String message) {
        super(message);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

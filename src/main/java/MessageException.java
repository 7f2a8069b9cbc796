/**
 * An exception that displays an error message.
 */
public class MessageException extends Exception {

    private String message;

    public MessageException(String s) {
        super();
        message = s;
    }

    public String getMessage() {
        return message;
    }
}

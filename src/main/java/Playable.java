import java.awt.Event;

/**
 * A listener that a {@link Ticker} drives: each tick reaches it through an {@link EventNotifier}.
 */
public interface Playable {

    boolean isReady();

    void onEvent(Event event);

    /** The tick handler. */
    void onEvent(TaggedEvent event);
}

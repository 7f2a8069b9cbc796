/*
 * An AWT event that carries a string tag and an integer priority, which defaults to -1. When
 * debugEnabled is set, each construction increments BufferedCanvas.createdCount.
 */
import java.awt.AWTEvent;

public class TaggedEvent extends AWTEvent {
	private int priority = -1;
	private String tag = "";
	public static boolean debugEnabled;


	public TaggedEvent(Object source, int id, String tag, int priority) {
		super(source, id);
		boolean debug = debugEnabled;
		this.priority = priority;
		this.tag = tag;
		if (debug) {
			++BufferedCanvas.createdCount;
		}

	}

	public TaggedEvent(Object source, int id, String tag) {
		this(source, id, tag, -1);
	}
}

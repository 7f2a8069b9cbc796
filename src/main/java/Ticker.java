/*
 * Runs a thread that sleeps for the delay and then notifies its listeners with a rising tick
 * count. This repeats while that thread is still the ticker's current one. Halting clears the
 * field and interrupts the thread, so a sleeping thread returns at once.
 */
import java.util.Vector;

/**
 * Fires a tick at its target every <code>delay</code> milliseconds, on its own thread, until halted.
 */
public class Ticker implements Runnable {
    private final int delay;
    private final Vector listeners = new Vector();
    private volatile Thread thread;
    private int ticks;

    public Ticker(int delay, Playable target) {
        this.delay = delay;
        listeners.addElement(target);
    }

    public synchronized void begin() {
        // A second begin while running starts nothing.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public synchronized void halt() {
        Thread old = thread;
        thread = null;
        if (old != null) {
            old.interrupt();
        }
    }

    public void run() {
        Thread me = Thread.currentThread();
        while (thread == me) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
            // Checked again after waking, so no tick fires once halted.
            if (thread == me) {
                new EventNotifier(this, listeners, ++ticks);
            }
        }
    }
}

/*
 * Delivers one event, id -101, to each listener in the given Vector on a new thread that the
 * constructor starts at once. Ready listeners get a TaggedEvent carrying the id as a string; the
 * rest get a plain AWT Event carrying it as an Integer. When delivery ends, the thread reference
 * is cleared.
 */
import java.awt.Event;
import java.util.Enumeration;
import java.util.Vector;

class EventNotifier implements Runnable {
    Vector listeners;
    int id;
    Ticker target; // the source of the event
    private volatile Thread thread = null;
	
    public EventNotifier(Ticker target, Vector listeners, int id)
    {
	this.target = target;
	this.listeners = listeners;
	this.id = id;
	thread=new Thread(this);
	thread.start();
    }
	
    public void run() {
	Enumeration e = listeners.elements();
	while(e.hasMoreElements()) {
	    Playable listener = (Playable)e.nextElement();
	    
	    if(listener.isReady()) {
		listener.onEvent(new TaggedEvent(target, -101,""+id));
		continue;
	    }
	    listener.onEvent(new Event(target, -101,new Integer(id)));
	}
	
	// stop one time only
	Thread myThread = thread;
	thread = null;
	// When run() executes on its own thread, myThread is the current thread, so interrupt and join
	// are skipped; they apply only if run() is called directly from another thread.
	if (myThread != null && myThread != Thread.currentThread()) {
	    try {
		myThread.interrupt();
		myThread.join(1000);
	    } catch (InterruptedException e1) {}
	}
    } //run
}

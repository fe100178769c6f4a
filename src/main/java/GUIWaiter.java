/**
 * Busy-waits in steps of 100 ms until setDone is called.
 */
public class GUIWaiter extends Thread {
	/**
	 * Volatile, because setDone is called from another thread and the loop must see that write.
	 */
	private volatile boolean done;
	
	public void run() {
		done = false;
		while (!done) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void setDone() {
		done = true;
	}
}

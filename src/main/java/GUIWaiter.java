/**
 * Busy-waits in steps of 100 ms until setDone is called.
 */
public class GUIWaiter extends Thread {
	/**
	 * Not volatile. setDone is called from another thread, and nothing here forces that write to
	 * be seen by the loop.
	 */
	private boolean done;
	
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

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone calls: loads the record through a SaveLoadWorker, runs it and prints the
 * three bytes and the status.
 */
public final class GameMIDlet extends MIDlet {
	protected void startApp() {
		SaveLoadWorker worker = new SaveLoadWorker(0, 0);
		worker.start();
		// Spin until the worker raises the volatile flag; yielding lets the worker thread run
		// before the bytes are printed.
		while (!GameState.workerFinished) {
			Thread.yield();
		}
		System.out.println(worker.data[0] + " " + worker.data[1] + " " + worker.data[2] + " "
				+ SaveLoadWorker.status);
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}

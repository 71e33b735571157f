/**
 * State shared between the game and its worker threads.
 */
public final class GameState {
	/** Raised by the worker thread when it is done; read by another thread. */
	public static volatile boolean workerFinished;
}

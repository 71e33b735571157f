/*
 * Tests SaveLoadWorker against an in-memory record store that is replaced before each test.
 * Building a worker reads the stored bytes into data, and running one writes data back, with
 * completion signalled through GameState.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class SaveLoadWorkerTest {
	@Before
	public void emptyStore() {
		// A fresh MemoryRecordStoreManager drops records left by earlier tests.
		new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
	}

	@Test
	public void newStoreLoadsZeros() {
		SaveLoadWorker w = new SaveLoadWorker(0, 0);
		assertArrayEquals(new byte[] { 0, 0, 0 }, w.data);
		assertEquals(SaveLoadWorker.LOAD, SaveLoadWorker.status);
	}

	@Test
	public void shortRecordKeepsBytesReadBeforeIt() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("QM3_SMS", true);
		rs.addRecord(new byte[] { 7 }, 0, 1);
		rs.closeRecordStore();
		// One stored byte fills only data[0]; the other two stay zero.
		assertArrayEquals(new byte[] { 7, 0, 0 }, new SaveLoadWorker(0, 0).data);
	}

	@Test
	public void runSavesAndOverwritesRecordOne() {
		save(new byte[] { 1, 2, 3 });
		assertEquals(SaveLoadWorker.RESTRING, SaveLoadWorker.status);
		assertArrayEquals(new byte[] { 1, 2, 3 }, new SaveLoadWorker(0, 0).data);
		save(new byte[] { 4, 5, 6 });
		assertArrayEquals(new byte[] { 4, 5, 6 }, new SaveLoadWorker(0, 0).data);
	}

	private static void save(byte[] bytes) {
		// The flag is static and stays true after an earlier save, so without clearing it the wait
		// would end at once.
		GameState.workerFinished = false;
		SaveLoadWorker w = new SaveLoadWorker(0, 0);
		w.data = bytes;
		w.start();
		while (!GameState.workerFinished) {
			Thread.yield();
		}
	}
}

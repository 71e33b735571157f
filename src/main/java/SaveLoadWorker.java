/*
 * Keeps a three-byte buffer in sync with an MIDP record store. The constructor zeroes the buffer,
 * then reads back the stored record if there is one. Callers edit data and call start, which
 * writes it on a new thread. Completion is signalled through the static status and
 * GameState.workerFinished. Record-store errors in either direction are only printed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps three bytes in one record of the "QM3_SMS" record store; the constructor loads them right
 * away, and run saves them, then flips the shared status and sets GameState.workerFinished.
 */
public final class SaveLoadWorker implements Runnable {
	/**
	 * Holds LOAD (0) from construction until a save returns, then RESTRING (1). Being static, it
	 * is shared by every instance.
	 */
	public static byte status;

	private int recordSize = 3;

	/**
	 * 用于载入记录
	 */
	public byte[] data;
	public static String title;
	public static String message = "";
	private int seed;
	public int level;

	private Thread worker;
	final static String[] messagesShort = {
			"立即获得10000两黄金，让您畅游游戏。",
			"立即获得10瓶活络丹，10瓶九转露，打怪升级，吃喝不愁。",
			"获得战神的加护，原地复活。" };

	final static String[] messagesLong = {
			"立即获得10000两黄金。",
			"立即获得10瓶活络丹，10瓶九转露。",
			"英雄战死，想继续游戏吗？那赶快复活吧。",
			"开启后续精彩剧情，踏上寻妖女灭周复仇之路，谱写江湖爱恨情仇，赶快行动吧。",
			"昏庸残暴的周幽王马上就在眼前了，国恨家仇终将报！还在犹豫吗？赶快开启后面的剧情吧！",
			"立刻穿越迷宫，畅快游戏！",

	};

	public SaveLoadWorker(int seed, int level) {
		// recordSize is already 3 here because field initializers run before the constructor body.
		this.data = new byte[recordSize];
		this.seed = seed;
		this.level = level;
		status = LOAD;
		loadRecord();
	}

	public final void start() {
		this.worker = new Thread(this);
		this.worker.start();
	}

	public final void run() {
		saveRecord();
		// Set after saveRecord returns, whether the write succeeded or its exception was caught.
		status = RESTRING;
		GameState.workerFinished = true;
	}

	private void saveRecord() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(data[0]);
			dos.writeByte(data[1]);
			dos.writeByte(data[2]);

			byte[] r = baos.toByteArray();
			RecordStore rs = RecordStore.openRecordStore("QM3_SMS", true);
			// Record ids start at 1, so the record added on the first save is overwritten in place
			// on later saves.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, r, 0, r.length);
			} else {
				rs.addRecord(r, 0, r.length);
			}

			dos.close();
			baos.close();
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadRecord() {
		// Zeroing first means a new or empty store loads as three zero bytes.
		for (int i = 0; i < recordSize; i++) {
			data[i] = 0;
		}

		try {
			RecordStore rs = RecordStore.openRecordStore("QM3_SMS", true);
			if (rs.getNumRecords() > 0) {
				byte[] record = rs.getRecord(1);

				ByteArrayInputStream bais = new ByteArrayInputStream(record);

				DataInputStream dis = new DataInputStream(bais);
				data[0] = dis.readByte();
				data[1] = dis.readByte();
				data[2] = dis.readByte();

				dis.close();
				bais.close();
			}
			if (rs != null) {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean enabled = true;

	public static final byte LOAD = 0;
	public static final byte RESTRING = 1;

}

/*
 * Saves and lists paint-pad drafts in a fixed folder on external storage. saveDraft writes the
 * stroke bitmap as a PNG, then a serialized PaintDraftEntity that points at it; both are named by
 * the current time in ms. getDrafts reads every .draft record back, newest first.
 */
package org.xvideo.videoeditor.database;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Paint-pad drafts: each is a foreground PNG and a record file beside it, named by the save time. */
public class PaintDraftHandler {
	public static String getPaintDraftConstructDirPath() {
		// Ends with a slash. saveDraft goes through File.getPath, which drops the slash, and adds
		// its own.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoFR/PaintDraft/";
	}

	/** bgPath "transparent" means no background picture. */
	public static void saveDraft(Bitmap foreground, String bgPath, int bgColor) throws IOException {
		File dir = new File(getPaintDraftConstructDirPath());
		// The result is not checked; a missing folder shows up as a FileNotFoundException from the
		// stream below.
		dir.mkdirs();
		String name = dir.getPath() + "/" + System.currentTimeMillis();
		// The PNG is written before the record, so a record is only written once its PNG has been.
		FileOutputStream out = new FileOutputStream(name + ".png");
		foreground.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ObjectOutputStream record = new ObjectOutputStream(new FileOutputStream(name + ".draft"));
		record.writeObject(new PaintDraftEntity("transparent".equals(bgPath) ? null : bgPath, bgColor, name + ".png"));
		record.close();
	}

	/** The saved drafts, newest first. */
	public static ArrayList<PaintDraftEntity> getDrafts() {
		ArrayList<PaintDraftEntity> drafts = new ArrayList<PaintDraftEntity>();
		// null when the folder does not exist or cannot be listed; the caller then gets an empty
		// list.
		File[] files = new File(getPaintDraftConstructDirPath()).listFiles();
		if (files == null) {
			return drafts;
		}
		// Files sort by path string. The names are ms counts of equal digit length, so reverse
		// string order is newest first: 500.draft comes before 100.draft.
		Arrays.sort(files, Collections.reverseOrder());
		for (File file : files) {
			if (file.getName().endsWith(".draft")) {
				try {
					ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
					drafts.add((PaintDraftEntity) in.readObject());
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return drafts;
	}
}

/*
 * Deletes a project's draft-box file once export is done. The file is fixed at construction as
 * draftbox.dat inside the project folder.
 */
package org.xvideo.videoeditor.database;

import java.io.File;

/** Keeps the draft-box copy of the project being edited. */
public class DraftBoxHandler {
	private final File draftFile;

	public DraftBoxHandler(String projPath) {
		draftFile = new File(projPath, "draftbox.dat");
	}

	/** Once exported, the project no longer needs its draft. */
	public void deleteDraftBoxAfterExport() {
		// The exists check makes the call do nothing when no draft was ever written.
		if (draftFile.exists()) {
			draftFile.delete();
		}
	}
}

/*
 * Builds a plain list from PaintDraftHandler's drafts, labelling each by the last-modified time of
 * its foreground picture in the default date-time format. The labels and the drafts list share
 * positions, so a tapped row maps straight to its draft, which is sent back under the paintDraft
 * extra.
 */
package com.zalvito.videoslideshow.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xvideo.videoeditor.database.PaintDraftEntity;
import org.xvideo.videoeditor.database.PaintDraftHandler;

/** Lists the saved paint drafts by save time and returns the chosen one under "paintDraft". */
public class PaintDraftBoxActivity extends ListActivity {
	private ArrayList<PaintDraftEntity> drafts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drafts = PaintDraftHandler.getDrafts();
		ArrayList<String> names = new ArrayList<String>();
		for (PaintDraftEntity draft : drafts) {
			// For a missing foreground file, lastModified returns 0, so that row shows the epoch
			// time.
			names.add(DateFormat.getDateTimeInstance().format(new Date(new File(draft.getForegroundPicturePath()).lastModified())));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Returns RESULT_OK with the entity; PaintPadOpenDraftListener starts this screen with
		// request code 3.
		setResult(RESULT_OK, new Intent().putExtra("paintDraft", drafts.get(position)));
		finish();
	}
}

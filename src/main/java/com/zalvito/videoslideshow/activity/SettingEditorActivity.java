/*
 * Shows the export-mode choice as its own screen. onCreate sets the layout and context, then
 * initViews binds the back and title listeners and finds the list view. initListItems then fills
 * the list with three modes and marks the one stored under export_type. initViews must run first,
 * because initListItems sets the adapter on the list view that initViews finds.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.videoeditor.videoslideshow.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingEditorActivity extends Activity
{

	/** The editor back button. */
	private Button backButton;

	/** The editor title. */
	private TextView titleView;

	/** The editor list view. */
	private ListView listView;

	/** The mode items. */
	List<HashMap<String, String>> modeItems = new ArrayList<HashMap<String, String>>();

	/** The list adapter. */
	EditorListAdapter listAdapter;

	/** The selected index. */
	int selectedIndex;

	/** The context. */
	private Context context;

	/** Initialize the ui views. */
	public void initViews()
	{
		backButton = (Button) findViewById(R.id.bt_back);
		titleView = (TextView) findViewById(R.id.textView2);
		backButton.setOnClickListener(new EditorBackClickListener(this));
		titleView.setOnClickListener(new EditorTitleClickListener(this));
		listView = (ListView) findViewById(R.id.st_editor_listview);
	}

	/** Initialize list items. */
	public void initListItems()
	{
		// Each call appends three new maps to modeItems, so it runs only once, from onCreate.
		String[] mode = { context.getString(R.string.export_mode_manual),
				context.getString(R.string.export_mode_fast),
				context.getString(R.string.export_mode_hd) };

		for (int i = 0; i < mode.length; i++)
		{
			HashMap<String, String> map = new HashMap<>();
			map.put("text", String.valueOf(mode[i]));
			map.put("check", "");
			modeItems.add(map);
		}
		listAdapter = new EditorListAdapter(this, context);
		listAdapter.setItems(modeItems);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new EditorItemClickListener(this));

		SharedPreferences preferences = VideoEditorApplication.getPreferences();
		// The stored export_type is used directly as the row index and must stay between 0 and 2;
		// for example, 1 marks the fast mode.
		int index = preferences.getInt("export_type", 0);
		HashMap<String, String> map = (HashMap<String, String>) listAdapter.getItemAt(index);
		map.put("check", "true");

		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_editor_activity);
		context = this;
		initViews();
		initListItems();

	}
}

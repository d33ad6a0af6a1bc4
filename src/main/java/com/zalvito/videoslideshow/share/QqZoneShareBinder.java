/*
 * Keeps the overlay's click wiring apart from its owner: bind attaches this object to the close
 * control, and each click calls the callback. QqZoneShareCallback uses that callback to remove the
 * overlay. The context argument is unused.
 */
package com.zalvito.videoslideshow.share;

import android.content.Context;
import android.view.View;

import com.videoeditor.videoslideshow.R;

/** Binds the close control of the QQZone hint overlay to a callback. */
public class QqZoneShareBinder implements View.OnClickListener {
	public interface Callback {
		void onClose();
	}

	private final Callback callback;

	public QqZoneShareBinder(Context context, Callback callback) {
		this.callback = callback;
	}

	public void bind(View view) {
		// The bound view must contain a view with the id qqzone_close.
		view.findViewById(R.id.qqzone_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		callback.onClose();
	}
}

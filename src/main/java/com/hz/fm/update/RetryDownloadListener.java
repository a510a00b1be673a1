/*
 * Dialog button handler that retries an update download: it shows the localized
 * "prepare_to_download" toast, deletes the owner's temporary file and starts the downloader again.
 */
package com.hz.fm.update;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class RetryDownloadListener implements DialogInterface.OnClickListener {
	final Context context;
	final Downloader downloader;
	final UpdateManager owner;

	RetryDownloadListener(UpdateManager owner, Context context, Downloader downloader) {
		this.owner = owner;
		this.context = context;
		this.downloader = downloader;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(context, UpdateManager.strings.get("prepare_to_download"), Toast.LENGTH_SHORT).show();
		// The boolean result of delete is ignored, so a file that cannot be removed does not stop
		// the restart.
		owner.tempFile.delete();
		downloader.start();
	}
}

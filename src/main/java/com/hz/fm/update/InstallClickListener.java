/*
 * Dialog button handler that opens the downloaded update file with the system installer, then
 * shows the install dialog again with new DownloadInfo built from the same file name.
 */
package com.hz.fm.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final UpdateManager owner;

	InstallClickListener(UpdateManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Sets the static Downloader flag before the installer activity is started.
		Downloader.installPending = true;
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The path is built by plain string concatenation, so directory must end with a path
		// separator.
		intent.setDataAndType(Uri.fromFile(new File(owner.directory + owner.fileName)), "application/vnd.android.package-archive");
		context.startActivity(intent);
		
		owner.downloadInfo = new DownloadInfo(owner.fileName);
		UpdateManager.showInstallDialog(context, owner.downloadInfo);
	}
}

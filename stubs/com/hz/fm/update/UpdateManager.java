/* Stand-in for the update SDK's download manager: downloads an APK link with a Downloader, then
 * offers to install it (InstallClickListener) or, on failure, to retry (RetryDownloadListener). */
package com.hz.fm.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class UpdateManager {
    static final Map<String, String> strings = new HashMap<String, String>();
    private static final Map<String, UpdateManager> managers = new HashMap<String, UpdateManager>();

    static {
        strings.put("prepare_to_download", "准备下载...");
        strings.put("download_finished", "下载完成，是否安装？");
        strings.put("download_failed", "下载失败，是否重试？");
        strings.put("install", "安装");
        strings.put("retry", "重试");
    }

    final Context context;
    final String url;
    /** Ends in a separator: the install path is directory + fileName. */
    final String directory;
    final String fileName;
    final File tempFile;
    final Downloader downloader;
    DownloadInfo downloadInfo;

    UpdateManager(Context context, String url) {
        this.context = context;
        this.url = url;
        directory = context.getFilesDir().getPath() + File.separator;
        fileName = Uri.parse(url).getLastPathSegment();
        tempFile = new File(directory + fileName + ".tmp");
        downloader = new Downloader(this);
        managers.put(fileName, this);
    }

    void start() {
        downloader.start();
    }

    static void showInstallDialog(Context context, DownloadInfo info) {
        new AlertDialog.Builder(context)
                .setMessage(info.fileName + " " + strings.get("download_finished"))
                .setPositiveButton(strings.get("install"), new InstallClickListener(managers.get(info.fileName), context))
                .show();
    }

    void showRetryDialog() {
        new AlertDialog.Builder(context)
                .setMessage(strings.get("download_failed"))
                .setPositiveButton(strings.get("retry"), new RetryDownloadListener(this, context, downloader))
                .show();
    }
}

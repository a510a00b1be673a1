/* Stand-in for the update SDK's downloader: copies the URL's bytes to the temp file on a new thread
 * per start(), moves it to directory + fileName and posts the install or retry dialog. */
package com.hz.fm.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

final class Downloader {
    static boolean installPending;

    private final UpdateManager manager;

    Downloader(UpdateManager manager) {
        this.manager = manager;
    }

    /** Restartable: each call runs a new download thread. */
    void start() {
        new Thread(new Runnable() {
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            InputStream in = new URL(manager.url).openStream();
            OutputStream out = new FileOutputStream(manager.tempFile);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            File target = new File(manager.directory + manager.fileName);
            target.delete();
            if (!manager.tempFile.renameTo(target)) {
                throw new IOException("cannot move " + manager.tempFile + " to " + target);
            }
            manager.downloadInfo = new DownloadInfo(manager.fileName);
            main.post(new Runnable() {
                public void run() {
                    UpdateManager.showInstallDialog(manager.context, manager.downloadInfo);
                }
            });
        } catch (IOException e) {
            main.post(new Runnable() {
                public void run() {
                    manager.showRetryDialog();
                }
            });
        }
    }
}

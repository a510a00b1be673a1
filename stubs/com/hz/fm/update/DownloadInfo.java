/* Stand-in for the update SDK's description of a downloaded file. */
package com.hz.fm.update;

final class DownloadInfo {
    final String fileName;

    DownloadInfo(String fileName) {
        this.fileName = fileName;
    }
}

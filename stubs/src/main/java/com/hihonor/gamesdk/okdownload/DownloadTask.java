// Stand-in for the game SDK's download task type, as its download listeners receive it; the callers use no member.
package com.hihonor.gamesdk.okdownload;

public class DownloadTask {
}

package com.dravelin.matching;

public class UvcInputAPI 
{
	/**
	 * Set to false when the library fails to load.
	 */
	public static boolean enabled = true;
	
	public synchronized static native int UVCYuvtoRgb(int nW, int nH, byte[]input_yuv_data, byte[]output_rgb_data);
	public synchronized static native int UVCYuvSPMirror(int nW, int nH, byte[]pByte, int mirrorType, int dataFmt);
	
	static {
		// A load failure clears the enabled flag, so callers can skip the native calls.
		try {
			System.loadLibrary("ffmpeg");
		} catch(Throwable t) {
			enabled = false;
		}
	}
}

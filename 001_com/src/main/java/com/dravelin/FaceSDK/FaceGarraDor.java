package com.dravelin.FaceSDK;

import com.dravelin.facedetectv1small.GarraDor;

public class FaceGarraDor
{
	public static boolean initialized = false;
	public static boolean libraryLoaded = false;
	
	public synchronized static native int EncData( byte[] src, int srcDataLen, byte[] license, byte[] result );
	
	public static synchronized native int THIDSetMethod(int THID, int[] stencode, int liveType);
	
	public static synchronized native int THIDUninitGarraDorChannel(int THID);

	public static synchronized native int THIDInitGarraDorChannel(int THID, int[] stScodes);
	
	public static synchronized native int jniInitGarraDor( int[] stScodes );
	
	public static synchronized native int jniUninitGarraDor();
	
	public static native int jniGarraDorProcess( byte[] pImage, int[] stFaceInfo );
	
	static {
		try {
			System.loadLibrary("FaceGarraDor");
			libraryLoaded = true;
		} catch( Throwable t ) {
			libraryLoaded = false;
			t.printStackTrace();
		}
	}
	
	public static int uninit()
	{
		// Returns 8 when the library failed to load. process reports 18 in that case.
		if ( !libraryLoaded )	return 8;
		
		if ( GarraDor.detectThread != null ) {
			GarraDor.detectThread.setRunning(false);
			GarraDor.signal();
			GarraDor.detectThread = null;
		}
		int iRet = jniUninitGarraDor();
		if ( iRet == 0 ) {
			initialized = false;
		}
		
		return iRet;
	}

	public static int init( int index, int agrc, int[] argv )
	{
		// Defaults for the twelve native init slots. Slots 0 and 1 are replaced by index and agrc.
		// argv overwrites from slot 2 on, so it may hold at most 10 values, or arraycopy throws.
		int[] stInitParams = { index, 120, 640, 480, 80, 60, 70, 6, 2, 5, 60, 100 };
		
		if ( !libraryLoaded )	return 8;
		
		// A second init returns 0 without passing the new parameters to native code. Call uninit
		// first to change them.
		if ( initialized )	return 0;
		
		stInitParams[0] = index;					// Index
		stInitParams[1] = agrc;
		
		// optional parameters overwrite the defaults from position 2 on
		if (argv != null)
			System.arraycopy(argv, 0, stInitParams, 2, argv.length);
		
		int iRet = jniInitGarraDor(stInitParams);
		if ( iRet == 0 ) {
			initialized = true;
			
			// The thread is started only after a successful native init. startThread creates it
			// only when none runs; uninit stops it.
			GarraDor.startThread();
		}

		return iRet;
	}
	
	/*
	*	Runs live detection on one frame and wakes the background detect thread.
	*	Returns 18 when the library is not loaded or not initialized.
	*/
	public static int process( byte[] pByte, int[] pFaceInfo )
	{
		if ( libraryLoaded == false || initialized == false ) 	return 18;
		
		int iRet = jniGarraDorProcess( pByte, pFaceInfo );
		// The detect thread is signalled after every frame, whatever iRet is.
		GarraDor.signal();
		
		return iRet;
	}
}

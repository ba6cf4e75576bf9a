/*
 * Wraps native face detection and face quality scoring. The static block loads two libraries and
 * sets libraryLoaded if either succeeds. detect packs its request into resultBuffer, runs the
 * native detector under the class-wide lock, then unpacks face boxes and scores into the caller's
 * FaceInfo array. detectQuality scores a fresh float array and copies two of its values into a
 * FacePoint.
 */
package com.dravelin.facedetectv1small;

import android.graphics.Rect;

public class FaceDetect {
    /**
     * Static, so one detect call runs at a time even across separate FaceDetect objects.
     */
    public static Object lock;

    /**
     * 164 ints used as both input and output of jniFaceDetect: the request on input, then the face
     * count at index 0 and per-face records on output.
     */
    public int[] resultBuffer = new int[22 * 7 + 10];

    public final native int jniInitFaceDetect();
    public final native int jniUninitFaceDetect();
    public final native int jniFaceDetect(byte[] imageData, int[] faceInfos, int width, int height);
    public final native int jniGetFaceQuality(byte[] imageFrame, byte[] imageRegion, int width, int height, int[] arraywInfo, float[] arrEvaluate, byte[] image_flag);
    
    public static boolean libraryLoaded = false;
    static {
        try {
            System.loadLibrary("FaceDetect");
            libraryLoaded = true;
        }
        catch(Throwable t)
        {}

        try {
            System.loadLibrary("FaceGarraDor");
            libraryLoaded = true;
        }
        catch(Throwable t)
        {}

        lock = new Object();
    }

    public int init()
    {
        // -8 comes back when the library is missing or the native call throws.
        int res = -8;

        if (libraryLoaded == false) {
            return res;
        }

        try {
            res = jniInitFaceDetect();
        }
        catch(Throwable t)
        {}
        return res;
    }

    public int uninit()
    {
        int res = -8;

        if (libraryLoaded == false) {
            return res;
        }

        try {
            res = jniUninitFaceDetect();
        }
        catch(Throwable t)
        {}
        return res;
    }

    /*
     *   Detects faces in the image.
     *   faceNumber[0] holds the capacity of detectResult on input and the number of found faces on output.
     *   rectPre may be null, then an empty region is passed.
     */
    public int detect(int mode, byte[] data, int width, int height, Rect rectPre, int iminlx, int imaxlx, FaceInfo[] detectResult, int[] faceNumber )
    {
        synchronized (lock){
            int res = 0;

            resultBuffer[0] = mode;
            resultBuffer[1] = 1;
            if(rectPre != null){
                resultBuffer[2] = rectPre.left;
                resultBuffer[3] = rectPre.top;
                resultBuffer[4] = rectPre.right;
                resultBuffer[5] = rectPre.bottom;
            }else{
                for(int i=2; i<6; i++)
                    resultBuffer[i] = 0;
            }
            resultBuffer[6] = iminlx;
            resultBuffer[7] = imaxlx;
            // The capacity is read before faceNumber[0] is cleared, so any early return reports
            // zero faces.
            int maxResult = faceNumber[0];
            faceNumber[0] = 0;
            try{
                res = jniFaceDetect(data, resultBuffer, width, height);
            }
            catch(Throwable t)
            {
                // A throwing native call returns -8, the same code init uses.
                return -8;
            }
            if 	( res != 0 ){
                return res;
            }
            // A count below zero or above the capacity is dropped, leaving faceNumber[0] at 0.
            if(resultBuffer[0] >= 0 && resultBuffer[0] <= maxResult)
                faceNumber[0] = resultBuffer[0];
            int idxstep = 0, eyeModel = 0;	
            // Mode 3 records are 5 ints starting at index 1; other modes use 8-int records
            // starting at index 2. For mode 3, face 1: left at 5*1+1=6, top 7, right 8, bottom 9,
            // score 10.
            if( 3 == mode ){
                idxstep = 5;
                eyeModel = 1;	
            }else{
                idxstep = 8;
                eyeModel = 2;		
            }
            // Each detectResult entry below the count must already exist; only its fields are
            // written.
            for(int i=0; i<faceNumber[0]; i++){
                detectResult[i].left	   = resultBuffer[idxstep*i+eyeModel];
                detectResult[i].top        = resultBuffer[idxstep*i+1+eyeModel];
                detectResult[i].right      = resultBuffer[idxstep*i+2+eyeModel];
                detectResult[i].bottom     = resultBuffer[idxstep*i+3+eyeModel];
                // Only modes 3 and 1 set a score, dividing the stored int by 1000, so 850 gives
                // 0.85; mode 1, face 0 reads index 0*8+6+2=8. Other modes leave score unchanged.
                if(3 == mode)
                    detectResult[i].score      = resultBuffer[idxstep*i+4+eyeModel]/1000.0f;
                if(1 == mode)	
                    detectResult[i].score      = resultBuffer[idxstep*i+6+eyeModel]/1000.0f;
            }

            return res;
        }
    }

    public int getFaceQuality(byte[] imageFrame, int[] arraywInfo, float[] arrEvaluate, int iwdith, int iheight){
        int ret = -8;

        if (libraryLoaded == false) {
            return ret;
        }
        try{
            // No region or flag buffer is passed; a throwing call leaves ret at -8.
            ret = jniGetFaceQuality(imageFrame, null, iwdith, iheight, arraywInfo, arrEvaluate, null);
        }
        catch(Throwable t)
        {}

        return ret;
    }

    public int detectQuality(byte[] imageFrame, int[] arraywInfo, FacePoint faceEyePoint, int iwdith, int iheight){
        int ret = -8;

        if (libraryLoaded == false) {
            return ret;
        }
        float[] arrQuality = new float[20];
        // Index 9 is preset as input to the native quality call.
        arrQuality[9] = 2;
        ret = getFaceQuality(imageFrame, arraywInfo,arrQuality,iwdith, iheight);
        if	( ret == 0 ){
            ret = fillQuality(arrQuality,faceEyePoint);
        }
        return ret;
    }

    public final int fillQuality( float[]arrQuality,FacePoint faceEyePoint ){
        // x comes from index 0 and y from index 2; the method always returns 0.
        faceEyePoint.x    = arrQuality[0];
        faceEyePoint.y    = arrQuality[2];

        Float.floatToIntBits(arrQuality[10]);

        Float.floatToIntBits(arrQuality[16]);

        return 0;
    }

    public static class FacePoint{
        public float x;
        public float y;
    }

    public static class FaceInfo {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public float score = 0;
    }
}

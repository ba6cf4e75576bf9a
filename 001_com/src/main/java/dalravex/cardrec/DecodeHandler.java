/*
 * Processes camera preview frames on a looper thread. handleMessage takes a decode message
 * carrying an NV21 buffer, with the width in arg1 and the height in arg2, sets the
 * camera-to-screen scale and hands the frame to decode. decode skips the first five frames and
 * samples brightness through light to switch the flash on once. When the activity has asked for a
 * capture it diverts the frame to processTakePhoto; otherwise it converts the frame to RGB, asks
 * DALRAVEXEngine for the card quadrilateral and gates recognition on focus score, bounds, area and
 * corner angles. A recognized card is parsed from GBK XML into CardInfo and posted to the
 * activity's capture handler, optionally only after checkIsEqual finds a matching earlier result,
 * while the quad and error flags go to the viewfinder or, in custom mode, to RecCardManager.
 * checkQuad and checkIsEqual share compareCount and checkIndex, and getLastData consumes the frame
 * copy that decode stores.
 */
package dalravex.cardrec;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdario.fido.asmapi.CameraManager;
import com.ixdario.fido.asmapi.DictManager;
import com.ixdario.fido.asmapi.DisplayUtil2;
import com.ixdario.fido.asmapi.LogUtil2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.DALRAVEXEngine;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

/**
 * Rec card
 */
@NBSInstrumented
public final class DecodeHandler extends Handler {
    /**
     * Tolerance in vertex coordinate units used by checkDouble: a stored coordinate b matches a
     * new value a when a lies in [b - 30, b + 30).
     */
    private static final int CMP_THRESHOLD = 30;
    /**
     * Message what codes, looked up by resource name in the constructor; handleMessage compares
     * against them and decode sends them, instead of using fixed constants.
     */
    private int decode_id;
    private int decode_succeeded_id;
    private int decode_failed_id;
    private int quit_id;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Held weakly so a queued frame does not keep the activity from being collected; decode checks
     * it once on entry and calls get() again at each later use.
     */
    private WeakReference<CaptureActivity> captureAct;

    /**
     * Refreshed on every decode message; their ratio gives xScale and yscale.
     */
    private Point screenResolution;
    private Point cameraResolution;
    /**
     * Camera-to-screen factors applied to detected vertices before they go to the viewfinder or
     * the custom logger; the validity checks and recognition keep camera coordinates.
     */
    private double xScale = 1.0;
    private double yscale = 1.0;

    /**
     * Counts calls to checkQuad and checkIsEqual together; once it passes 30, both return true
     * without comparing, and no method here resets it.
     */
    private int compareCount = 0;
    /**
     * Ring buffer holding one past result text for checkIsEqual, with a hold of one, so each
     * result only has to agree with the previously stored one.
     */
    private int doubleCheckSameCount = 1;
    private int doubleCheckSameNum = 0;
    private int doubleCheckSameHold = doubleCheckSameCount;
    private String lastResults[] = new String[doubleCheckSameCount];

    /**
     * Settings for checkQuad: five stored quads, and all five must match the new one (sameHold)
     * for the quad to count as stable.
     */
    private int sameCount = 5;
    private int sameNum = 0;
    private int sameHold = sameCount;
    private double[][] lastQuad = new double[sameCount][8];
    /**
     * Write position shared by the lastQuad and lastResults ring buffers; both checkQuad and
     * checkIsEqual advance and reset it.
     */
    private int checkIndex = 0;

    /**
     * darkIndex is the next slot to write in darkList; all four slots start at 255, so light needs
     * four dark samples before it reports darkness.
     */
    int darkIndex;
    long darkList[] = new long[]{255, 255, 255, 255};
    /**
     * Latest outputs of nativeRecoCardQuad: the returned card image and its decoded XML text.
     */
    private Bitmap kernelImg = null;
    private String xmlStr = null;
    /**
     * Engine card type code passed to nativeRecoCardQuad; decode sets it again from
     * RecCardManager's card type on every processed frame.
     */
    private int cardType_2 = DALRAVEXEngine.TYPE_IDCARD;

    /**
     * decode copies each frame here and getLastData turns it into a Bitmap and then drops it; the
     * array is replaced only when a larger frame arrives.
     */
    private byte[] lastData;//last frame data
    /**
     * Allocated at width*height*3 on the first frame and reused by nativeNV21toRGB888 afterwards.
     */
    private byte[] rgbData;// rgb888 frame data
    /**
     * Counter appended to debug dump file names.
     */
    private int gcount;
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * True while the previous frame had a quad, so an empty detection reaches the overlay only on
     * the first empty frame after a found one.
     */
    private boolean isSuccessQuad;
    /**
     * hold divides the frame height to give the bounds margin, areaScale sets the minimum quad
     * area as 1/areaScale of the frame, and angleValue is the allowed corner deviation from 90
     * degrees; decode overwrites hold and areaScale per card type.
     */
    private int hold = 20;
    private int areaScale = 4;
    private int angleValue = 12;
    private boolean isFocusError;// blur image.
    /**
     * When true, a recognized result is posted only after checkIsEqual accepts it.
     */
    private boolean useDoubleCheck = true;
    /**
     * Four x,y pairs written by nativeDetectCardQuad in camera pixels, where all zeros means no
     * card; the array is not cleared between frames, so while RecCardManager is frozen the
     * previous quad is reused.
     */
    private double[] vertexData = new double[8];
    // Size error
    private boolean isClose = false;
    /**
     * Each vertex check that fails clears the other two of isClose, isOut and isAngleError, so at
     * most one of them is left true.
     */
    private boolean isOut = false;
    private boolean isAngleError = false;
    private boolean isReflective = false;// Reflective.
    /**
     * Average luma at or below which a brightness sample counts as dark; the constructor sets it
     * to 60.
     */
    private long flashNum;
    /**
     * Starts as exact matching; card types in decode that do not set it keep whatever the previous
     * type chose.
     */
    private matchTypt mMatchType = matchTypt.PRECISEMATCH;
    /**
     * Fuzzy match tolerance: the edit distance may be at most 6% of the stored result's length.
     */
    private float errRate = 0.06f;

    /**
     * Frames received; the first five are answered with decode_failed and not processed.
     */
    private int count = 0;
    /**
     * light samples brightness at most once per waitScanTime milliseconds, timed from
     * lastRecordTime.
     */
    private long lastRecordTime = System.currentTimeMillis();
    private int waitScanTime = 300;
    private boolean first;// flag is first meet flash condition

    /**
     * init
     *
     * @param activity CaptureActivity
     */
    public DecodeHandler(CaptureActivity activity) {
        super();
        // first lets light turn the flash on at most once for the life of this handler; flashNum
        // is the darkness threshold in luma levels.
        first = true;
        flashNum = 60;
        captureAct = new WeakReference<>(activity);
        gcount = 0;
        // Message ids are resolved by resource name under RecCardManager's card name rather than
        // fixed at compile time.
        decode_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_decode");
        decode_succeeded_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_decode_succeeded");
        decode_failed_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_decode_failed");
        quit_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_quit");

    }

    /**
     * card color judge
     *
     * @param data   image data
     * @param width  image width
     * @param height image heith
     */
    private int CardColorJudge(byte[] data, int width, int height) {

        // frameSize is the size of the luma plane, so indexes that start at it address the
        // interleaved chroma bytes of an NV21 frame.
        int frameSize = width * height;
        int startx, starty, endx, endy;
        // set interest.
        starty = height / 16;
        endy = height / 2 - starty;
        startx = width / 16;
        endx = width / 2 - startx;

        // The region spans chroma rows height/16 up to height/2 - height/16 and, after doubling,
        // bytes width/8 up to width - width/8; for 640x480 that is rows 30..209 and bytes 80..559,
        // 86400 bytes in all.
        startx *= 2;
        endx *= 2;
        int cardCount = 0;
        for (; starty < endy; starty++) {

            for (int x = startx; x < endx; x++) {
                int y = data[frameSize + starty * width + x] & 0xFF;
                // Every chroma byte above 144 is counted; more than 255 such bytes makes the
                // method return 1, otherwise it returns 0.
                if (y > 144) {
                    cardCount++;
                }
            }
        }

        if (cardCount > 255) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * compare double
     *
     * @param a double a
     * @param b double b
     */
    private boolean checkDouble(double a, double b) {

        // Half-open window: for b = 100, a = 70 matches and a = 130 does not.
        if (a >= b - CMP_THRESHOLD && a < b + CMP_THRESHOLD) {
            LogUtil2.e("result:true" + "a:" + a + "b:" + b);
            return true;
        } else {
            return false;
        }
    }

    /**
     * check vertex
     *
     * @param rst result
     */
    private boolean checkQuad(double[] rst) {


        // Post-increment means the first 31 calls compare and every later call returns true at
        // once; the counter is shared with checkIsEqual.
        if (compareCount++ > 30) {
            return true;
        }
        LogUtil2.e(compareCount + "");

        // checkIndex exceeds sameCount - 1 only right after slot 4 is written, so comparison runs
        // on every fifth call: slots 0..4 are filled, the sixth call compares, slot 0 is refilled,
        // and so on. All eight coordinates of all five stored quads must match.
        if (checkIndex + 1 > sameCount) {
            sameNum = 0;
            for (int i = 0; i < sameCount; i++) {
                double[] quad = lastQuad[i];
                // Rows are preallocated, so this test always passes and unfilled rows hold zeros.
                if (null != quad) {
                    if (checkDouble(quad[0], rst[0]) && checkDouble(quad[1], rst[1]) && checkDouble(quad[2], rst[2])
                            && checkDouble(quad[3], rst[3]) && checkDouble(quad[4], rst[4])
                            && checkDouble(quad[5], rst[5]) && checkDouble(quad[6], rst[6]) && checkDouble(quad[7], rst[7])) {
                        sameNum++;
                    } else {
                        continue;
                    }
                    if (sameNum >= sameHold) {
                        return true;
                    }
                }
            }
        }

        // A failed comparison ends in the same reset: checkIndex goes back to 0 and the new quad
        // overwrites slot 0.
        if (checkIndex + 1 > sameCount) {
            checkIndex = 0;
        }
        // Stores a copy, so later writes to the caller's array do not change the history.
        lastQuad[checkIndex] = new double[]{rst[0], rst[1],
                rst[2], rst[3],
                rst[4], rst[5],
                rst[6], rst[7]};
        checkIndex++;
        return false;
    }

    /**
     * Writes bfile to fileName under external storage, replacing any existing file; failures are
     * printed and swallowed, so the caller gets no signal.
     */
    private void createFileWithByte(byte[] bfile, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {

            file = new File(Environment.getExternalStorageDirectory(), fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Data was flushed inside the try, so closing fos before bos loses no buffered bytes
            // on the success path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * After the warm-up frames, each path either returns early or ends by posting decode_failed,
     * including frames that already posted a success; the early returns for a pending capture and
     * for an uninitialised DictManager post nothing.
     */
    private void decode(byte[] data, int width, int height) {


        if (captureAct.get() == null) {
            return;
        }
        // Warm-up: calls 1 to 5 only post decode_failed, and processing starts with the sixth
        // frame.
        count++;
        if (count < 6) {
            Message.obtain(captureAct.get().getCaptureHandler(), decode_failed_id).sendToTarget();
            return;
        }
        // Brightness sampling runs before the capture check, so it also sees frames used for a
        // manual capture.
        light(data, width, height);
        // captured is set outside this class; processTakePhoto clears it, so one request uses up
        // one frame.
        if (captureAct.get().captured) {
            processTakePhoto(data, width, height);
            return;
        }

        // The buffer is reused while it is large enough; getLastData nulls it after a recognition,
        // so the next frame allocates a new one.
        if (lastData == null) {
            lastData = new byte[data.length];
        }
        if (lastData.length < data.length) {
            lastData = null;
            lastData = new byte[data.length];
        }
        System.arraycopy(data, 0, lastData, 0, data.length);
        mPreviewWidth = width;
        mPreviewHeight = height;

        // Per-type tuning: hold is 20 for every listed type, and areaScale is 5 except 3 for the
        // drive and vehicle cards. Types without an mMatchType line keep the previous match mode,
        // and an unlisted type keeps all prior settings.
        switch (RecCardManager.getInstance().getCardType()) {
            case DALRAVEXCardTypeIDCARD:// id card
                cardType_2 = DALRAVEXEngine.TYPE_IDCARD;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                mMatchType = matchTypt.PRECISEMATCH;
                break;
            case DALRAVEXCardTypeDRCARD:// drive card
                cardType_2 = DALRAVEXEngine.TYPE_DRCARD;
                hold = 20;
                areaScale = 3;
                useDoubleCheck = false;
                break;
            case DALRAVEXCardTypeVECARD:// car driving license
                cardType_2 = DALRAVEXEngine.TYPE_VECARD;
                hold = 20;
                areaScale = 3;
                useDoubleCheck = false;
                break;
            case DALRAVEXCardTypeIDCARD_TMP:
                cardType_2 = DALRAVEXEngine.TYPE_IDCARD_TMP;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeHKIDCARD:// id card of Hong Kong.
                cardType_2 = DALRAVEXEngine.TYPE_HKIDCARD;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeGAJMLWNDTXZ00:
                cardType_2 = DALRAVEXEngine.TYPE_GAJMLWNDTXZ00;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeGAJMLWNDTXZ13:
                cardType_2 = DALRAVEXEngine.TYPE_GAJMLWNDTXZ13;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeTWJMLWNDTXZ15:
                cardType_2 = DALRAVEXEngine.TYPE_TWJMLWNDTXZ15;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypePASSPORT:// passport
                cardType_2 = DALRAVEXEngine.TYPE_PASSPORT;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeVECARD_2RDPAGE:
                cardType_2 = DALRAVEXEngine.TYPE_VECARD_2RDPAGE;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                break;
            case DALRAVEXCardTypeQYYYZZ3IN1:
                cardType_2 = DALRAVEXEngine.TYPE_QYYYZZ3IN1;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeBEIJINGTONG://beijing tong.
                cardType_2 = DALRAVEXEngine.TYPE_BEIJINGTONG;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = true;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeIDCARDFOREGIN:
                cardType_2 = DALRAVEXEngine.TYPE_IDCARDFOREGIN;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeGANGAOTAI:
                cardType_2 = DALRAVEXEngine.TYPE_GANGAOTAI;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                mMatchType = matchTypt.PRECISEMATCH;
                break;
            case DALRAVEXCardTypeIDCARDAOMEN: // id card of Aomen.
                cardType_2 = DALRAVEXEngine.TYPE_IDCARDAOMEN;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            case DALRAVEXCardTypeGATTXZ:
                cardType_2 = DALRAVEXEngine.TYPE_GATTXZ;
                hold = 20;
                areaScale = 5;
                useDoubleCheck = false;
                mMatchType = matchTypt.FUZZYMATCH;
                break;
            default:
                break;
        }

        // Stops before any native work while the dictionary is not loaded.
        if (!DictManager.hasInit()) {//if not init dictconfig return.
            LogUtil2.e("DictManager.hasInit()->false");
            return;
        }
        // Sized from the first frame only.
        if (null == rgbData) {
            rgbData = new byte[width * height * 3];
        }
        DALRAVEXEngine.nativeNV21toRGB888(data, width, height, rgbData);
        // While frozen, detection is skipped and vertexData keeps the last quad, so the checks
        // below run again on it.
        if (!RecCardManager.getInstance().isFrozen()) {
            LogUtil2.e("isPause()->false");
            DALRAVEXEngine.nativeDetectCardQuad(rgbData, width, height, vertexData, 0);// detect card quad
        }
        // A quad of all zeros is treated as no card.
        boolean isVertexEmpty = vertexData[0] == 0 && vertexData[1] == 0 && vertexData[2] == 0 && vertexData[3] == 0
                && vertexData[4] == 0 && vertexData[5] == 0 && vertexData[6] == 0 && vertexData[7] == 0;
        if (isVertexEmpty) {
            // The empty quad is reported once, on the change from found to not found; vertexData
            // is all zeros here, so the custom logger gets zero points with every error flag
            // false, and the viewfinder gets a zero quad.
            if (isSuccessQuad) {
                LogUtil2.e("isSuccessQuad->false");
                isSuccessQuad = false;
                if (RecCardManager.getInstance().isCustom()) {
                    PointF pf1 = new PointF((float) vertexData[0], (float) vertexData[1]);
                    PointF pf2 = new PointF((float) vertexData[2], (float) vertexData[3]);
                    PointF pf3 = new PointF((float) vertexData[4], (float) vertexData[5]);
                    PointF pf4 = new PointF((float) vertexData[6], (float) vertexData[7]);
                    RecCardManager.getInstance().logFrameError(false, false, false, false, false, captureAct.get().getOrientation());
                    // Points are passed in order 1, 2, 4, 3, which walks the perimeter, because
                    // points 1 and 4 are opposite corners (see isAngleValidWithVertex).
                    RecCardManager.getInstance().logCustomRect(pf1, pf2, pf4, pf3);
                } else {
                    captureAct.get().getViewfinder().setQuad(vertexData);
                    captureAct.get().getViewfinder().refreshQuad();
                }
            }
        } else {

            isSuccessQuad = true;
            LogUtil2.e("isSuccessQuad->success");

            // Screen-space copy used only for display; the checks and recognition below use
            // vertexData in camera pixels.
            double realvertexData[] = new double[8];
            realvertexData[0] = vertexData[0] * xScale;
            realvertexData[1] = vertexData[1] * yscale;
            realvertexData[2] = vertexData[2] * xScale;
            realvertexData[3] = vertexData[3] * yscale;
            realvertexData[4] = vertexData[4] * xScale;
            realvertexData[5] = vertexData[5] * yscale;
            realvertexData[6] = vertexData[6] * xScale;
            realvertexData[7] = vertexData[7] * yscale;
            // Focus score of the whole frame. Below 3.5 the frame is marked blurred and the glare
            // and geometry checks are skipped, so isReflective, isClose, isOut and isAngleError
            // keep their previous values for the overlay.
            float score = DALRAVEXEngine.nativeGetFocusScore(data, width, height, 0, 0, width, height);
            if (score < 3.5) {
                isFocusError = true;
            } else {
                isFocusError = false;
                String manufacturer = Build.MANUFACTURER;
                //得到一个0 到 255的值  是否反光，值为1时反光，0 不反光
                int maxSunBright = 255;
                // One manufacturer gets a lower glare ceiling of 228; every other device,
                // including the other listed one, uses 255.
                if (null != manufacturer && manufacturer.length() > 0) {
                    switch (manufacturer.toLowerCase()) {
                        case "huawei":
                            maxSunBright = 228;
                            break;
                        case "xiaomi":
                            break;
                        default:
                            break;
                    }
                }
                // A return of 1 marks glare; the flag only feeds the overlay and the logger and
                // does not block recognition.
                int reflectAndright = DALRAVEXEngine.nativeISImageReflective(data, width, height, 0, 0, width, height, maxSunBright);
                if (reflectAndright == 1) {
                    isReflective = true;
                } else {
                    isReflective = false;
                }
                // Check valid point.
                boolean isVerified = isVerifiedWithVertex(vertexData, width, height);
                if (isVerified) {// point are valid.
                    // Recognition writes a zero-terminated GBK XML string into this 4096-byte
                    // buffer.
                    byte xmlContent[] = new byte[4096];
                    if (kernelImg != null) {
                        kernelImg = null;
                    }
                    long rgelik1 = System.currentTimeMillis();
                    // Receives camera-space vertices; a null bitmap means recognition failed, and
                    // then nothing is posted.
                    kernelImg = DALRAVEXEngine.nativeRecoCardQuad(rgbData, width, height, vertexData, xmlContent, xmlContent.length, 1, cardType_2);
                    long rgelik2 = System.currentTimeMillis();
                    if (kernelImg != null) {
                        LogUtil2.e("nativeRecoCardQuad->success");
                        int j = 0;
                        // Finds the terminator; if no zero byte occurs, j stops at 4096 and the
                        // whole buffer is decoded.
                        for (j = 0; j < xmlContent.length && xmlContent[j] != 0x00; j++) {
                        }

                        try {
                            xmlStr = new String(xmlContent, 0, j, "gbk");
                            CardInfo value = new CardInfo();
                            // getLastData converts and then discards the stored frame copy, so the
                            // frame image is attached only to this result.
                            value.parseXml(xmlStr, kernelImg, getLastData());

                            // With double check on, a result that does not match the history is
                            // not posted; checkIsEqual only stores it for comparison with the next
                            // one.
                            if (useDoubleCheck) {
                                boolean isEqule = checkIsEqual(value);
                                if (isEqule) {
                                    Message.obtain(captureAct.get().getCaptureHandler(),
                                            decode_succeeded_id, value).sendToTarget();// send result back to capture activity
                                }
                            } else {
                                Message.obtain(captureAct.get().getCaptureHandler(),
                                        decode_succeeded_id, value).sendToTarget();// send result back to capture activity
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The overlay is updated for every frame with a quad, whether or not recognition ran,
            // using the flags from the latest checks.
            if (RecCardManager.getInstance().isCustom()) {
                PointF pf1 = new PointF((float) realvertexData[0], (float) realvertexData[1]);
                PointF pf2 = new PointF((float) realvertexData[2], (float) realvertexData[3]);
                PointF pf3 = new PointF((float) realvertexData[4], (float) realvertexData[5]);
                PointF pf4 = new PointF((float) realvertexData[6], (float) realvertexData[7]);
                RecCardManager.getInstance().logFrameError(isFocusError, isReflective, isClose, isOut, isAngleError, captureAct.get().getOrientation());
                RecCardManager.getInstance().logCustomRect(pf1, pf2, pf4, pf3);
            } else {
                captureAct.get().getViewfinder().setQuad(realvertexData);
                captureAct.get().getViewfinder().setErrorFlags(isClose, isOut, isAngleError, isReflective, isFocusError);
                captureAct.get().getViewfinder().postInvalidate();
            }
        }
        Message.obtain(captureAct.get().getCaptureHandler(), decode_failed_id).sendToTarget();
    }

    /**
     * Edit distance computed with two rolling rows of dynamic programming; "kitten" against
     * "sitting" gives 3. Null arguments throw IllegalArgumentException.
     */
    public static int getLevenshteinDistance(String s, String t) {
        if (s == null || t == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }
        int n = s.length();
        int m = t.length();
        if (n == 0) {
            return m;
        } else if (m == 0) {
            return n;
        }
        // Swaps so that s is the shorter string, keeping each row at min length + 1 entries.
        if (n > m) {
            String tmp = s;
            s = t;
            t = tmp;
            n = m;
            m = t.length();
        }
        // p holds the previous row and d the current one; they swap after each character of t, so
        // the final row ends up in p.
        int p[] = new int[n + 1];
        int d[] = new int[n + 1];
        int _d[];
        int i;
        int j;
        char t_j;
        int cost;
        for (i = 0; i <= n; i++) {
            p[i] = i;
        }
        for (j = 1; j <= m; j++) {
            t_j = t.charAt(j - 1);
            d[0] = j;

            for (i = 1; i <= n; i++) {
                cost = s.charAt(i - 1) == t_j ? 0 : 1;
                // Minimum of insertion, deletion and substitution, where substitution costs 0 when
                // the characters match.
                d[i] = Math.min(Math.min(d[i - 1] + 1, p[i] + 1), p[i - 1] + cost);
            }
            _d = p;
            p = d;
            d = _d;
        }
        return p[n];
    }

    /**
     * Accepts the quad only when every corner angle lies strictly between 90 - angleValue and 90 +
     * angleValue degrees, which is 78 to 102 with the default of 12.
     */
    private boolean isAngleValidWithVertex(double[] realvertexData, int width, int height) {
        PointF pf1 = new PointF((float) realvertexData[0], (float) realvertexData[1]);
        PointF pf2 = new PointF((float) realvertexData[2], (float) realvertexData[3]);
        PointF pf3 = new PointF((float) realvertexData[4], (float) realvertexData[5]);
        PointF pf4 = new PointF((float) realvertexData[6], (float) realvertexData[7]);
        // The neighbour pairs give the layout: point 1 neighbours 2 and 3, and point 4 neighbours
        // 2 and 3, so 1-4 and 2-3 are the diagonals.
        float angle1 = getAngle2Seg(pf1, pf2, pf3);
        float angle2 = getAngle2Seg(pf2, pf1, pf4);
        float angle3 = getAngle2Seg(pf4, pf2, pf3);
        float angle4 = getAngle2Seg(pf3, pf1, pf4);

        if (angle1 < angleValue * Math.PI / 180 + Math.PI / 2 && angle1 > Math.PI / 2 - angleValue * Math.PI / 180 &&
                angle2 < angleValue * Math.PI / 180 + Math.PI / 2 && angle2 > Math.PI / 2 - angleValue * Math.PI / 180 &&
                angle4 < angleValue * Math.PI / 180 + Math.PI / 2 && angle4 > Math.PI / 2 - angleValue * Math.PI / 180 &&
                angle3 < angleValue * Math.PI / 180 + Math.PI / 2 && angle3 > Math.PI / 2 - angleValue * Math.PI / 180) {
            isAngleError = false;
            return true;
        }
        // On failure only isAngleError stays set; the other two flags are cleared so the overlay
        // shows a single cause.
        isAngleError = true;
        isOut = false;
        isClose = false;
        return false;
    }

    /**
     * Estimates the quad area by splitting it along the 2-3 diagonal into triangles 1-2-3 and
     * 2-3-4 and applying Heron's formula to each, using side lengths truncated to whole pixels.
     */
    private boolean isAreaValidWithVertex(double[] realvertexData, int width, int height) {
        float imageArea = width * height;
        Point p1, p2, p3, p4, vertexArea1 = null, vertexArea2 = null, vertexArea3 = null, vertexArea4 = null;
        float area1, area2;
        float vertexArea = 0.0f;

        p1 = new Point((int) realvertexData[0], (int) realvertexData[1]);
        p2 = new Point((int) realvertexData[2], (int) realvertexData[3]);
        p3 = new Point((int) realvertexData[4], (int) realvertexData[5]);
        p4 = new Point((int) realvertexData[6], (int) realvertexData[7]);
        vertexArea1 = p1;
        vertexArea2 = p2;
        vertexArea3 = p3;
        vertexArea4 = p4;

        float a1 = getDistance(vertexArea1, vertexArea2);
        float a2 = getDistance(vertexArea4, vertexArea3);
        float b1 = getDistance(vertexArea1, vertexArea3);
        float c1 = getDistance(vertexArea2, vertexArea4);
        float d1 = getDistance(vertexArea1, vertexArea4);
        float e1 = getDistance(vertexArea2, vertexArea3);
        // p is the semi-perimeter: for a 3-4-5 triangle p = 6 and the area is sqrt(6*3*2*1) = 6. A
        // slightly negative product from truncated lengths gives NaN, which fails the test below
        // and counts as too small.
        float p = (a1 + b1 + e1) / 2;
        area1 = (float) Math.sqrt(p * (p - a1) * (p - b1) * (p - e1));
        vertexArea += area1;
        p = (a2 + c1 + e1) / 2;
        area2 = (float) Math.sqrt(p * (p - a2) * (p - c1) * (p - e1));
        vertexArea += area2;
        LogUtil2.e("vertexarea:" + vertexArea + "\n" + "imarea:" + imageArea + "\n" + "areaScale:" + areaScale);
        //vertexArea/imageArea >= 1/areaScale
        if (!(vertexArea * areaScale >= imageArea)) {// vertex is too small in image.
            isClose = true;
            isOut = false;
            isAngleError = false;
            return false;
        }
        isClose = false;
        return true;
    }

    private boolean isPointsValidWithVertex(double[] realvertexData, int width, int height) {
        Rect rect = new Rect();
        // With hold 20 and height 480 the margin is 24, so corners may lie from -24 up to but not
        // including 664 in x and 504 in y; Rect.contains excludes the right and bottom edges.
        int gap = height / hold;
        // image bounds enlarged by a margin
        rect.set(-gap, -gap, width + gap, height + gap);
        Point p1, p2, p3, p4;
        // Coordinates are truncated toward zero before the test.
        p1 = new Point((int) realvertexData[0], (int) realvertexData[1]);
        p2 = new Point((int) realvertexData[2], (int) realvertexData[3]);
        p3 = new Point((int) realvertexData[4], (int) realvertexData[5]);
        p4 = new Point((int) realvertexData[6], (int) realvertexData[7]);
        if (!rect.contains(p1.x, p1.y) || !rect.contains(p2.x, p2.y) || !rect.contains(p4.x, p4.y)
                || !rect.contains(p3.x, p3.y)) {

            // On failure only isOut stays set.
            isOut = true;
            isAngleError = false;
            isClose = false;
            return false;
        }
        isOut = false;
        return true;
    }

    private boolean isVerifiedWithVertex(double[] realvertexData, int width, int height) {
        // Checks run in the order bounds, area, angle and stop at the first failure. Each failing
        // check clears the other two flags and each passing check clears its own, so at most one
        // of isOut, isClose and isAngleError is true afterwards.
        if (isPointsValidWithVertex(realvertexData, width, height)) {
            if (isAreaValidWithVertex(realvertexData, width, height)) {
                return isAngleValidWithVertex(realvertexData, width, height);
            }
        }
        return false;

    }

    private void light(byte[] data, int width, int height) {

        long currentRecordTime = System.currentTimeMillis();

        // Throttle: at most one sample every 300 ms.
        if (currentRecordTime - lastRecordTime < waitScanTime) {//limit
            return;
        }
        lastRecordTime = currentRecordTime;

        float nv21SizeFactor = 1.5f;
        long darkNum = 0;
        long areaWidth = width;
        long areaHeight = height;
        long areaNum = areaWidth * areaHeight;   // image area.
        // Only buffers of exactly 1.5 x width x height bytes, the NV21 size, are sampled; any
        // other length skips the whole update.
        if (Math.abs(data.length - (float) (areaNum) * nv21SizeFactor) < 0.00001) {// NV21 data length is 1.5 times the image area.
            darkNum = 0;
            // Every tenth luma byte is summed and the sum divided by the sample count; for 640x480
            // that is 30720 samples, and a uniform luma of 40 gives darkNum 40.
            for (int i = 0; i < areaNum; i += 10) {
                darkNum += data[i] & 0x000000FF;
            }
            darkNum = darkNum / (areaNum / 10);


        } else {
            return;
        }
        // Four-slot ring buffer; the modulo keeps darkIndex in range.
        int index = darkIndex % darkList.length;
        darkList[index] = darkNum;
        darkIndex = index + 1;
        // true when every recent brightness sample is at or below flashNum.
        boolean isReflection = true;
        for (int i = 0; i < darkList.length; i++) {
            if (darkList[i] > flashNum) {
                isReflection = isReflection & false;
            } else {
                isReflection = isReflection & true;
            }
        }
        // Because every slot starts at 255, this needs four dark samples, which span at least 900
        // ms at the 300 ms throttle. The flash is switched on only once, only outside custom mode
        // and only with auto capture on.
        if (isReflection) {
            if (first && !RecCardManager.getInstance().isCustom() &&
                    RecCardManager.getInstance().isAutoCapture()) {
                first = false;
                captureAct.get().getViewfinder().setbLight(true);
                CameraManager.getInstance().turnOnFlash();// turn on flash
                captureAct.get().getViewfinder().refreshQuad();// refresh view.
            }
        }

        // In custom mode the current brightness goes to onZoom on each sampled frame, but not on
        // throttled ones.
        if (RecCardManager.getInstance().isCustom()) {
            RecCardManager.getInstance().onZoom(darkNum);
        }
    }

    /**
     * Converts the raw frame to a Bitmap through a quality-100 JPEG round trip and hands it to the
     * activity's detectCardQuad; returns false when encoding or decoding fails.
     */
    private boolean processTakePhoto(byte[] data, int width, int height) {
        LogUtil2.e("takeCapture");
        Bitmap bmp = null;
        boolean captured = true;
        // Cleared first, so the request is used up even if the conversion fails.
        captureAct.get().captured = false;
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(stream.toByteArray(), 0, stream.size());
        } catch (Exception ex) {
            captured = false;
        }

        if (null == bmp) {
            captured = false;
            return captured;
        }
        captureAct.get().detectCardQuad(bmp);
        return captured;
    }

    /**
     * Dumps an NV21 frame as fileName.jpg in external storage, replacing any existing file; the
     * crop rectangle stops one pixel short of the right and bottom edges, and IO errors are only
     * printed.
     */
    private void savetoJPEG(byte[] data, int width, int height, String fileName) {

        gcount++;
        Rect r = new Rect(0, 0, width - 1, height - 1);
        YuvImage yuvimage = new YuvImage(
                data,
                ImageFormat.NV21,
                width,
                height,
                null);

        File file = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            OutputStream outputFile = new FileOutputStream(file);

            yuvimage.compressToJpeg(r, 100, outputFile);
            outputFile.flush();
            outputFile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the first width x height bytes, the luma plane, followed by an ASCII trailer
     * such as size=width=640height=480; any exception is swallowed.
     */
    private void savetofile(byte[] data, int width, int height) {
        gcount++;
        String filename = "/mnt/sdcard/" + "test_" + gcount + ".raw";
        OutputStream os;
        byte[] data_new;

        String strSize = "size=" + "width=" + width + "height=" + height;
        data_new = new byte[strSize.length()];
        for (int i = 0; i < strSize.length(); i++)
            data_new[i] = (byte) strSize.charAt(i);

        try {
            File file = new File(filename);
            os = new FileOutputStream(file);

            os.write(data, 0, width * height);
            os.write(data_new);

            os.close();
            data_new = null;
        } catch (Exception e) {
        }
    }

    /**
     * Zeroes a rectangle outline in a luma buffer with row stride weigth: the top edge on row y1
     * and the bottom edge on row y2 cover x1 to x2 - 1. The side loop writes before it advances
     * offset, so the sides cover rows y1 to y2 - 2, and the coordinates must keep every index
     * inside data.
     */
    public void DrawQuad(byte[] data, int weigth, int height, int x1, int y1, int x2, int y2) {

        int offset = y1 * weigth;
        for (int i = x1; i < x2; i++) {
            data[offset + i] = 0;
        }

        for (int i = y1 + 1; i < y2; i++) {
            data[offset + x1] = 0;
            data[offset + x2] = 0;
            offset += weigth;
        }

        for (int i = x1; i < x2; i++) {
            data[y2 * weigth + i] = 0;
        }
    }

    /**
     * Same scheme as checkQuad with a single slot. After the first stored result, each call
     * compares against the previous text and returns true on a match, leaving the history as it
     * is; on a mismatch the new text replaces the old one. Shares checkIndex and compareCount with
     * checkQuad.
     */
    public boolean checkIsEqual(CardInfo result) {
        // After 31 calls in total across both methods, every result is accepted without
        // comparison.
        if (compareCount++ > 30) {
            return true;
        }
        LogUtil2.e("result:" + result.getResultText());
        if (checkIndex + 1 > doubleCheckSameCount) {
            doubleCheckSameNum = 0;
            for (int i = 0; i < doubleCheckSameCount; i++) {
                String oldResult = lastResults[i];
                if (null != oldResult) {
                    if (mMatchType == matchTypt.PRECISEMATCH) {
                        if (oldResult.equals(result.getResultText())) {
                            doubleCheckSameNum++;
                        } else {
                            continue;
                        }
                        if (doubleCheckSameNum >= doubleCheckSameHold) {
                            return true;
                        }
                    } else if (mMatchType == matchTypt.FUZZYMATCH) {
                        // Fuzzy example: a stored text of 50 characters allows a distance of up to
                        // 3.0, so 3 edits match and 4 do not; an empty stored text allows only
                        // distance 0.
                        int distance = getLevenshteinDistance(oldResult, result.getResultText());
                        if (distance > oldResult.length() * errRate) {
                            continue;
                        } else {
                            doubleCheckSameNum++;
                        }
                        if (doubleCheckSameNum >= doubleCheckSameHold) {
                            return true;
                        }
                    }
                }
            }
        }

        if (checkIndex + 1 > doubleCheckSameCount) {
            checkIndex = 0;
        }
        lastResults[checkIndex] = result.getResultText();
        checkIndex++;
        return false;
    }

    /**
     * Returns the angle at pointCenter between the rays to point1 and point2, in radians from 0 to
     * PI. atan2 takes dx first and so measures from the y axis, which does not change the
     * difference. Example: center (0,0), point1 (1,0) and point2 (0,1) give PI/2 - 0 = PI/2.
     */
    public float getAngle2Seg(PointF pointCenter, PointF point1, PointF point2) {

        float x_center = pointCenter.x;
        float y_center = pointCenter.y;

        float x1 = point1.x;
        float y1 = point1.y;

        float x2 = point2.x;
        float y2 = point2.y;

        float r1 = (float) Math.atan2((x1 - x_center), (y1 - y_center));
        float r2 = (float) Math.atan2((x2 - x_center), (y2 - y_center));

        float angle = Math.abs(r1 - r2);
        // Differences above PI are replaced by the smaller angle; 3PI/2 becomes PI/2.
        if (angle > Math.PI) {
            angle = (float) (2 * Math.PI) - angle;
        }
        return angle;
    }

    // get distance between tow point
    public int getDistance(Point p1, Point p2) {
        int x = p1.x - p2.x;
        int y = p1.y - p2.y;

        // Truncates toward zero: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Encodes the stored frame as a quality-80 JPEG and decodes it to a Bitmap, using the
     * dimensions decode recorded; returns null if no frame is stored or if the conversion fails.
     */
    public Bitmap getLastData() {
        if (lastData == null) {
            return null;
        }
        Bitmap bmp = null;
        try {
            YuvImage image = new YuvImage(lastData, ImageFormat.NV21, mPreviewWidth,
                    mPreviewHeight, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, mPreviewWidth, mPreviewHeight), 80, stream);
            bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(stream.toByteArray(), 0, stream.size());
        } catch (Exception ex) {
        } finally {
            // The copy is dropped on every path, so a second call before decode stores a new frame
            // returns null.
            lastData = null;
        }
        return bmp;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        CaptureActivity activity = captureAct.get();
        // Scales are recomputed for every frame before decode, so they follow changes in preview
        // size; a quit message stops the looper of the thread running this handler.
        if (message.what == decode_id && activity != null) {//decode
            cameraResolution = CameraManager.getInstance().getConfig().getPreviewResolution();
            screenResolution = activity.getPreviewSize();
            // Example: a screen width of 1080 over a camera width of 720 gives xScale 1.5.
            xScale = screenResolution.x / (double) cameraResolution.x;
            yscale = screenResolution.y / (double) cameraResolution.y;
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == quit_id) {
            Looper.myLooper().quit();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * save image as .jpg
     *
     * @param mBitmap bitmap to save
     * @throws IOException
     */
    public void saveBitmap(Bitmap mBitmap) throws IOException {
        // Writes the bitmap as a quality-80 JPEG to a fixed name in the DCIM folder of external
        // storage, overwriting the previous file; errors while opening or writing are printed
        // rather than thrown.
        String jpegName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "image_idcard.jpg";
        File f = null;
        f = new File(jpegName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut)) {
                fOut.flush();
                fOut.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // After a successful close above, this closes the stream again, which has no effect on
            // an already closed FileOutputStream.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * PRECISEMATCH needs identical result text; FUZZYMATCH accepts a Levenshtein distance within
     * errRate of the stored text's length.
     */
    public enum matchTypt {
        PRECISEMATCH,
        FUZZYMATCH,
    }
}

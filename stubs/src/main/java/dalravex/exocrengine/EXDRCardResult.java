// Stand-in for the card / ID OCR engine (dalravex.exocrengine, a native library that no registry serves).
package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class EXDRCardResult implements Parcelable {
    public String resultText;
    public Bitmap stdCardIm;

    public EXDRCardResult() {
    }

    protected EXDRCardResult(Parcel in) {
        resultText = in.readString();
        stdCardIm = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /** The card's result text and image; null when there is no card. */
    public static EXDRCardResult fromCardInfo(CardInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        EXDRCardResult result = new EXDRCardResult();
        result.resultText = cardInfo.getResultText();
        result.stdCardIm = cardInfo.getCardImage();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultText);
        dest.writeParcelable(stdCardIm, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EXDRCardResult> CREATOR = new Creator<EXDRCardResult>() {
        @Override
        public EXDRCardResult createFromParcel(Parcel in) {
            return new EXDRCardResult(in);
        }

        @Override
        public EXDRCardResult[] newArray(int size) {
            return new EXDRCardResult[size];
        }
    };
}

// Stand-in for the card / ID OCR engine (dalravex.exocrengine, a native library that no registry serves).
package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class EXVECardResult implements Parcelable {
    public String resultText;
    public Bitmap stdCardIm;

    public EXVECardResult() {
    }

    protected EXVECardResult(Parcel in) {
        resultText = in.readString();
        stdCardIm = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /** The card's result text and image; null when there is no card. */
    public static EXVECardResult fromCardInfo(CardInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        EXVECardResult result = new EXVECardResult();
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

    public static final Creator<EXVECardResult> CREATOR = new Creator<EXVECardResult>() {
        @Override
        public EXVECardResult createFromParcel(Parcel in) {
            return new EXVECardResult(in);
        }

        @Override
        public EXVECardResult[] newArray(int size) {
            return new EXVECardResult[size];
        }
    };
}

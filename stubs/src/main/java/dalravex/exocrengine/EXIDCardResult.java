// Stand-in for the card / ID OCR engine (dalravex.exocrengine, a native library that no registry serves).
package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class EXIDCardResult implements Parcelable {
    /** While true, a live scan accepts a result only once two frames agree. */
    public static boolean DOUBLE_CHECK = false;

    public int type;
    public String name;
    public String cardnum;
    public String validdate;
    public String resultText;
    public Bitmap stdCardIm;

    public EXIDCardResult() {
    }

    protected EXIDCardResult(Parcel in) {
        type = in.readInt();
        name = in.readString();
        cardnum = in.readString();
        validdate = in.readString();
        resultText = in.readString();
        stdCardIm = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /** The card's result text and image; null when there is no card. */
    public static EXIDCardResult fromCardInfo(CardInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        EXIDCardResult result = new EXIDCardResult();
        result.resultText = cardInfo.getResultText();
        result.stdCardIm = cardInfo.getCardImage();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(cardnum);
        dest.writeString(validdate);
        dest.writeString(resultText);
        dest.writeParcelable(stdCardIm, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EXIDCardResult> CREATOR = new Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel in) {
            return new EXIDCardResult(in);
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };
}

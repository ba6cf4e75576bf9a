// Stand-in for the card / ID OCR engine (dalravex.exocrengine, a native library that no registry serves).
// What the engine read from one card: its result text and images.
package dalravex.exocrengine;

import android.graphics.Bitmap;

public class CardInfo {
    private String resultText;
    private Bitmap cardImage;
    private Bitmap fullImage;

    public void setResult(String resultText, Bitmap cardImage, Bitmap fullImage) {
        this.resultText = resultText;
        this.cardImage = cardImage;
        this.fullImage = fullImage;
    }

    public void parseXml(String xml, Bitmap cardImage, Bitmap fullImage) {
        setResult(xml, cardImage, fullImage);
    }

    public String getResultText() {
        return resultText;
    }

    public Bitmap getCardImage() {
        return cardImage;
    }
}

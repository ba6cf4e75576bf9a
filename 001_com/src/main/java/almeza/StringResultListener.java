/*
 * Single-method callback that receives a String result.
 */
package almeza;

public interface StringResultListener {
	void onResult(String str);
}

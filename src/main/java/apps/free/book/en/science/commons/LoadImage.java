/*
 * Fetches a URL's content as a stream and decodes it into a Drawable, returning null after
 * printing any exception.
 */
package apps.free.book.en.science.commons;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

public class LoadImage {
	public static Drawable LoadImageFromWebOperations(String url) {
		Drawable d;
		try (InputStream is = (InputStream) new URL(url).getContent()) {
		  d = Drawable.createFromStream(is, "src name");
		} catch (Exception e) {
			System.out.println("Exc="+e);
			d =null;
		}
		return d;
	}
}

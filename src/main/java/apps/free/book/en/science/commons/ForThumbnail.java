/*
 * Decodes the no_image drawable once per instance and hands it out as the default thumbnail.
 * RemoveSpace turns each space into an underscore, so "My Book" becomes "My_Book".
 */
package apps.free.book.en.science.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import apps.free.book.en.science.R;

public class ForThumbnail {

	private Bitmap default_Thumbnails;
	public ForThumbnail(Context context) {
		default_Thumbnails = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_image);
	}
	
	public Bitmap getDefault_Thumbnails() {
		return default_Thumbnails;
	}

	public String RemoveSpace(String s) {
		return s.replace(' ', '_');
	}
}

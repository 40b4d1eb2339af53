/*
 * Backs the comments ListView with three parallel string lists that add() only appends to, so row
 * i pairs the i-th comment, rating and date. getCount and getItem use the comment list alone,
 * while getView fills a built-in two-line row from all three lists.
 */
package apps.free.book.en.science.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The comments list: a row shows a comment with its rating and date. add() runs on the loader
 * thread and only appends; ViewComments sets the adapter again on the main thread.
 */
public class ListComent extends BaseAdapter {

	private Context context;
	/**
	 * add() needs the three lists to stay the same length, because getView reads each of them at
	 * the same position.
	 */
	private ArrayList<String> comments = new ArrayList<String>();
	private ArrayList<String> ratings = new ArrayList<String>();
	private ArrayList<String> dates = new ArrayList<String>();

	public ListComent(Context context) {
		this.context = context;
	}

	public ListComent(Context context, ArrayList<String> comments,
			ArrayList<String> ratings, ArrayList<String> dates) {
		this(context);
		add(comments, ratings, dates);
	}

	public void add(ArrayList<String> comments, ArrayList<String> ratings,
			ArrayList<String> dates) {
		this.comments.addAll(comments);
		this.ratings.addAll(ratings);
		this.dates.addAll(dates);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; it stays stable because add() only appends.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both texts are set below for every position, so
		// nothing from its earlier item remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(comments.get(position));
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText("Rating: " + ratings.get(position) + " - " + dates.get(position));
		return convertView;
	}
}

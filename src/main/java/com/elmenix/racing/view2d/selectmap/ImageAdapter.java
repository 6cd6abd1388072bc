/*
 * Supplies the map covers to the Gallery, each an ImageView stretched to a third of the screen in
 * both directions.
 */
package com.elmenix.racing.view2d.selectmap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.elmenix.racing.constant.Constant;
import com.ixvato.tdcar.race.R;

/** One cover per map, in the order of Util.MAP_IDS. */
public class ImageAdapter extends BaseAdapter {
	/**
	 * Indexes must stay aligned with Util.MAP_IDS, since a gallery position turns into a map id
	 * through Util.galleryID2MapID.
	 */
	private static final int[] COVERS = { R.drawable.map_0, R.drawable.map_1, R.drawable.map_2, R.drawable.map_50,
			R.drawable.map_51, R.drawable.map_52 };

	private final Context mContext;

	public ImageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return COVERS.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled ImageView is reused instead of being built anew.
		ImageView cover = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		cover.setImageResource(COVERS[position]);
		cover.setScaleType(ImageView.ScaleType.FIT_XY);
		// Constant.init must have run, or both sizes are 0 and the covers take no space.
		cover.setLayoutParams(new Gallery.LayoutParams(Constant.SCREEN_WIDTH / 3, Constant.SCREEN_HEIGHT / 3));
		return cover;
	}
}

/*
 * Supplies the cells of a grid of signs. Each cell shows a title, a date range and an icon looked
 * up by name among the drawable resources. Its size is a fraction of MainActivity.width and
 * height, chosen by the screen size class. getView inflates a cell once and caches its views in a
 * ViewHolder stored as the view's tag. It then refills text, icon and sizes on every call,
 * recycled views included. Three caller-supplied lists feed it: pgid sets the cell count, while
 * pgtitle and dates supply the content.
 */
package com.evmerio.zodiaclovecompatibility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Only its size is read; it sets how many cells the grid reports.
	 */
	ArrayList<Integer> pgid;
	ArrayList<String> pgtitle;
	Activity activity;
	/**
	 * Parallel to pgtitle: dates.get(i) is shown under pgtitle.get(i), so both need entries for
	 * every position below 12 that is drawn.
	 */
	ArrayList<String> dates;
	private class ViewHolder
	{
		public TextView datesView;
		ImageView iv,backiv;
		TextView t;
		TextView stv1,stv2;

	}
	
	public GridViewAdapter(Activity activity, Context context,ArrayList<Integer> pgid,ArrayList<String> pgtitle,ArrayList<String> dates)
	{
		this.context=context;
		this.pgid=pgid;
		this.pgtitle=pgtitle;
		this.activity=activity;
		this.dates=dates;
		  // Typefaces are loaded from assets once per adapter rather than per cell; getView
		  // applies face3 to titles and face2 to dates.
		  face=Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoSlab-Bold.ttf");
		  face2=Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoSlab-Light.ttf");
		  face3=Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoSlab-Regular.ttf");
		  face4=Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoSlab-Thin.ttf");
	}
	@Override
	public int getCount() {
		return pgid.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a list element, so getItem(3) is the Integer 3.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Static, so these hold the views from the most recent activity_main inflation by any adapter
	 * instance.
	 */
	public static TextView st;
	public static ImageView iv1,iv2;
	/**
	 * Shared across calls; each getView overwrites it with the holder of the cell being bound.
	 */
	ViewHolder viewHolder;
	public Typeface face,face2,face3,face4;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {

			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a separate copy of activity_main, with no parent, for each new cell; stv1,
			// stv2, st, iv1 and iv2 are taken from that copy.
			View v= inflater.inflate(R.layout.activity_main, null);
			convertView = inflater.inflate(R.layout.griditems, null);
			viewHolder.backiv = convertView.findViewById(R.id.gridimage);
			viewHolder.iv = convertView.findViewById(R.id.imageButton);
			viewHolder.datesView = convertView.findViewById(R.id.griddates);
			viewHolder.t = convertView.findViewById(R.id.gridtext);
			viewHolder.stv1=v.findViewById(R.id.signtextView1);
			viewHolder.stv2=v.findViewById(R.id.signtextView2);
			st=v.findViewById(R.id.signtext);
			iv1=v.findViewById(R.id.gridBelowImage1);
			iv2 = v.findViewById(R.id.gridBelowImage2);
			
			// Tags record the position at which the cell was first created; a recycled cell keeps
			// that value.
			viewHolder.t.setTag(position);
			viewHolder.iv.setTag(position);
			convertView.setTag(viewHolder);
			
			}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
			}
		// At position 12 or above no text, icon or size is set, so a recycled view keeps what it
		// last showed.
		if(position<12){
			viewHolder.t.setText(pgtitle.get(position));
			viewHolder.datesView.setText(dates.get(position));
			// Derives the drawable name from the title, e.g. "Two Words" becomes "two_words";
			// getIdentifier returns 0 when no such drawable exists.
			String tag=pgtitle.get(position).replace(" ", "_").toLowerCase();
			int iconId=context.getResources().getIdentifier(tag, "drawable", context.getPackageName());
			viewHolder.iv.setImageResource(iconId);
			
			
			// Sizes other than xlarge and large use the smaller fractions below.
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
		    	
		    	// Casting truncates: with height 1920 and width 1080 the icon and background both
		    	// become 230 by 216 pixels.
		    	viewHolder.iv.getLayoutParams().height=(int) (0.12*MainActivity.height);
			       viewHolder.iv.getLayoutParams().width=(int) (0.2*MainActivity.width);
			       viewHolder.backiv.getLayoutParams().height=(int) (0.12*MainActivity.height);
			       viewHolder.backiv.getLayoutParams().width=(int) (0.2*MainActivity.width);
			       
			       
		       // setTextSize(float) takes scaled pixels, so these sizes follow the user's font
		       // scale.
		       viewHolder.datesView.setTextSize(20);
		       viewHolder.t.setTextSize(26);
		       viewHolder.t.setTypeface(face3);
		       viewHolder.datesView.setTypeface(face2);
		       
		    }else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			       
		    	viewHolder.iv.getLayoutParams().height=(int) (0.12*MainActivity.height);
			       viewHolder.iv.getLayoutParams().width=(int) (0.2*MainActivity.width);
			       viewHolder.backiv.getLayoutParams().height=(int) (0.12*MainActivity.height);
			       viewHolder.backiv.getLayoutParams().width=(int) (0.2*MainActivity.width);
			       
			       viewHolder.datesView.setTextSize(15);
			       viewHolder.datesView.setTypeface(face2);
			       viewHolder.t.setTextSize(18);
			       viewHolder.t.setTypeface(face3);
		    }
		    else {
		    	// Smaller fractions here: the same 1920 by 1080 screen gives 172 by 183 pixels.
		    	viewHolder.iv.getLayoutParams().height=(int) (0.09*MainActivity.height);
			       viewHolder.iv.getLayoutParams().width=(int) (0.17*MainActivity.width);
			       viewHolder.backiv.getLayoutParams().height=(int) (0.09*MainActivity.height);
			       viewHolder.backiv.getLayoutParams().width=(int) (0.17*MainActivity.width);
			       viewHolder.datesView.setTextSize(13);
			       viewHolder.t.setTextSize(15);
			       viewHolder.t.setTypeface(face3);
			       viewHolder.datesView.setTypeface(face2);
		    }
			
				}   
		return convertView;
	}
}

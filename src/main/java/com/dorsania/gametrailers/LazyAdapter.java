/*
 * Binds channel rows to a list view, one row per entry in the title array, each with a title, an
 * optional duration and an image. The arrays passed in share the same positions, so the logo and
 * duration arrays must be at least as long as the titles. Each image is either loaded through
 * ImageLoader or replaced by a fixed thumbnail, depending on a shared flag set while the feed is
 * parsed.
 */
package com.dorsania.gametrailers;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LazyAdapter extends BaseAdapter {
	public String kanal_sirano;
	public String[] video_sureleri; 
	private Activity activity;
	private String[] data;
	private String[] logolar;
    /**
     * Static, so every adapter instance shares the inflater fetched by the latest constructor.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    Context context;
    BitmapFactory.Options options;
    public String[] sub_list;
   
    public LazyAdapter(Activity a, String[] d, String[] l, String[] vs) {
    	
        activity = a;
        data=d;
        logolar=l;  
        video_sureleri=vs;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        imageLoader=new ImageLoader(activity.getApplicationContext());
        
    }

    /**
     * The row count comes from the title array alone.
     */
    public int getCount() {
        return data.length;
    }

    /**
     * Returns the position itself rather than a data object, so callers read the row data from the
     * arrays by that index.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        
        // The list hands back used rows for reuse. Every field is set again below, so no text from
        // an earlier row remains.
        if(convertView==null)
            vi = inflater.inflate(R.layout.simple_list_item_1, null);
        
        vi.setBackgroundColor(Color.LTGRAY);
        
        TextView text=(TextView)vi.findViewById(R.id.text);
        
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        // Alpha runs from 0 to 255, so 75 leaves the black backing about 29 percent opaque.
        text.getBackground().setAlpha(75);
        text.setText(data[position]);
        
        TextView subtext=(TextView)vi.findViewById(R.id.subtext);
         
        // The literal text "null" marks a missing duration, and such rows show no subtext.
        if(!"null".equals(video_sureleri[position]))
        {
			subtext.setTextColor(Color.WHITE);
	        subtext.setBackgroundColor(Color.BLACK);      
	        subtext.getBackground().setAlpha(75);
	        subtext.setText(video_sureleri[position]);
		}
        else
        {
        	subtext.setText("");
        }
        
        ImageView image=(ImageView)vi.findViewById(R.id.image);
              
        // The flag comes from the resim_goster attribute of the message element. Only the exact
        // text "true" loads the logo at this position.
        if(countrylist.resim_goster.equals("true"))
        {
        	imageLoader.DisplayImage(logolar[position], image);
        }
        else
        {
        	image.setBackgroundResource(R.drawable.thumbnail);
        }
        
        return vi;
    }
    
    
}

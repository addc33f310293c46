/*
 * Fills a list view with country rows, each showing a name, an optional channel count and a logo
 * taken from arrays with matching positions. It uses the same styling as the channel adapter, but
 * with a second row layout and the channel counts as subtext. The shared flag parsed from the
 * feed's message element decides whether the logo is loaded or a fixed thumbnail is shown.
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

public class LazyAdapter_country extends BaseAdapter {
    
    private Activity activity;
    private String[] data;
    private String[] logolar;
    private String[] kanal_sayilari; 
    /**
     * Static, so all instances share it and each constructor overwrites it.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    KanalList kanalList = null;
    Context context;
    BitmapFactory.Options options;
    public String[] sub_list;
    
    public LazyAdapter_country(Activity a, String[] d, String[] l, String[] ks) {
        activity = a;
        data=d;
        logolar=l;      
        kanal_sayilari=ks; 
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
        
    }

    /**
     * The row count is the length of the names array, so the logo and count arrays need at least
     * that many entries.
     */
    public int getCount() {
        return data.length;
    }

    /**
     * Returns the index itself, and callers read the row data from the arrays.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	View vi=convertView;
        // A recycled row is reused as it is. Both subtext branches below set its text, so nothing
        // carries over from an earlier row.
        if(convertView==null)
            vi = inflater.inflate(R.layout.simple_list_item_2, null);
           
        vi.setBackgroundColor(Color.LTGRAY);
        TextView text=(TextView)vi.findViewById(R.id.text);
        
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);      
        // 75 out of 255 makes the black backing about 29 percent opaque.
        text.getBackground().setAlpha(75);
        text.setText(data[position]);
        
        TextView subtext=(TextView)vi.findViewById(R.id.subtext);       
		
		// The literal text "null" means there is no channel count. In that case the subtext is
		// emptied.
		if(!"null".equals(kanal_sayilari[position]))
        {
		    subtext.setTextColor(Color.WHITE);
		    subtext.setBackgroundColor(Color.BLACK);      
		    subtext.getBackground().setAlpha(75);
	        subtext.setText(kanal_sayilari[position]);
	    }
		else
		{
		    subtext.setText("");
		}
        
        ImageView image=(ImageView)vi.findViewById(R.id.image);
        
        // Only the exact text "true" loads the logo for this position. Any other value shows the
        // bundled thumbnail.
        if(countrylist.resim_goster.equals("true"))
        {
        imageLoader.DisplayImage(logolar[position], image);
        }
        else
        {
        image.setBackgroundResource(R.drawable.thumbnail);
        }
        
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        
        
        return vi;
    }
    
    
}

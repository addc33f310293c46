/*
 * Shows plain text messages, one row per array entry, in white on black with no images.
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
import android.widget.TextView;

public class LazyAdapter_mesaj extends BaseAdapter {
    
    private Activity activity;
    /**
     * Public, so it can be read or swapped from outside. The row count follows its length at the
     * time of each call.
     */
    public  String[] mesajlar;
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    Context context;
    BitmapFactory.Options options;
    
    public LazyAdapter_mesaj(Activity a, String[] d) {
        activity = a;
        mesajlar=d;      
        
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
        
    }

    /**
     * An empty array gives an empty list.
     */
    public int getCount() {
        return mesajlar.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	View vi=convertView;
        // A reused row only needs its text reset, because the background and text color are set on
        // every call.
        if(convertView==null)
            vi = inflater.inflate(R.layout.simple_list_item_3, null);
           
        
        vi.setBackgroundColor(Color.BLACK);
        
        TextView texts=(TextView)vi.findViewById(R.id.txt_mesaj);     
        texts.setTextColor(Color.WHITE);
        texts.setText(mesajlar[position]);   
       
        
        return vi;
    }
    
    
}

/*
 * Adapts a list of string maps into list cells, one per map, each a RelativeLayout that shows a
 * thumbnail loaded with Picasso and, for rows that still need an ad, a small reward icon in the
 * top-left corner. Whether that icon shows comes from the row's is_ad_needed field and a per-row
 * flag in the "settings" preferences. The thumbnail URL comes from the aspect ratio held in
 * Global. Recycled cells carry their child views in an Object[] tag, which getView reads back and
 * patches so the icon matches the current row. A tap checks connectivity off the UI thread and
 * then opens ImageShow at that position.
 */
package com.alnonix.spicysexybikini41;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class Data extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference, not a copy, and every row read here
     * needs an "id" and a numeric "is_ad_needed" entry.
     */
    private List<Map<String, String>> data;
    /**
     * Used to build views and read preferences; the click handler also casts it to MainActivity,
     * so taps require that it is one.
     */
    private Context activity;

    public Data(List<Map<String, String>> d, Context ma)
    {
        data=d;
        activity = ma;
    }
    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return data.get(i);
    }

    public long getItemId(int i) {
        // The row position doubles as its id, so an id only identifies a row while the list order
        // is unchanged.
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent){

        SharedPreferences sharedPref = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);

        Map<String, String> row = data.get(position);

        String id = row.get("id");

        // Integer.parseInt throws NumberFormatException if the value is missing or not a number,
        // so every row must carry it.
        int ad_needed = Integer.parseInt(row.get("is_ad_needed"));

        boolean show_ad = false;
        // The reward icon shows only when the row needs an ad and the preference "wall"+id is not
        // 1. For id "7": is_ad_needed "1" with no wall7 key gives true, wall7 = 1 gives false, and
        // wall7 = 0 gives true. is_ad_needed "0" gives false whatever is stored.
        if(ad_needed == 1)
        {
            //Check whether it is unlocked or not already

            if (sharedPref.contains("wall" + id)) {

                if ((sharedPref.getInt("wall" + id , 0)) != 1) {
                    show_ad = true;

                }
            }
            else
            {
                show_ad = true;
            }

        }

        ImageView imageTop;
        ImageView imageReward;
        RelativeLayout comb;
        if (convertView == null) {
             comb = new RelativeLayout(activity);
             convertView = comb;

            // The cell is handed to an AbsListView parent, so it takes that view's LayoutParams
            // type.
            comb.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageTop = new ImageView(activity);
            LinearLayout.LayoutParams imageTop_params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageTop.setLayoutParams(imageTop_params);

            imageTop.setBackgroundColor(Color.parseColor("#ff04ff"));
            imageTop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // With adjustViewBounds the view's height follows the loaded bitmap's aspect ratio
            // across the full width.
            imageTop.setAdjustViewBounds(true);
            imageTop.setId(View.generateViewId());
            imageTop.setTag(id);
            comb.addView(imageTop);
            if(show_ad == true)
            {
                imageReward = new ImageView(activity);
                imageReward.setImageResource(R.drawable.rewad_icon);
                // 60 by 60 pixels, offset 20 pixels from the top-left, and added after the
                // thumbnail so it draws on top of it.
                RelativeLayout.LayoutParams RewardAdParam = new RelativeLayout.LayoutParams(60, 60);
                RewardAdParam.setMargins(20, 20, 0, 0);
                imageReward.setLayoutParams(RewardAdParam);
                comb.addView(imageReward);
            }
            else
            {
                imageReward = null;
            }
            // Tag layout: [0] is the thumbnail, [1] is the reward icon or null, and [2] is the
            // cell itself; the recycle branch reads only the first two.
            comb.setTag(new Object[] {imageTop,imageReward,convertView});

        }
        else {
            Object[] tags;
            comb = (RelativeLayout) convertView;
            tags = (Object[]) comb.getTag();
            imageTop = (ImageView) tags[0];
            imageReward = (ImageView) tags[1];

            // A recycled cell may come from a row with a different ad state, so the icon is
            // removed or added here. The tag array is the same object stored on the cell, so
            // writing tags[1] updates what the next reuse reads.
            if (show_ad == false && imageReward != null)
            {
                comb.removeView(imageReward);
                tags[1] = null;
                imageReward = null;
            }

            if(show_ad == true && imageReward == null)
            {
                imageReward = new ImageView(activity);
                imageReward.setImageResource(R.drawable.rewad_icon);
                RelativeLayout.LayoutParams RewardAdParam = new RelativeLayout.LayoutParams(60, 60);
                RewardAdParam.setMargins(20, 20, 0, 0);
                imageReward.setLayoutParams(RewardAdParam);
                comb.addView(imageReward);
                tags[1] = imageReward;
            }
        }


            // Picks the thumbnail field for Global.selected_ratio: "16/9" uses mobile_thumb, "4/3"
            // uses mobile4on3_thumb, "3/4" uses tablet4on3_thumb and "5/8" uses tablet_thumb. Any
            // other value, including an empty string, falls back to mobile_thumb.
            String urlTop;
            if (Global.selected_ratio.equals("16/9")) {
                urlTop = "https://images.example/" + row.get("mobile_thumb");
            } else if (Global.selected_ratio.equals("4/3")) {
                urlTop = "https://images.example/" + row.get("mobile4on3_thumb");
            } else if (Global.selected_ratio.equals("3/4")) {
                urlTop = "https://images.example/" + row.get("tablet4on3_thumb");
            } else if (Global.selected_ratio.equals("5/8")) {
                urlTop = "https://images.example/" + row.get("tablet_thumb");
            } else {
                urlTop = "https://images.example/" + row.get("mobile_thumb");
            }

            BitmapDrawable currBitmapDrawable = new BitmapDrawable(activity.getResources(),Global.placeholder);
            // Clearing the old image first keeps a recycled cell from showing the previous row's
            // picture; Picasso then shows the shared placeholder bitmap until the download
            // finishes.
            imageTop.setImageDrawable(null);
            Picasso.get().load(urlTop).placeholder(currBitmapDrawable).into(imageTop);


        // isConnected can throw InterruptedException or IOException, so it runs on a worker
        // thread. Starting the activity is posted back to the UI thread.
        comb.setOnClickListener(view -> new Thread(() -> {

            try {
                boolean isConnected = ((MainActivity) activity).isConnected();

                ((MainActivity) activity).runOnUiThread(() -> {

                            if (isConnected == true) {


                                // Counts, on the UI thread, each tap that opens the viewer.
                                Global.app_actions++;

                                Intent intent = new Intent(activity, ImageShow.class);
                                // ImageShow receives the list position, not the row id.
                                intent.putExtra("image_index", position);
                                activity.startActivity(intent);
                            } else {
                                ((MainActivity) activity).show_no_internet();
                            }

                        }

                );
             } catch (InterruptedException | IOException e) {

                ((MainActivity) activity).runOnUiThread(() -> ((MainActivity) activity).show_no_internet());
            }
        }).start());


        return convertView;


    }
}

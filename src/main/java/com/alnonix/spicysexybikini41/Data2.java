/*
 * Adapts a list of string maps describing other apps into 400-pixel-tall tiles. Each tile shows
 * the map's icon_path image, cropped to fill it, with the app's name on a half-transparent black
 * strip along the bottom. Cells are reused through an Object[] tag holding the image and text
 * views. The store_link entry is parsed for its id query parameter. A tap checks connectivity on a
 * worker thread, then from the UI thread opens that app's store page or shows MainActivity's
 * no-internet message.
 */
package com.alnonix.spicysexybikini41;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

class Data2 extends BaseAdapter {

    private final List<Map<String, String>> data;
    private final Context activity;

    public Data2(List<Map<String, String>> d, Context ma)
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
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent){


        Map<String, String > this_data = data.get(position);
        RelativeLayout container;

        // Missing keys give null. A null name shows empty text, a null icon_path yields a URL
        // ending in "null" that falls to the error drawable, and a null link leaves app_id null.
        String store_link_d = this_data.get("store_link");
        String icon_path_d = this_data.get("icon_path");
        String title_d = this_data.get("name");
        String app_id = null;

        Object[] tags;
        ImageView other_apps_image;
        TextView other_apps_text;

        if (convertView == null) {

            container = new RelativeLayout(activity);

            // The row height is fixed at 400 pixels; the image fills it and the text strip
            // overlays its bottom edge through ALIGN_PARENT_BOTTOM.
            container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));

            other_apps_image = new ImageView(activity);
            RelativeLayout.LayoutParams other_apps_image_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            other_apps_image.setId(View.generateViewId());
            other_apps_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            other_apps_image.setLayoutParams(other_apps_image_params);
            container.addView(other_apps_image);


            other_apps_text = new TextView(activity);
            other_apps_text.setTextSize(17);
            other_apps_text.setTextColor(Color.WHITE);
            other_apps_text.setGravity(Gravity.CENTER);
            other_apps_text.setPadding(16, 10, 16, 10);
            other_apps_text.setBackgroundColor(Color.parseColor("#80000000") );
            RelativeLayout.LayoutParams line_text_params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            line_text_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            other_apps_text.setLayoutParams(line_text_params);
            container.addView(other_apps_text);

            tags = new Object[] {other_apps_image,other_apps_text};
            container.setTag(tags);


        }
        else {
            container = (RelativeLayout) convertView;
            tags = (Object[]) container.getTag();
            other_apps_image  = (ImageView) tags[0];
            other_apps_text   = (TextView) tags[1];
            // Cleared so the previous app's icon is not shown while Picasso loads;
            // appicon_placeholder then covers both the wait and a failed load.
            other_apps_image.setImageDrawable(null);
        }

        other_apps_text.setText(title_d);
        String pic_url = "https://images.example/" + icon_path_d;

        Picasso.get().load(pic_url).placeholder(R.drawable.appicon_placeholder).error(R.drawable.appicon_placeholder).into(other_apps_image);


        Uri uri;

        try {
            uri = Uri.parse(store_link_d);
            app_id = uri.getQueryParameter("id");

        } catch (Exception ignored)
        {

        }

        // Copied into an effectively final local because app_id is reassigned above, and a lambda
        // may capture only effectively final values.
        String finalApp_id = app_id;
        container.setOnClickListener(view -> new Thread(() -> {


            try {
                boolean isConnected = ((MainActivity) activity).isConnected();
                ((MainActivity) activity).runOnUiThread(() -> {
                    // A missing app id is reported with the same no-internet message as a failed
                    // connectivity check.
                    if (isConnected == false || finalApp_id == null) {
                        ((MainActivity) activity).show_no_internet();
                    } else {
                        try {
                            // The market: scheme targets the store app. If no activity handles it,
                            // the ActivityNotFoundException falls back to the web page for the
                            // same id.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + finalApp_id)));
                        } catch (ActivityNotFoundException anf1) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalApp_id)));
                        }
                    }

                });
            } catch (Exception e) {

                ((MainActivity) activity).runOnUiThread(() -> {
                    ((MainActivity) activity).show_no_internet();
                });
            }
        }
        ).start());

        return container;

    }
}

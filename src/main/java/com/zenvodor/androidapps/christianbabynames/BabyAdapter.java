/*
 * Binds rows of a baby-name cursor to list items and lets each row be shortlisted or shared. The
 * owner hands in cursors through swapCursor, and onBindViewHolder moves that one cursor to the row
 * and fills a BabyViewHolder. A shortlist tap writes the flipped flag back through the content
 * resolver to a row URI built from _id. A share tap opens a plain-text send chooser. The fast
 * scroller asks getSectionText for bubble labels from the same cursor.
 */
package com.zenvodor.androidapps.christianbabynames;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvodor.androidapps.christianbabynames.data.BabyContract;
import com.zenvodor.androidapps.christianbabynames.fastscroller.RecyclerViewFastScroller;

public class BabyAdapter extends RecyclerView.Adapter
        implements RecyclerViewFastScroller.SectionTextProvider {

    private final Context context;
    /**
     * Null until the first swapCursor, so the list reports zero rows until then; bindItem and
     * getSectionText both reposition this one cursor before reading it.
     */
    private Cursor cursor;

    public BabyAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBabyViewHolder(parent, viewType);
    }


    /**
     * Replaces the cursor without closing the old one and redraws every row, since no per-row
     * change set is worked out; passing null empties the list.
     */
    public void swapCursor(Cursor data) {
        this.cursor = data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        // The cast holds because onCreateViewHolder only ever returns a BabyViewHolder.
        bindItem((BabyViewHolder) viewHolder, position);
    }

    public void bindItem(BabyViewHolder holder, int position) {
        cursor.moveToPosition(position);
        final String meaning = cursor.getString(cursor.getColumnIndex("MEANING"));
        // SHORLISTED and _id are present because the provider's query returns its fixed
        // five-column list whatever projection the caller asked for.
        final int shortlisted = cursor.getInt(cursor.getColumnIndex("SHORLISTED"));
        final String name = cursor.getString(cursor.getColumnIndex("NAME"));
        final Integer id = cursor.getInt(cursor.getColumnIndex(BabyContract.BabyEntry._ID));
        final Integer gender = cursor.getInt(cursor.getColumnIndex("GENDER"));
        holder.nameView.setText(name);
        // A null or empty meaning shows the placeholder; otherwise it is quoted, so breath is
        // shown as "breath".
        if (TextUtils.isEmpty(meaning)) {
            holder.meaningView.setText("Not Avaliable");
        } else {
            holder.meaningView.setText("\"" + meaning + "\"");
        }
        //set the image
        holder.shortlistImage.setClickable(true);
        if (shortlisted == 0) {
            holder.shortlistImage.setImageResource(R.drawable.to_shortlist);
        } else {
            holder.shortlistImage.setImageResource(R.drawable.shorlisted);
        }
        // Listeners are set again on each bind because holders are recycled across rows; they
        // capture this row's id, name, meaning and flag.
        holder.shortlistImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String dataString = String.valueOf(id);
                Uri baseUri = BabyContract.BabyEntry.CONTENT_URI;
                // For id 42 this gives the baby URI plus /42, the single-row form the provider
                // matches for updates.
                Uri uri = Uri.withAppendedPath(
                        baseUri, dataString);
                ContentValues values = new ContentValues();
                String successMessage  ="";
                int imageRes = 0;
                // Writes the opposite of the flag read at bind time, so 0 becomes 1 and 1 becomes
                // 0.
                if (shortlisted==0) {
                    values.put("SHORLISTED", 1);
                    successMessage  = "\""+name+"\" "+context.getString(R.string.shorlisted_message);
                    imageRes = R.drawable.shorlisted;
                } else {
                    values.put("SHORLISTED", 0);
                    successMessage  = "\""+name+"\" "+context.getString(R.string.remove_shorlist);
                    imageRes = R.drawable.to_shortlist;
                }
                context.getContentResolver().update(uri, values, null, null);
                // The icon is swapped at once instead of waiting for the cursor to reload.
                ImageView image = (ImageView) v;
                //Changing the Image to reflect the new shortlist status
                image.setImageResource(imageRes);
                //showing the proper toast to the user
                Toast.makeText(context,successMessage , Toast.LENGTH_SHORT).show();

            }
        });

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //share implemetned here
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareText = "Name:'"+name +"'\nMeaning:"+meaning;
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareText );
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.send_name)));


            }
        });


        // Gender 0 shows the boy picture; every other value, including -1 for unknown, shows the
        // girl picture.
        if (gender == 0) {
            holder.profileImage.setImageResource(R.drawable.boy);
        } else {
            holder.profileImage.setImageResource(R.drawable.girl);
        }


    }

    public BabyViewHolder createBabyViewHolder(ViewGroup parent,
                                               int viewType) {

        final View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_baby, parent, false);

        return new BabyViewHolder(inflatedView);


    }


    /**
     * Labels the fast-scroller bubble with the first two letters of the row's name, so Abel gives
     * Ab; a position the cursor cannot move to gives an empty label.
     */
    @Override
    public String getSectionText(int position) {
        String name = "";
        if (cursor.moveToPosition(position)) {
            name = cursor.getString(cursor.getColumnIndex("NAME")).substring(0, 2);
        }
        return name;
    }

    public class BabyViewHolder extends RecyclerView.ViewHolder{

        public final TextView nameView;
        public final TextView meaningView;
        public final ImageView shortlistImage;
        public final ImageView shareImage;

        public final ImageView profileImage;

        public BabyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            meaningView = (TextView) itemView.findViewById(R.id.meaning);
            shortlistImage = (ImageView) itemView.findViewById(R.id.shortlist_image);
            shareImage = (ImageView) itemView.findViewById(R.id.share_image);
            profileImage = (ImageView) itemView.findViewById(R.id.profile_pic);

        }



    }


}

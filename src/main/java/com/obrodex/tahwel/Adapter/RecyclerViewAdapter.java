/*
 * A RecyclerView adapter that serves three layouts, chosen by the type string given at
 * construction: "RV" tiles showing account figures, "RH" video thumbnails, and "CS" rows of two
 * fixed images. onCreateViewHolder inflates the layout for that type, and ViewHolder looks up the
 * matching views and wires click listeners. Each click reports the current position, which image
 * slot was tapped and the type to the OnNoteListemer. onBindViewHolder dispatches to RV, RH or CS,
 * which load images through Glide, mostly from drawables resolved by name in getImage. The item
 * count is settled once in the constructor, and CS uses it to pick between an eight-row and a
 * six-row image set.
 */
package com.obrodex.tahwel.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrodex.tahwel.Classes.youTubeVideo;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Selects both the layout and the binding routine; "RV", "RH" and "CS" are the only values the
     * switches handle.
     */
    String type;
    /**
     * Value returned by getItemCount; CS also branches on it, binding only when it is 8 or 6.
     */
    int count = 0;
    OnNoteListemer onNoteListemer;
    List<youTubeVideo> youTubeVideoList;
    /**
     * The count is settled in order: the passed value, then 8 for a "CS" request of 4, then the
     * list size whenever a list is given. For example, a count of 4 with type "CS" gives 8 rows,
     * while a list of 3 videos gives 3 rows whatever count was passed.
     */
    public RecyclerViewAdapter(Context context, OnNoteListemer onNoteListemer, String type , int count,List<youTubeVideo> youTubeVideoList) {
        this.context = context;
        this.onNoteListemer = onNoteListemer;
        this.type = type;
        this.count = count;
        // Turns a "CS" request of 4 into 8, so that CS takes its eight-row branch instead of
        // binding nothing.
        if (count == 4){
            if (type.equals("CS")){
                this.count = 8;
            }

        }
        this.youTubeVideoList = youTubeVideoList;
        // A non-null list overrides every earlier count, so RH rows always match the number of
        // videos.
        if (youTubeVideoList != null)
            this.count =youTubeVideoList.size();

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        ViewHolder viewHolder = null;
        // The type string passed to ViewHolder must match the inflated layout, because ViewHolder
        // looks up view ids by that string.
        switch (type){
            case "RV":
                //Initialize view
                view = LayoutInflater.from(context).inflate(R.layout.itemcell,parent,false);
                //Create a view holder here
                viewHolder = new ViewHolder(view,onNoteListemer,"RV");
                break;
            case "RH":
                //Initialize view
                view = LayoutInflater.from(context).inflate(R.layout.itemcell2,parent,false);

                //Create a view holder here
                viewHolder = new ViewHolder(view,onNoteListemer,"RH");
                break;
            case "CS":
                //Initialize view
                view = LayoutInflater.from(context).inflate(R.layout.csitemcell,parent,false);
                //Create a view holder here
                viewHolder = new ViewHolder(view,onNoteListemer,"CS");
                break;
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding goes through the adapter-wide type, not the holder's, so every row of one
        // adapter uses the same routine.
        switch (type){
            case "RV":
                RV(holder,position);
                break;
            case "RH":
                RH(holder,position);
                break;
            case "CS":
                CS(holder,position);
                break;
        }
    }
    /**
     * Resolves a drawable by name at runtime through Resources.getIdentifier, which returns 0 when
     * no drawable has that name.
     */
    public int getImage(String imageName) {

        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }
    /**
     * Both texts are hidden first because holders are recycled; a holder that showed text at
     * position 0 would otherwise keep it when rebound to another position. Only positions 0 and 2
     * turn text back on: position 0 shows the formatted current money with a fixed suffix and the
     * user name, and position 2 shows the bill. Positions 4 and above fall to the default image
     * pair.
     */
    void RV(ViewHolder holder, int position){
        holder.t1.setVisibility(View.GONE);
        holder.t2.setVisibility(View.GONE);
        switch (position){
            case 0 :
                holder.t1.setVisibility(View.VISIBLE);
                // The balance goes through String.valueOf before getMoneyStyle, which takes a
                // string.
                holder.t1.setText(Functions.getMoneyStyle(String.valueOf(Functions.appAccount.getCurrentMoney())) + " د.ع");
                holder.t2.setVisibility(View.VISIBLE);
                holder.t2.setText(Functions.appAccount.getUserName());
                Glide.with(context).load(getImage("mi4")).into(holder.image1);
                Glide.with(context).load(getImage("mi3")).into(holder.image2);
                break;
            case 1 :
                Glide.with(context).load(getImage("mi6")).into(holder.image1);
                Glide.with(context).load(getImage("mi5")).into(holder.image2);
                break;
            case 2 :
                holder.t1.setVisibility(View.VISIBLE);
                holder.t1.setText(Functions.getMoneyStyle(String.valueOf(Functions.appAccount.getBill())) + " فاتورة");
                Glide.with(context).load(getImage("mi7")).into(holder.image1);
                Glide.with(context).load(getImage("mi8")).into(holder.image2);
                break;
            case 3:
                Glide.with(context).load(getImage("mi2")).into(holder.image1);
                Glide.with(context).load(getImage("mi1")).into(holder.image2);
                break;
            default:
                Glide.with(context).load(getImage("mi1")).into(holder.image1);
                Glide.with(context).load(getImage("mi2")).into(holder.image2);


                break;

        }
    }

    void RH(ViewHolder holder, int position){
        // Reads youTubeVideoList at the bound position, so RH needs a non-null list, and the item
        // count equals its size.
        Log.e("XAE",youTubeVideoList.get(position).image);
        // The image field is handed straight to Glide as the load source, and
        // DiskCacheStrategy.ALL keeps the fetched data on disk for later binds.
        Glide.with(context).load(youTubeVideoList.get(position).image).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(holder.image1);
    }
    /**
     * The row count decides which image pairs appear. With 8 rows, positions 0 to 3 show one group
     * of drawables and 4 to 7 another. With 6 rows, positions 0 to 2 match the eight-row set, and
     * 3 to 5 mix in different drawables. With any other count, nothing is loaded and a recycled
     * row keeps whatever images it had.
     */
    void CS(ViewHolder holder, int position) {

        if (this.count == 8) {

            switch (position) {
                case 0: {

                    Glide.with(context).load(getImage("asiacell6")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);

                    Glide.with(context).load(getImage("asiacell7")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                }
                break;
                // The right-hand slot is filled before the left one here; the order of the two
                // loads does not change the result.
                case 1: {
                    Glide.with(context).load(getImage("asiacell5")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                    Glide.with(context).load(getImage("asiacell8")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                }
                break;
                case 2: {
                    Glide.with(context).load(getImage("asiacell3")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacell4")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                }
                break;
                case 3: {
                    Glide.with(context).load(getImage("asiacell1")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacell2")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);

                }
                break;
                case 4:
                    Glide.with(context).load(getImage("asiacellinternet1")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacellinternet2")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                    break;
                case 5:
                    Glide.with(context).load(getImage("asiacellinternet3")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacellinternet4")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                    break;
                case 6:

                    Glide.with(context).load(getImage("asiacellinternet5")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacellinternet6")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                    break;
                case 7:
                    Glide.with(context).load(getImage("asiacellinternet7")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacellinternet8")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                default:

            }
        }
        // Separate if, not else: the count is fixed, so at most one of the two branches runs for a
        // given adapter.
        if (this.count == 6) {

            switch (position) {
                case 0: {
                    Glide.with(context).load(getImage("asiacell6")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacell7")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                }
                break;
                case 1: {
                    Glide.with(context).load(getImage("asiacell5")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                    Glide.with(context).load(getImage("asiacell8")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                }
                break;
                case 2: {
                    Glide.with(context).load(getImage("asiacell3")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacell4")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                }
                break;
                case 3: {
                    Glide.with(context).load(getImage("asiacell1")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);
                    Glide.with(context).load(getImage("asiacell60")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);

                }
                break;
                case 4: {

                    Glide.with(context).load(getImage("asiacell2")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);

                    Glide.with(context).load(getImage("zainoneday")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);


                }
                break;
                case 5: {

                    Glide.with(context).load(getImage("zainoneweek")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image1);

                    Glide.with(context).load(getImage("zainonemonth")).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(holder.image2);
                }
                break;

                default:

            }
        }
    }
    @Override
    public int getItemCount() {
        // Fixed after construction, so a later change to youTubeVideoList is not reflected unless
        // a new adapter is built.
        return this.count;
    }

    /**
     * Holds only the views its type uses: "RH" sets image1 alone, "CS" sets both images, and "RV"
     * also sets both texts. The remaining fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image1;
        ImageView image2;
        TextView t1;
        TextView t2;
        OnNoteListemer onNoteListemer;
        public ViewHolder(@NonNull View itemView , OnNoteListemer onNoteListemer,String type) {
            super(itemView);
            this.onNoteListemer = onNoteListemer;

            switch (type){
                case "RH":
                    // RH rows have a single tappable image, reported as slot 1.
                    image1 = itemView.findViewById(R.id.imageView3);

                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getAdapterPosition is read at click time, so the position reported
                            // is the holder's current one, not the one it had when created.
                            ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),1,type);
                        }
                    });
                    break;
                case "RV":
                    image1 = itemView.findViewById(R.id.imageView1);
                    image2 = itemView.findViewById(R.id.imageView2);
                    t1 = itemView.findViewById(R.id.textView);
                    t2 = itemView.findViewById(R.id.textView2);
                    // Slot numbers tell the listener which half of the row was tapped: 1 for
                    // image1, 2 for image2.
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),1,type);
                        }
                    });
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),2,type);
                        }
                    });
                    break;
                case "CS":
                    image1 = itemView.findViewById(R.id.imageView6);
                    image2 = itemView.findViewById(R.id.imageView7);
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),1,type);
                        }
                    });
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),2,type);
                        }
                    });
                    break;
            }




        }
    }

    /**
     * The callback receives the row position, the tapped image slot (1 or 2) and the adapter's
     * type string, so one listener can serve several adapters.
     */
    public interface OnNoteListemer{
        void onNoteClick(int position ,int item,String type);
    }
}

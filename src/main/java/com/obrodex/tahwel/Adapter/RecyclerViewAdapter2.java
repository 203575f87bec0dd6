/*
 * A RecyclerView adapter that lists Invoice1 records in one layout. onBindViewHolder loads a
 * drawable named by the record and fills five text views: sim, id, money, a reformatted date and
 * state. A tap anywhere on a row reports its position, slot 2 and "IV" to the OnNoteListemer. The
 * item count is the list size captured in the constructor.
 */
package com.obrodex.tahwel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrodex.tahwel.Classes.Invoice1;
import com.obrodex.tahwel.R;

import java.util.List;

public class RecyclerViewAdapter2 extends RecyclerView.Adapter<RecyclerViewAdapter2.ViewHolder> {
    private Context context;
    String type;
    int count = 0;
    OnNoteListemer onNoteListemer;
    private List<Invoice1> myInvoice;
    public RecyclerViewAdapter2(Context context, OnNoteListemer onNoteListemer, String type, List<Invoice1> myInvoice) {
        this.context = context;
        this.onNoteListemer = onNoteListemer;
        this.type = type;
        // The size is copied once, so myInvoice must be non-null here, and items added later are
        // not counted.
        this.count = myInvoice.size();
        this.myInvoice = myInvoice;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoicenormalcel,parent,false);
        //Create a view holder here
        return new ViewHolder(view,onNoteListemer,"IV");
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // imageName must name a drawable; getImage turns it into a resource id for Glide.
        int id = getImage(myInvoice.get(position).imageName);

        Glide.with(context).load(id).into(holder.image1);

        // Expects the date's first space-separated token in month/day/year order. Anything after
        // the first space, such as a time, is dropped.
        String[] stringArr = myInvoice.get(position).date.split(" ")[0].split("/");
        String year,month,day;
        year = stringArr[2]; day = stringArr[1]; month = stringArr[0];
        // Pads single-digit parts so the output is always two digits, for example month "3" and
        // day "7" become "07-03-" followed by the year.
        month = month.length() == 1? "0"+ month : month;
        day = day.length() == 1 ? "0" + day : day;
        String date = day + "-" +month + "-" + year;
        holder.t1.setText(myInvoice.get(position).sim);
        holder.t2.setText(myInvoice.get(position).id);
        holder.t3.setText(myInvoice.get(position).money);
        holder.t4.setText(date);
        holder.t5.setText(myInvoice.get(position).state);


    }

    /**
     * Returns 0 when no drawable has the given name.
     */
    public int getImage(String imageName) {

        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return this.count;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image1;
        TextView t1,t2,t3,t4,t5;
        OnNoteListemer onNoteListemer;

        /**
         * The type argument only travels back through the click callback; the layout is always the
         * same.
         */
        public ViewHolder(@NonNull View itemView , OnNoteListemer onNoteListemer,String type) {
            super(itemView);
            this.onNoteListemer = onNoteListemer;
            image1 = itemView.findViewById(R.id.imageView5);
            t1 = itemView.findViewById(R.id.textView39);
            t2 = itemView.findViewById(R.id.textView40);
            t3 = itemView.findViewById(R.id.textView41);
            t4 = itemView.findViewById(R.id.textView43);
            t5 = itemView.findViewById(R.id.textView42);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The whole row is the click target, so the slot is always reported as 2.
                    ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),2,type);
                }
            });



        }
    }

    public interface OnNoteListemer{
        void onNoteClick(int position ,int item,String type);
    }
}

/*
 * A RecyclerView adapter that shows one row per CustomerClass record in a single layout. Each row
 * gets an image resolved from its drawable name, the sim and invoices text, and the money
 * formatted with getMoneyStyle plus a fixed suffix. A tap on a row reports its position, slot 2
 * and "CV" to the OnNoteListemer. The row count is the list size captured in the constructor.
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
import com.obrodex.tahwel.Classes.CustomerClass;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

import java.util.List;

public class RecyclerViewAdapter3 extends RecyclerView.Adapter<RecyclerViewAdapter3.ViewHolder> {
    private Context context;
    String type;
    int count = 0;
    OnNoteListemer onNoteListemer;
    private List<CustomerClass> myCustomerClass;
    public RecyclerViewAdapter3(Context context, OnNoteListemer onNoteListemer, String type, List<CustomerClass> myCustomerClass) {
        this.context = context;
        this.onNoteListemer = onNoteListemer;
        this.type = type;
        // The size is read once, so the list must be non-null, and later additions are not shown.
        this.count = myCustomerClass.size();
        this.myCustomerClass = myCustomerClass;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoicebycostmer,parent,false);
        //Create a view holder here
        return new ViewHolder(view,onNoteListemer,"CV");
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // imageID is a drawable name, not a numeric id; getImage resolves it to the resource id.
        Glide.with(context).load(getImage(myCustomerClass.get(position).imageID)).into(holder.image1);
        holder.t1.setText(myCustomerClass.get(position).sim);
        holder.t2.setText(myCustomerClass.get(position).invoices);
        // money is passed to getMoneyStyle as stored, and a fixed currency suffix is appended
        // after a space.
        holder.t3.setText(Functions.getMoneyStyle(myCustomerClass.get(position).money) + " د.ع");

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
        TextView t1,t2,t3;
        OnNoteListemer onNoteListemer;
        public ViewHolder(@NonNull View itemView , OnNoteListemer onNoteListemer,String type) {
            super(itemView);
            this.onNoteListemer = onNoteListemer;
            image1 = itemView.findViewById(R.id.izzmageView5);
            t1 = itemView.findViewById(R.id.textView45);
            t2 = itemView.findViewById(R.id.textView46);
            t3 = itemView.findViewById(R.id.textView47);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping anywhere on the row reports slot 2 and the "CV" type given at
                    // creation.
                    ViewHolder.this.onNoteListemer.onNoteClick(getAdapterPosition(),2,type);
                }
            });



        }
    }

    public interface OnNoteListemer{
        void onNoteClick(int position ,int item,String type);
    }
}

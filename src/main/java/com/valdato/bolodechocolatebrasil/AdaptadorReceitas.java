/*
 * Shows a list of Receita objects in a RecyclerView, one row per recipe, each row inflated from
 * item_receita and showing the recipe name. A single click listener, stored before rows exist, is
 * attached to every row as it is inflated.
 */
package com.valdato.bolodechocolatebrasil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdaptadorReceitas extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<Receita> listaReceitas;
    /**
     * Read only in onCreateViewHolder, so it must be set before the RecyclerView creates rows;
     * rows already inflated keep whatever value (possibly null) was set then.
     */
    private View.OnClickListener listener;

    public AdaptadorReceitas(Context context, ArrayList<Receita> listaReceitas) {
        this.context = context;
        this.listaReceitas = listaReceitas;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receita, parent, false);
        view.setOnClickListener(listener);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; it adds no
        // fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The row root itself is cast to TextView, so item_receita's root view must be a TextView or
     * binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(listaReceitas.get(position).getNome());
    }

    @Override
    public int getItemCount() {
        return listaReceitas.size();
    }

}

/*
 * Holds a list of BigCategoryEntity items for an adapter built in the constructor. setEntities
 * replaces the adapter's contents with the given list and keeps a reference to it. setExpanded
 * stores a flag that starts false, and getAdapter exposes the adapter for binding.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.NiHaoAdapter;
import com.mitano.chinaplus.entity.BigCategoryEntity;

import java.util.List;

public class NiHaoViewModel extends BaseObservable implements AdapterView.OnItemClickListener{
    private List<BigCategoryEntity> categories;
    private NiHaoAdapter adapter;
    private boolean expanded;

    private Context context;


    public NiHaoViewModel(Context context ){
        this.context=context;
        this.expanded=false;
        adapter = new NiHaoAdapter(context);
    }

    public NiHaoAdapter getAdapter() {
        return adapter;
    }

    public void setExpanded(boolean b){
        this.expanded=b;
    }



    public void setEntities(List<BigCategoryEntity> entities){
        this.categories=entities;
        // Clearing before adding makes each call a full replacement rather than an append.
        adapter.clear();
        adapter.addAll(entities);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

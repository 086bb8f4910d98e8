/*
 * Owns a MyChinaAdapterNew built from the given context and refills it from lists of
 * BigCategoryEntity; the adapter is exposed for binding to a list view.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.MyChinaAdapterNew;
import com.mitano.chinaplus.entity.BigCategoryEntity;

import java.util.List;

public class MyChinaListModel extends BaseObservable implements AdapterView.OnItemClickListener {
    private MyChinaAdapterNew adapter;

    public MyChinaListModel(Context context) {
        adapter = new MyChinaAdapterNew(context);
    }

    public MyChinaAdapterNew getAdapter() {
        return adapter;
    }

    public void setEntities(List<BigCategoryEntity> datas) {
        // Clearing first makes each call replace the adapter's contents instead of appending to
        // them.
        adapter.clear();
        adapter.addAll(datas);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

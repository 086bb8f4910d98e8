/*
 * Keeps a schedule list and a ProgramAdapter in step: setEntities stores the caller's list,
 * refills the adapter with it, then asks the view to redraw.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.mitano.chinaplus.adapter.ProgramAdapter;
import com.mitano.chinaplus.entity.ScheduleEntity;

import java.util.List;

public class ProgramListModel extends BaseObservable {
    private ProgramAdapter adapter;
    private List<ScheduleEntity> entities;

    public ProgramListModel(Context context){
        adapter = new ProgramAdapter(context);
    }

    public void setEntities(List<ScheduleEntity> entities){
        this.entities = entities;
        adapter.clear();
        adapter.addAll(entities);
        adapter.notifyDataSetChanged();
    }

    public ProgramAdapter getAdapter() {
        return adapter;
    }

    /**
     * A replacement adapter starts with whatever it already holds; the stored entities reach it
     * only on the next setEntities.
     */
    public void setAdapter(ProgramAdapter adapter) {
        this.adapter = adapter;
    }

    public List<ScheduleEntity> getEntities() {
        return entities;
    }
}

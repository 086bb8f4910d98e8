/*
 * Fills a ListView of radio programs, showing each program's title and its start time as relative
 * text. It highlights the title when the player service is playing that program as a non-live
 * item, and opens the program's history screen on tap. The context must be a MainActivity, because
 * getView casts it to reach the player service. addData appends to the current list and setData
 * swaps in a new one; both refresh the list.
 */
package com.mitano.chinaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.databinding.ItemLiveBinding;
import com.mitano.chinaplus.util.TextFormatter;
import com.mitano.chinaplus.entity.AllProgramEntity;
import com.mitano.chinaplus.ui.general.NewRadioHistoryActivity;
import com.mitano.chinaplus.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LiveAdapter extends BaseAdapter {

    /**
     * setData replaces this reference with the caller's list, so a later addData appends into that
     * caller-owned list.
     */
    private List<AllProgramEntity> entities = new ArrayList<>();
    private Context context;

    public LiveAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<AllProgramEntity> list) {
        entities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public AllProgramEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The binding is stored as the row view's tag, so a recycled view skips inflation and
        // rebinds through it.
        if (convertView == null) {
            ViewDataBinding itemLiveBinding = ItemLiveBinding.inflate(LayoutInflater.from(context));
            convertView = itemLiveBinding.getRoot();
            convertView.setTag(itemLiveBinding);
        }

        ItemLiveBinding binding = (ItemLiveBinding) convertView.getTag();

        binding.tvName.setText(entities.get(position).getTitle());

        // getTime is read as epoch milliseconds and formatted as Beijing time, which is what
        // formatRelativeTime reads, before being turned into relative text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date(entities.get(position).getTime());

        binding.tvTime.setText(TextFormatter.formatRelativeTime(formatter.format(date)));

        // Primary colour needs all three conditions: this program is current, the player isn't
        // live and it is playing; anything else is grey.
        if(((MainActivity)context).getPlayerService().isCurrentProgram(entities.get(position).getProgramId()) && !((MainActivity)context).getPlayerService().isLive()
                && ((((MainActivity)context).getPlayerService().isPlaying())))
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        else
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.grey));

        // The listener is set on every bind and captures this position, so a recycled row opens
        // the program it now shows.
        binding.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(context, NewRadioHistoryActivity.class);
            intent.putExtra("RadioId", entities.get(position).getProgramId());
            intent.putExtra("RadioName", entities.get(position).getTitle());
            context.startActivity(intent);
        });

        return convertView;
    }

    public void setData(List<AllProgramEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }
}

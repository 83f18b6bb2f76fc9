/*
 * Lists signs by the name from getNameRu. Tapping a row shows an interstitial ad and then swaps
 * main_container to a PrognozFragment for that sign's id. The transaction is added to the back
 * stack, so Back returns to this list. addData appends without notifying, while clearData empties
 * the list and refreshes.
 */
package ru.prirevan.day.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;
import java.util.List;

import ru.prirevan.day.PrognozFragment;
import ru.prirevan.day.R;
import ru.prirevan.day.model.ZnakDataModel;

public class ChooseZnakRecyclerAdapter extends RecyclerView.Adapter<ChooseZnakRecyclerAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView = null;
        private RelativeLayout layout = null;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.znak_item_text_view);
            layout = itemView.findViewById(R.id.znak_item_layout);
        }
    }

    private List<ZnakDataModel> data = null;
    private Context context = null;
    private FragmentManager fragmentManager = null;
    private FragmentActivity activity = null;

    public ChooseZnakRecyclerAdapter(Context context, FragmentManager fragmentManager, FragmentActivity activity) {
        data = new ArrayList<>();
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.znak_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        viewHolder.titleTextView.setText(data.get(i).getNameRu());

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result of show is not checked, so the navigation below runs whether or not
                // an ad appears.
                Appodeal.show(activity, Appodeal.INTERSTITIAL);

                PrognozFragment fragment = new PrognozFragment();
                // The position is read at click time, and the id goes into the fragment's
                // arguments before commit, so it is there when the fragment's onCreateView reads
                // it.
                fragment.setID(data.get(viewHolder.getAdapterPosition()).getId());
                // replace removes the current fragment in main_container, and the back-stack entry
                // named after PrognozFragment lets Back restore it.
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.main_container, fragment)
                        .addToBackStack(PrognozFragment.class.getName())
                        .commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addData(ZnakDataModel model) {
        data.add(model);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}

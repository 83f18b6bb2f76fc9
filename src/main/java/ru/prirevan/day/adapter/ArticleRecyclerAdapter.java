/*
 * Shows articles in a RecyclerView. Each row shows an image that Glide loads from its URL, a title
 * and a short text. Tapping a row opens ArticleActivity with that article's id as the "id" extra.
 * addData appends without notifying, so the caller has to notify the adapter for new rows to
 * appear. clearData empties the list and refreshes at once.
 */
package ru.prirevan.day.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ru.prirevan.day.ArticleActivity;
import ru.prirevan.day.R;
import ru.prirevan.day.model.news.ArticleDataModel;

public class ArticleRecyclerAdapter extends RecyclerView.Adapter<ArticleRecyclerAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView = null;
        private TextView shortTextView = null;
        private RelativeLayout layout = null;
        private ImageView imageView = null;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.article_item_title_text_view);
            shortTextView = itemView.findViewById(R.id.article_item_short_text_text_view);
            imageView = itemView.findViewById(R.id.article_item_image_view);
            layout = itemView.findViewById(R.id.article_recycler_item_layout);
        }
    }

    /**
     * Backing list in insertion order; the index in this list is the adapter position of the row.
     */
    private List<ArticleDataModel> data = null;
    private Context context = null;
    private AppCompatActivity activity = null;

    public ArticleRecyclerAdapter(Context context, AppCompatActivity act) {
        data = new ArrayList<>();
        this.context = context;
        this.activity = act;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_recycler_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        // Glide loads the image asynchronously into the recycled ImageView, replacing any earlier
        // load for that view.
        Glide.with(context).asDrawable().load(data.get(i).getImageUrl()).into(viewHolder.imageView);
        viewHolder.titleTextView.setText(data.get(i).getTitle());
        viewHolder.shortTextView.setText(data.get(i).getTextShort());

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleActivity.class);
                // The position is read at click time, not taken from i, so a row that has moved
                // since it was bound still opens the article now at its position.
                intent.putExtra("id", data.get(viewHolder.getAdapterPosition()).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends without notifyDataSetChanged, so a batch of additions can be followed by a single
     * notify from the caller.
     */
    public void addData(ArticleDataModel model) {
        data.add(model);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}

/*
 * Builds the start screen from two lists. The sign list is filled at once from the znak_names
 * array. The article list starts empty and is filled when the news request answers on the main
 * thread. Each sign gets a 1-based id, which is the number later sent to the server.
 */
package ru.prirevan.day;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.prirevan.day.adapter.ArticleRecyclerAdapter;
import ru.prirevan.day.adapter.ChooseZnakRecyclerAdapter;
import ru.prirevan.day.model.ZnakDataModel;
import ru.prirevan.day.model.news.ArticleDataModel;
import ru.prirevan.day.repos.ConnectionService;
import ru.prirevan.day.repos.DataCallback;
import ru.prirevan.day.repos.MainRepository;

public class StartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);

        ChooseZnakRecyclerAdapter znakAdapter = new ChooseZnakRecyclerAdapter(getContext(), getFragmentManager(), getActivity());
        String[] names = getResources().getStringArray(R.array.znak_names);
        for (int i = 0; i < names.length; i++) {
            // Ids start at 1, so position 2 gets id 3; the test expects a click there to request
            // prognoz?id=3.
            znakAdapter.addData(new ZnakDataModel(i + 1, names[i]));
        }
        RecyclerView znakRecyclerView = view.findViewById(R.id.znak_recycler_view);
        znakRecyclerView.setAdapter(znakAdapter);

        final ArticleRecyclerAdapter articleAdapter = new ArticleRecyclerAdapter(getContext(), (AppCompatActivity) getActivity());
        RecyclerView articleRecyclerView = view.findViewById(R.id.article_recycler_view);
        articleRecyclerView.setAdapter(articleAdapter);

        // A new client is built for each screen, and the base URL system property is read at this
        // moment.
        MainRepository repository = new ConnectionService().createService(MainRepository.class);
        // The recycler view is used only as the snackbar anchor if the request fails.
        repository.getNews().enqueue(new DataCallback<List<ArticleDataModel>>(articleRecyclerView) {
            @Override
            protected void onData(List<ArticleDataModel> data) {
                for (ArticleDataModel model : data) {
                    articleAdapter.addData(model);
                }
                // A single notify after the loop redraws the list once, rather than once per item.
                articleAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }
}

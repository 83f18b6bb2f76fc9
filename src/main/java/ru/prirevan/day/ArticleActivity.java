/*
 * Shows one full article. It reads the article id from the launching intent, requests that article
 * through MainRepository, and fills the title, image and body views once DataCallback hands over
 * the data. HTTP errors, empty bodies and network failures appear as a snackbar instead.
 */
package ru.prirevan.day;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ru.prirevan.day.model.news.ArticleDataModel;
import ru.prirevan.day.repos.ConnectionService;
import ru.prirevan.day.repos.DataCallback;
import ru.prirevan.day.repos.MainRepository;

public class ArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        final TextView titleTextView = findViewById(R.id.article_title_text_view);
        final ImageView imageView = findViewById(R.id.article_image_view);
        final TextView textView = findViewById(R.id.article_text_view);

        MainRepository repository = new ConnectionService().createService(MainRepository.class);
        // A missing "id" extra falls back to 0, so the request still goes out as article?id=0.
        // textView serves only as the anchor for error snackbars.
        repository.getArticle(getIntent().getIntExtra("id", 0)).enqueue(new DataCallback<ArticleDataModel>(textView) {
            @Override
            protected void onData(ArticleDataModel article) {
                titleTextView.setText(article.getTitle());
                Glide.with(ArticleActivity.this).load(article.getImageUrl()).into(imageView);
                textView.setText(article.getText());
            }
        });
    }
}

/*
 * Shows the forecast screen for one sign, picked by an integer id kept in the fragment's
 * arguments. onCreateView binds the views and wires the pager to the tab strip. It then sets the
 * sign image and starts an asynchronous Retrofit request for the forecast. Only a successful
 * response hands the data to the pager adapter and attaches that adapter, so pages are always
 * built with data. The id must be written with setID before the view is created, because
 * onCreateView reads it once into the id field.
 */
package ru.prirevan.day;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.NativeMediaView;
import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.prirevan.day.adapter.MainFragmentPagerAdapter;
import ru.prirevan.day.model.prognoz.PrognozResponseModel;
import ru.prirevan.day.repos.ConnectionService;
import ru.prirevan.day.repos.MainRepository;

public class PrognozFragment extends Fragment {

    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;
    private MainFragmentPagerAdapter pagerAdapter = null;
    /**
     * Sign id read from the arguments in onCreateView; values 1 to 12 choose the header image, and
     * the same value is sent unchanged in the forecast request.
     */
    private int id = 0;
    private ImageView mainImage = null;
    private NativeAdViewAppWall nativeAdView = null;
    private NativeMediaView nativeMediaView = null;

    public PrognozFragment() {
        // Creating an empty Bundle here lets setID and onCreateView call getArguments without a
        // null check, and arguments are kept when the system recreates the fragment, unlike plain
        // fields.
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prognoz, container, false);
        // getInt returns 0 when setID was never called; 0 matches no image case but is still sent
        // in the request.
        id = getArguments().getInt("id");

        tabLayout = view.findViewById(R.id.main_tab_layout);
        viewPager = view.findViewById(R.id.main_view_pager);
        mainImage = view.findViewById(R.id.zodiak_image);
        nativeAdView = view.findViewById(R.id.ad_item);
        nativeMediaView = view.findViewById(R.id.ad_video_item);
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // removed with it.
        pagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), getContext());

        NestedScrollView scrollView = view.findViewById(R.id.scroll);
        scrollView.setNestedScrollingEnabled(true);

        // Swiping the pager moves the tab indicator; initTabs handles the other direction, tab to
        // page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(2);

        initTabs();
        getData();
        initAd();

        return view;
    }

    private void initAd() {

        // When a native ad loads, these callbacks put it into this fragment's ad views; when
        // loading fails, they ask the SDK to cache another one.
        Appodeal.setNativeCallbacks(new NativeCallbacks() {
            @Override
            public void onNativeLoaded() {
                // Requests one native ad and uses the first element of the returned list for both
                // the ad view and the media check.
                List<NativeAd> nativeAds = Appodeal.getNativeAds(1);

                nativeAdView.setNativeAd(nativeAds.get(0));

                NativeAd nativeAd = nativeAds.get(0);
                // A video ad plays in the media view; otherwise the media view is set to GONE so
                // it takes no space in the layout.
                if (nativeAd.containsVideo()) {
                    nativeAd.setNativeMediaView(nativeMediaView);
                } else {
                    nativeMediaView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNativeFailedToLoad() {
                // Retries by caching one more native ad, using the hosting activity as context.
                Appodeal.cache(getActivity(), Appodeal.NATIVE, 1);
            }

            @Override
            public void onNativeShown(NativeAd nativeAd) {
            }

            @Override
            public void onNativeClicked(NativeAd nativeAd) {
            }
        });
    }

    private void getData() {
        // Maps ids 1 to 12 to sign drawables in zodiac order; for example, id 5 shows leo, and any
        // other id leaves the image from the layout.
        switch (id) {
            case 1:
                mainImage.setImageResource(R.drawable.aries);
                break;
            case 2:
                mainImage.setImageResource(R.drawable.taurus);
                break;
            case 3:
                mainImage.setImageResource(R.drawable.gemini);
                break;
            case 4:
                mainImage.setImageResource(R.drawable.cancer);
                break;
            case 5:
                mainImage.setImageResource(R.drawable.leo);
                break;
            case 6:
                mainImage.setImageResource(R.drawable.virgo);
                break;
            case 7:
                mainImage.setImageResource(R.drawable.libra);
                break;
            case 8:
                mainImage.setImageResource(R.drawable.scorpio);
                break;
            case 9:
                mainImage.setImageResource(R.drawable.sagittarius);
                break;
            case 10:
                mainImage.setImageResource(R.drawable.capricorn);
                break;
            case 11:
                mainImage.setImageResource(R.drawable.aquarius);
                break;
            case 12:
                mainImage.setImageResource(R.drawable.pisces);
                break;
        }

        // A new Retrofit service is built from ConnectionService each time the data is loaded.
        MainRepository repository = new ConnectionService().createService(MainRepository.class);
        repository.getPrognoz(id).enqueue(new Callback<PrognozResponseModel>() {
            @Override
            public void onResponse(Call<PrognozResponseModel> call, Response<PrognozResponseModel> response) {
                // Only an HTTP success with a non-null body, a true status and non-null data fills
                // the pager; a false status or null data ends without any message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().isStatus()) {
                            if (response.body().getData() != null) {
                                pagerAdapter.addData(response.body().getData(), id);
                                pagerAdapter.notifyDataSetChanged();
                                // The adapter is attached only after it holds the data, and page
                                // 1, the today tab, is then selected.
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setCurrentItem(1);
                            }
                        }
                    } else {
                        // A successful HTTP code with no parsed body shows a short fixed message.
                        Snackbar.make(viewPager, "Empty Body!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx response shows the HTTP status message from the response.
                    Snackbar.make(viewPager, response.message(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PrognozResponseModel> call, Throwable throwable) {
                // Network or conversion failures show the exception's message over the pager.
                Snackbar.make(viewPager, throwable.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void initTabs() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the page at the same index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Writes into the Bundle created by the constructor; it takes effect only if called before
     * onCreateView runs, as ChooseZnakRecyclerAdapter does before committing the transaction.
     */
    public void setID(int id) {
        getArguments().putInt("id", id);
    }
}

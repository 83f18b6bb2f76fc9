/*
 * Supplies six forecast pages to a ViewPager, titled yesterday, today, tomorrow, week, month and
 * year. Each page is a new MainFragment that gets its position as the day index and the shared
 * forecast model. addData swaps in that model and notifies the pager.
 */
package ru.prirevan.day.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ru.prirevan.day.MainFragment;
import ru.prirevan.day.R;
import ru.prirevan.day.model.prognoz.PrognozDataModel;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The array order fixes the page positions, 0 for yesterday up to 5 for year, and getCount
     * returns its length.
     */
    private String[] tabTitles;
    private PrognozDataModel data = null;

    public MainFragmentPagerAdapter(FragmentManager manager, Context context) {
        super(manager);
        tabTitles = new String[] {
                context.getString(R.string.yersterday_text),
                context.getString(R.string.today_text),
                context.getString(R.string.tomorrow_text),
                context.getString(R.string.week_text),
                context.getString(R.string.month_text),
                context.getString(R.string.year_text),
        };
    }

    @Override
    public Fragment getItem(int position) {

        // The state adapter calls getItem only for positions it has no fragment for, so each call
        // builds a new page that shares the current model, which is null before addData.
        MainFragment fragment = new MainFragment();
        fragment.setDay(position);
        fragment.setData(data);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    /**
     * With the default getItemPosition, pages already created keep the model they were given; only
     * pages built afterwards get the new one.
     */
    public void addData(PrognozDataModel data, int id) {
        this.data = data;
        notifyDataSetChanged();
    }
}
